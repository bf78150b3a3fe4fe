/*
 * Shows a send-mode settings screen where the user picks a send count with a seek bar and buttons,
 * turns a switch on or off, and edits up to four recipient email addresses. onCreate reads the
 * current count, switch state and comma-separated addresses from the launching Intent and fills
 * the views. Clicks, text watchers and the seek bar listener keep mProgress, the switch flag and
 * the clear icons in step with the views. When the back button is pressed, clickLeft returns the
 * count, switch state and valid addresses as the activity result.
 */
package com.galmeto.firstcampro.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.utils.FormatUtils;
import com.galmeto.firstcampro.utils.UovBaseUtils;
import com.galmeto.firstcampro.application.widget.seekbar.SeekBarTextView;

/**
 *  Describe:  发送模式设置界面 
 */
public class SendMode_EmailActivity extends BaseActivity {

    @ViewInject(R.id.ptv_open_persentage)
    private SeekBarTextView mProgressTextView;
    @ViewInject(R.id.sb_number)
    private SeekBar mSeekBar;
    @ViewInject(R.id.bt_less)
    private Button mBtReduce;
    @ViewInject(R.id.bt_more)
    private Button mBtAdd;
    @ViewInject(R.id.ll_send_times)
    private LinearLayout mLlSendTimes;
    @ViewInject(R.id.ll_email)
    private LinearLayout mEmailLayout;
    @ViewInject(R.id.v_send_mode)
    private View mVSwitch;
    @ViewInject(R.id.tv_mail_one)
    private EditText mEditTextOne;
    @ViewInject(R.id.tv_mail_two)
    private EditText mEditTextTwo;
    @ViewInject(R.id.tv_mail_three)
    private EditText mEditTextThree;
    @ViewInject(R.id.tv_mail_four)
    private EditText mEditTextFour;
    @ViewInject(R.id.iv_mail_one)
    private ImageView mImageViewOne;
    @ViewInject(R.id.iv_mail_two)
    private ImageView mImageViewTwo;
    @ViewInject(R.id.iv_mail_three)
    private ImageView mImageViewThree;
    @ViewInject(R.id.iv_mail_four)
    private ImageView mImageViewOFour;
    /**
     * Follows the seek bar through onProgressChanged, so it also changes when the buttons move the
     * bar; clickLeft reports this value.
     */
    private int mProgress = 0;
    /**
     * Starts as the "SendMode" extra. After that it is updated only when a drag on the seek bar
     * ends, so button presses never change it.
     */
    private String sendMode;
    /**
     * Holds "1" for on and "0" for off. clickLeft sets it again from the email layout's visibility
     * before returning it.
     */
    protected String sendModeOnOff;
    /**
     * Tells isChoiceSendMode which way to toggle; onCreate sets it from the "receiveswitch" extra.
     */
    boolean isChoiceSendMode = true;
    private String recevieemail;

    /**
     * Each clear icon empties its own field; that edit fires the field's text watcher, which hides
     * the icon again.
     */
    @Event({ R.id.iv_mail_four, R.id.iv_mail_one, R.id.iv_mail_three, R.id.iv_mail_two })
    private void setClick(View view) {
        switch (view.getId()) {
        case R.id.iv_mail_one:
            mEditTextOne.setText("");
            break;
        case R.id.iv_mail_two:
            mEditTextTwo.setText("");
            break;
        case R.id.iv_mail_three:
            mEditTextThree.setText("");
            break;
        case R.id.iv_mail_four:
            mEditTextFour.setText("");
            break;

        default:
            break;
        }
    }

    /**
     *  添加发送次数
     */
    @Event({ R.id.bt_more })
    private void addSendTimes(View view) {
        // Stops at 99. The bar is moved rather than mProgress, and the listener then copies the
        // new value back, so the bar, the label and mProgress stay in step.
        if (mProgress == 99) {
            return;
        } else {
            mSeekBar.setProgress(mProgress + 1);
        }
    }

    /**
     *  减少发送次数
     */
    @Event({ R.id.bt_less })
    private void reduceSendTimes(View view) {
        // Stops at 0 so the count never goes negative, e.g. 0 stays 0 while 5 becomes 4.
        if (mProgress == 0) {
            return;
        } else {
            mSeekBar.setProgress(mProgress - 1);
        }
    }

