/*
 * Lets the user turn time-zone calibration on or off, pick a zone from a list and toggle a
 * summer-time flag, then returns these choices to the launching screen. onCreate reads the current
 * zone id, two parallel lists and the summer-time flag from the intent. Tapping the zone row opens
 * SingleSelectActivity, and onActivityResult maps the chosen index back to a label and an id.
 * clickLeft returns the summer-time string and the index of the current id, or -1 when calibration
 * is off.
 */
package com.galmeto.firstcampro.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.utils.UovBaseUtils;

import java.util.ArrayList;

public class TimeCalibrationActivity extends BaseActivity {

    @ViewInject(R.id.rl_time_calibration)
    private RelativeLayout mRlTimeCalibrationSwitch;

    @ViewInject(R.id.v_time_calibration_summer)
    private View summerSwith;

    @ViewInject(R.id.v_time_calibration)
    private View mVswitch;

    @ViewInject(R.id.rl_time_calibration_text)
    private RelativeLayout mRlTimeCalibrationText;

    @ViewInject(R.id.tv_time_calibration_text)
    private TextView mTvTimeZone;

    @ViewInject(R.id.rl_time_calibration_summer)
    private RelativeLayout mRlTimeCalibrationText_summer;

    /**
     * Parallel lists: entry i of timeZoneList is the label shown for the id at entry i of
     * timeZoneListid, so one index picks both.
     */
    private ArrayList<String> timeZoneList,timeZoneListid;

    /**
     * Current zone id; the value "0" on entry means calibration is off.
     */
    private String tzid;
    private int position = 0;
    private boolean isTurnOn = true;
    private boolean isSummer = true;
    /**
     * Holds "1" or "0" and is returned to the caller unchanged by clickLeft.
     */
    private String summertime = "0";

    @Event( value = {R.id.rl_time_calibration_summer})
    private void setSummerTimeStatus(View view){

        // Each tap flips the flag and also sets the string clickLeft returns, so the icon and the
        // result stay in step.
        if (isSummer){
            isSummer = false;
            summerSwith.setBackgroundResource(R.mipmap.icon_off);
            summertime = "0";

        } else {
            isSummer = true;
            summerSwith.setBackgroundResource(R.mipmap.icon_on);
            summertime = "1";

        }

    }

    @Event( value = {R.id.rl_time_calibration})
    private void isTurnOnTimeCalibration(View view){

        if (isTurnOn){
            isTurnOn = false;
            mVswitch.setBackgroundResource(R.mipmap.icon_off);
            mRlTimeCalibrationText.setVisibility(View.GONE);
            mRlTimeCalibrationText_summer.setVisibility(View.GONE);

        } else {
            isTurnOn = true;
            mVswitch.setBackgroundResource(R.mipmap.icon_on);
            mRlTimeCalibrationText.setVisibility(View.VISIBLE);
            mRlTimeCalibrationText_summer.setVisibility(View.VISIBLE);
            // Turning calibration back on selects the first list entry rather than restoring the
            // id that was set before.
            mTvTimeZone.setText(timeZoneList.get(0));
            tzid = timeZoneListid.get(0);
        }

    }

    @Event( value = {R.id.rl_time_calibration_text})
    private void selecTimeCalibration(View view){

        Intent intent = new Intent(TimeCalibrationActivity.this, SingleSelectActivity.class);
        intent.putExtra("Title", getResources().getString(R.string.timeCalibration));
        intent.putExtra("StringArrayList", timeZoneList);

        // Opens the picker at the current id's row; an id missing from the list gives indexOf -1,
        // which falls back to row 0.
        position = timeZoneListid.indexOf(tzid);
        if (position < 0){
            position = 0;
        }

        intent.putExtra("Position", position);
        startActivityForResult(intent, 0);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_calibration_layout);

        UovBaseUtils.inject(this);
        super.init(getResources().getString(R.string.timeCalibration), R.layout.layout_back_with_icon, 0);

        if (getIntent().getStringExtra("summertime") !=null){

            summertime = getIntent().getStringExtra("summertime");

        }

        this.tzid  = getIntent().getStringExtra("Tzid");
        this.timeZoneList = (ArrayList<String>) getIntent().getSerializableExtra("TimeZoneList");
        this.timeZoneListid = (ArrayList<String>) getIntent().getSerializableExtra("TimeZoneListid");

        if (tzid.equals("0")){
            isTurnOn = false;
            mVswitch.setBackgroundResource(R.mipmap.icon_off);
            mRlTimeCalibrationText.setVisibility(View.GONE);
            mRlTimeCalibrationText_summer.setVisibility(View.GONE);

        } else {
            position = (Integer.valueOf(tzid)-1);

            isTurnOn = true;
            mVswitch.setBackgroundResource(R.mipmap.icon_on);
            mRlTimeCalibrationText.setVisibility(View.VISIBLE);
            mRlTimeCalibrationText_summer.setVisibility(View.VISIBLE);
            // The label is found through the id's index in timeZoneListid; an id that is not in
            // the list shows the first label, because Math.max turns -1 into 0.
            mTvTimeZone.setText(timeZoneList.get(Math.max(0, timeZoneListid.indexOf(tzid))));

        }

        // Any value other than "1" shows summer time as off.
        if (summertime.equals("1")){

            isSummer = true;
            summerSwith.setBackgroundResource(R.mipmap.icon_on);

        } else {

            isSummer = false;
            summerSwith.setBackgroundResource(R.mipmap.icon_off);

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == 0){

            // -1 means no index came back; the label and id then keep their previous values.
            position = data.getIntExtra("Position", -1);

            if (position != -1){

                mTvTimeZone.setText(timeZoneList.get(position));
                tzid = timeZoneListid.get(position);
            }

        }

    }

    @Override
    protected void clickLeft() {

        Intent intent = new Intent();

        // Recomputed from tzid so the result matches the current id. For example, an id at index 3
        // returns Position 3, while calibration off returns -1 whatever the index.
        position = timeZoneListid.indexOf(tzid);
        if (position < 0){
            position = 0;
        }

        intent.putExtra("summertime",summertime);
        intent.putExtra("Position", isTurnOn ? position : -1);
        setResult(RESULT_OK,intent);

        finish();

    }

}
