/*
 * Edits a count from 0 to 99 with a seek bar and plus/minus buttons, mirroring each value in a
 * SeekBarTextView. The starting count is parsed from the "SendMode" extra. The optional
 * "productid" extra only changes label texts and the title. On back, the count returns as the
 * "SendMode" result string, with "SendModeOnOff" always "1".
 */
package com.galmeto.firstcampro.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.utils.UovBaseUtils;
import com.galmeto.firstcampro.application.widget.seekbar.SeekBarTextView;

public class SendModeActivity extends BaseActivity{
    @ViewInject(R.id.sb_number)
    private SeekBar mSeekBar;
    @ViewInject(R.id.bt_more)
    private Button mBtAdd;
    @ViewInject(R.id.bt_less)
    private Button mBtReduce;
    @ViewInject(R.id.v_send_mode)
    private View mVSwitch;
    @ViewInject(R.id.ll_send_times) private LinearLayout mLlSendTimes;
    @ViewInject(R.id.ptv_open_persentage) private SeekBarTextView mProgressTextView;
    private int mProgress = 0;
    boolean isChoiceSendMode = true;
    private TextView tvSendTimes;
    private TextView tvSendTimesTitle;
    protected String sendModeOnOff;
    private String sendMode;
    private String productid;
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_mode_layout);
        UovBaseUtils.inject(this);
        super.init(getResources().getString(R.string.sendMode), R.layout.layout_back_with_icon, 0);
        sendModeOnOff = getIntent().getStringExtra("SendModeOnOff");

        // A missing productid leaves the field null, which takes the default-label branch below.
        try{
            productid = getIntent().getStringExtra("productid");
        }
        catch (Exception e){

        }
        tvSendTimes = (TextView)findViewById(R.id.tv_send_times);
        tvSendTimesTitle = (TextView)findViewById(R.id.tv_send_times_title);
        // Product 105 hides the title row and uses the second label; 106 also replaces the screen
        // title; any other id shows the title row.
        if(productid!=null){
            if(productid.equalsIgnoreCase("105")){
                tvSendTimes.setText(getResources().getString(R.string.sendTimesPerDay2));
                tvSendTimesTitle.setVisibility(View.GONE);
            }
            else
            if(productid.equalsIgnoreCase("106")){
                mTvTitle.setText(getString(R.string.sendModeL4Plus));
                tvSendTimes.setText(getResources().getString(R.string.sendTimesPerDay));
                tvSendTimesTitle.setVisibility(View.VISIBLE);
            }
            else{
                tvSendTimes.setText(getResources().getString(R.string.sendTimesPerDay));
                tvSendTimesTitle.setVisibility(View.VISIBLE);
            }
        }else{
            tvSendTimes.setText(getResources().getString(R.string.sendTimesPerDay));
        }

        // Overwrites the "SendModeOnOff" extra read above, so the switch always starts on.
        sendModeOnOff = "1";
        sendMode = getIntent().getStringExtra("SendMode");
        // "SendMode" must be a decimal string; for example "3" sets mProgress, the seek bar and
        // the label to 3.
        mProgress = Integer.parseInt(sendMode);
        mProgressTextView.setProgress(Integer.valueOf(sendMode), sendMode);
        mSeekBar.setProgress(Integer.valueOf(sendMode));
        isChoiceSendMode = true;
        mVSwitch.setBackgroundResource(R.mipmap.icon_on);
        mLlSendTimes.setVisibility(View.VISIBLE);
        mProgressTextView.setProgress(Integer.valueOf(sendMode), sendMode);

        // mProgress follows every change, while sendMode updates only when a drag ends; clickLeft
        // returns mProgress.
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                sendMode = String.valueOf(seekBar.getProgress());
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mProgress = progress;
                mProgressTextView.setProgress(progress, progress + "");
            }
        });
    }

    @Event(value = {R.id.bt_more})
    private void addSendTimes(View view) {
        // The buttons stop at 99 and 0. setProgress fires onProgressChanged, which updates
        // mProgress and the label.
        if(mProgress==99){
            return;
        }
        mSeekBar.setProgress(mProgress+1);
    }

    @Event(value = {R.id.bt_less})
    private void reduceSendTimes(View view) {
        if(mProgress==0){
            return;
        }
        mSeekBar.setProgress(mProgress-1);
    }
    /**
     * Returns the count and finishes directly instead of calling the base clickLeft.
     */
    @Override
    protected void clickLeft() {
        Intent intent = new Intent();
        intent.putExtra("SendModeOnOff", "1");
        intent.putExtra("SendMode", String.valueOf(mProgress));
        setResult(RESULT_OK, intent);
        finish();
    }
}