    /**
     * Flips the flag, the switch icon, the email layout's visibility and sendModeOnOff together,
     * so one click reverses all four.
     */
    @Event({ R.id.v_send_mode })
    private void isChoiceSendMode(View view) {
        if (isChoiceSendMode) {
            isChoiceSendMode = false;
            mVSwitch.setBackgroundResource(R.mipmap.icon_off);
            mEmailLayout.setVisibility(View.GONE);
            sendModeOnOff = "0";
        } else {
            isChoiceSendMode = true;
            mVSwitch.setBackgroundResource(R.mipmap.icon_on);
            mEmailLayout.setVisibility(View.VISIBLE);
            sendModeOnOff = "1";
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_mode_email);
        // Must run after setContentView so the injected view fields exist before the code below
        // uses them.
        UovBaseUtils.inject(this);
        super.init(getResources().getString(R.string.sendMode), R.layout.layout_back_with_icon, 0);
        sendModeOnOff = getIntent().getStringExtra("receiveswitch");
        sendMode = getIntent().getStringExtra("SendMode");
        recevieemail = getIntent().getStringExtra("receiveemail");
        // Requires the "SendMode" extra to be an integer string; Integer.parseInt throws
        // otherwise.
        mProgress = Integer.parseInt(sendMode);
        mProgressTextView.setProgress(Integer.valueOf(sendMode), sendMode);
        // This runs before the seek bar listener is attached below, so it does not fire
        // onProgressChanged; that is why the label is also set directly.
        mSeekBar.setProgress(Integer.valueOf(sendMode));
        isChoiceSendMode = true;
        // Requires the "receiveswitch" extra to be present. Any value other than "1", compared
        // ignoring case, shows the switch as off.
        if (sendModeOnOff.equalsIgnoreCase("1")) {
            mVSwitch.setBackgroundResource(R.mipmap.icon_on);
            isChoiceSendMode = true;
            mEmailLayout.setVisibility(View.VISIBLE);
        } else {
            mVSwitch.setBackgroundResource(R.mipmap.icon_off);
            isChoiceSendMode = false;
            mEmailLayout.setVisibility(View.GONE);
        }
        if (recevieemail.contains(",")) {
            if (recevieemail.split(",").length > 0) {
                if (!recevieemail.split(",")[0].isEmpty()) {
                    mEditTextOne.setText(recevieemail.split(",")[0]);
                }
            }
            if (recevieemail.split(",").length > 1) {
                if (!recevieemail.split(",")[1].isEmpty()) {
                    mEditTextTwo.setText(recevieemail.split(",")[1]);
                }
            }
            if (recevieemail.split(",").length > 2) {
                if (!recevieemail.split(",")[2].isEmpty()) {
                    mEditTextThree.setText(recevieemail.split(",")[2]);
                }
            }
            if (recevieemail.split(",").length > 3) {
                if (!recevieemail.split(",")[3].isEmpty()) {
                    mEditTextFour.setText(recevieemail.split(",")[3]);
                }
            }

        } else if (!recevieemail.isEmpty()) {
            mEditTextOne.setText(recevieemail);
        }
        mLlSendTimes.setVisibility(View.VISIBLE);
        mProgressTextView.setProgress(Integer.valueOf(sendMode), sendMode);
        // Each field gets its own watcher, which shows or hides only that field's clear icon.
        mEditTextOne.addTextChangedListener(textWatcher);
        mEditTextTwo.addTextChangedListener(textWatcher1);
        mEditTextThree.addTextChangedListener(textWatcher2);
        mEditTextFour.addTextChangedListener(textWatcher3);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Updates sendMode only when a drag ends, not during it.
                sendMode = String.valueOf(seekBar.getProgress());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for both drags and programmatic setProgress calls, so mProgress and the
                // label follow every change.
                mProgress = progress;
                mProgressTextView.setProgress(progress, progress + "");
            }

        });
    }

    /**
     * Shows field one's clear icon while it holds text and hides it when empty; the next three
     * watchers do the same for fields two to four.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.toString().length() > 0 && !s.toString().isEmpty()) {
                mImageViewOne.setVisibility(View.VISIBLE);
            } else {
                mImageViewOne.setVisibility(View.GONE);
            }
        }
    };
    private TextWatcher textWatcher1 = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.toString().length() > 0 && !s.toString().isEmpty()) {
                mImageViewTwo.setVisibility(View.VISIBLE);
            } else {
                mImageViewTwo.setVisibility(View.GONE);
            }
        }
    };
    private TextWatcher textWatcher2 = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.toString().length() > 0 && !s.toString().isEmpty()) {
                mImageViewThree.setVisibility(View.VISIBLE);
            } else {
                mImageViewThree.setVisibility(View.GONE);
            }
        }
    };
    private TextWatcher textWatcher3 = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.toString().length() > 0 && !s.toString().isEmpty()) {
                mImageViewOFour.setVisibility(View.VISIBLE);
            } else {
                mImageViewOFour.setVisibility(View.GONE);
            }
        }
    };

    @Override
    protected void clickLeft() {
        // The result always carries "SendModeOnOff" as "1"; the live switch state goes under
        // "receiveswitch".
        Intent intent = new Intent();
        intent.putExtra("SendMode", String.valueOf(mProgress));
        intent.putExtra("SendModeOnOff", "1");
        intent.putExtra("receiveemail", getEmail());
        // Reads the switch state from the email layout's visibility, which isChoiceSendMode and
        // onCreate keep matched to the flag.
        if (mEmailLayout.getVisibility() == View.GONE) {
            sendModeOnOff = "0";
        } else {
            sendModeOnOff = "1";
        }
        intent.putExtra("receiveswitch", sendModeOnOff);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Joins the fields, in order, that are non-empty and pass FormatUtils.isEmail, adding a comma
     * after each of the first three. Invalid or empty fields are left out with no gap.
     */
    private String getEmail() {
        StringBuilder builder = new StringBuilder();
        if (!mEditTextOne.getText().toString().isEmpty() && FormatUtils.isEmail(mEditTextOne.getText().toString())) {
            builder.append(mEditTextOne.getText().toString());
            builder.append(",");
        }

        if (!mEditTextTwo.getText().toString().isEmpty() && FormatUtils.isEmail(mEditTextTwo.getText().toString())) {
            builder.append(mEditTextTwo.getText().toString());
            builder.append(",");
        }

        if (!mEditTextThree.getText().toString().isEmpty() && FormatUtils.isEmail(mEditTextThree.getText().toString())) {
            builder.append(mEditTextThree.getText().toString());
            builder.append(",");
        }

        if (!mEditTextFour.getText().toString().isEmpty() && FormatUtils.isEmail(mEditTextFour.getText().toString())) {
            builder.append(mEditTextFour.getText().toString());
        }

        String email = builder.toString();
        if (email.endsWith(",")) {
            email = email.substring(0, email.length() - 1);
        }
        return email;
    }

}
