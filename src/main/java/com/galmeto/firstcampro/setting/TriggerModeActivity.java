/*
 * Edits three PIR trigger settings (sensitivity, trigger interval and time-lapse) that arrive as
 * strings in the launching intent, and returns them with their display labels when the back button
 * is pressed. onCreate builds the warning explanation text, reads the extras, and then initValue
 * turns them into labels and list positions. Each row opens SingleSelectActivity with a
 * string-array resource and the current position. onActivityResult parses the chosen label back
 * into a value and a unit. A sensitivity of 0 greys out the interval row through
 * setPirIntervalStatus, and an interval counted in seconds shows the power reminder and the
 * explanation.
 */
package com.galmeto.firstcampro.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.utils.FormatUtils;
import com.galmeto.firstcampro.utils.UovBaseUtils;

public class TriggerModeActivity extends BaseActivity {

    /**
     * Request codes that tell onActivityResult which picker returned.
     */
    private static final int SENSITIVITY = 0;
    private static final int INTERVAL = 1;
    private static final int TIMELAPSE = 2;

    @ViewInject(R.id.rl_pir_sensitivity)
    private RelativeLayout mRlPirSensitivity;

    @ViewInject(R.id.rl_pir_interval)
    private RelativeLayout mRlPirInterval;

    @ViewInject(R.id.rl_time_lapse)
    private RelativeLayout mRlTimeLapse;

    @ViewInject(R.id.tv_trigger_mode_explain)
    private TextView mTvExplain;

    @ViewInject(R.id.tv_pir_sensitivity_explain)
    private TextView mTvSensitivity;

    @ViewInject(R.id.tv_pir_interval_explain)
    private TextView mTvInterval;

    @ViewInject(R.id.tv_pir_interval_text)
    private TextView mTvIntervalText;

    @ViewInject(R.id.tv_time_lapse_explain)
    private TextView mTvTimelapse;

    @ViewInject(R.id.v_power_reminder)
    private View mVPowerReminder;

    /**
     * Row indexes into the PIR_Sensitivity, PIR_Interval and Time_Lapse arrays, passed to the
     * picker as the preselected row.
     */
    private int sensitivity_position = 0;
    private int interval_position = 0;
    private int timelapse_position = 0;

    /**
     * Sensitivity as a decimal row index string, for example "2" for the third PIR_Sensitivity
     * entry; onActivityResult builds it from the picked position.
     */
    private String sensitivity ;
    private String triggerInterval;
    /**
     * Holds "s" or "m" after a pick, but initValue replaces it with the localized seconds or
     * minutes label; clickLeft maps both forms back to "s" or "m".
     */
    private String triggerIntervalUnit;
    private String timelapse;
    private String timelapseUnit;

    /**
     * Compared with "100" to decide what choosing "off" for time-lapse stores.
     */
    private String productID;

    private Context mContext;

    @Event( value = {R.id.rl_pir_sensitivity})
    private void selectPirSensitivity(View view){

        Intent intent = new Intent(TriggerModeActivity.this, SingleSelectActivity.class);
        intent.putExtra("Title", getResources().getString(R.string.sensitivity));
        // The picker receives the array entries as labels and opens at the current row; its answer
        // comes back under request code SENSITIVITY.
        intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(mContext,R.array.PIR_Sensitivity));
        intent.putExtra("Position", sensitivity_position);
        startActivityForResult(intent, SENSITIVITY);


    }

    @Event( value = {R.id.rl_pir_interval})
    private void selectPirInterval(View view){

        Intent intent = new Intent(TriggerModeActivity.this, SingleSelectActivity.class);
        intent.putExtra("Title", getResources().getString(R.string.trigger));
        intent.putStringArrayListExtra("StringArrayList",FormatUtils.getNativeStringList(mContext,R.array.PIR_Interval));
        intent.putExtra("Position", interval_position);
        startActivityForResult(intent, INTERVAL);
    }

    @Event( value = {R.id.rl_time_lapse})
    private void selectTimeLapse(View view){

        Intent intent = new Intent(TriggerModeActivity.this, SingleSelectActivity.class);
        intent.putExtra("Title", getResources().getString(R.string.timelapse));
        intent.putStringArrayListExtra("StringArrayList",FormatUtils.getNativeStringList(mContext,R.array.Time_Lapse));
        intent.putExtra("Position", timelapse_position);
        startActivityForResult(intent, TIMELAPSE);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trigger_mode_layout);

        // Views must be injected before initExplainText and initValue write to them.
        UovBaseUtils.inject(this);

        mContext = this;

        super.init(getResources().getString(R.string.triggerMode), R.layout.layout_back_with_icon, 0);

        initExplainText();

        // Must run before initValue, which reads the unit and value strings loaded here.
        getIntentValue();

        initValue();
    }

    private void initValue() {

        mTvSensitivity.setText(FormatUtils.getNativeStringListItem(this,R.array.PIR_Sensitivity,this.sensitivity));

        // Any unit other than "s" or the localized seconds label, including "m", is treated as
        // minutes.
        if (this.triggerIntervalUnit.equals("s") || this.triggerIntervalUnit.equals(getString(R.string.sec))){
            this.triggerIntervalUnit = getString(R.string.sec);

        }else {
            this.triggerIntervalUnit = getString(R.string.min);

        }

        mVPowerReminder.setVisibility(triggerIntervalUnit.equals(getString(R.string.sec))? View.VISIBLE:View.GONE);
        mTvExplain.setVisibility(triggerIntervalUnit.equals(getString(R.string.sec))? View.VISIBLE:View.GONE);
        // Builds a label such as "30" followed by the seconds label; the loop below matches it
        // against PIR_Interval to find interval_position.
        mTvInterval.setText(triggerInterval + this.triggerIntervalUnit);

        // "m" and "h" get localized labels; any other unit is shown as it is.
        String timelapseUnitLabel = this.timelapseUnit;
        if (timelapseUnit.equals("m")){
            timelapseUnitLabel = getString(R.string.min);

        }else if (timelapseUnit.equals("h")){
            timelapseUnitLabel = getString(R.string.hour);

        }

        String timelapse = this.timelapse + timelapseUnitLabel ;

        // A time-lapse value of "0" shows the off text instead of "0" plus a unit.
        if (this.timelapse.equals("0")){
            timelapse = getResources().getString(R.string.setting_send_mode_explain_off);

        }

        mTvTimelapse.setText(timelapse);

        // sensitivity must be a decimal integer string; Integer.valueOf throws
        // NumberFormatException otherwise.
        sensitivity_position = Integer.valueOf(this.sensitivity);

        String[] longerIntervalStrings = getResources().getStringArray(R.array.PIR_Interval);
        String[] MoreThanStrings = getResources().getStringArray(R.array.Time_Lapse);
        // Rows are found by a case-insensitive match of the displayed text against the array
        // entries; with no match the position stays at its previous value, 0 at first.
        for (int i=0;i<longerIntervalStrings.length;i++){
            if (longerIntervalStrings[i].equalsIgnoreCase(mTvInterval.getText().toString())){
                interval_position = i;
                break;
            }
        }

        for (int i=0;i<MoreThanStrings.length;i++){
            if (MoreThanStrings[i].equalsIgnoreCase(mTvTimelapse.getText().toString())){
                timelapse_position = i;
                break;
            }
        }

        // Runs after the reminder's visibility has been set, because setPirIntervalStatus checks
        // that visibility.
        setPirIntervalStatus(this.sensitivity);

    }

    private void getIntentValue() {

        this.sensitivity = getIntent().getStringExtra("Sensitivity");
        this.triggerInterval = getIntent().getStringExtra("TriggerInterval");
        this.triggerIntervalUnit = getIntent().getStringExtra("TriggerIntervalUnit");
        this.timelapse = getIntent().getStringExtra("Timelapse");
        this.timelapseUnit = getIntent().getStringExtra("TimelapseUnit");

        this.productID = getIntent().getStringExtra("productID");
    }

    /**
     * 图文混排
     */
    private void initExplainText() {

        // Each icon replaces the last occurrence of its placeholder text "warn1", "warn2" or
        // "warn3" in this string.
        SpannableString spannableString = new SpannableString(getResources().getString(R.string.trigger_mode_explain0));

        Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_power_warn1);
        int oft1 = 5;
        // ImageSpan draws using the drawable's bounds. A 5-pixel inset on each side makes, for
        // example, a 40×40 icon draw in the box 5..35, 30 pixels wide.
        drawable1.setBounds(oft1,oft1,drawable1.getIntrinsicWidth() - oft1, drawable1.getIntrinsicHeight() - oft1);

        Drawable drawable2 = getResources().getDrawable(R.mipmap.icon_power_warn2);
        int oft2 = 5;
        drawable2.setBounds(oft2,oft2,drawable2.getIntrinsicWidth() - oft2, drawable2.getIntrinsicHeight() - oft2);

        Drawable drawable3 = getResources().getDrawable(R.mipmap.icon_power_warn3);
        int oft3 = 5;
        drawable3.setBounds(oft3,oft3,drawable3.getIntrinsicWidth() - oft3, drawable3.getIntrinsicHeight() - oft3);

        ImageSpan image1 = new ImageSpan(drawable1,ImageSpan.ALIGN_BASELINE);
        ImageSpan image2 = new ImageSpan(drawable2,ImageSpan.ALIGN_BASELINE);
        ImageSpan image3 = new ImageSpan(drawable3,ImageSpan.ALIGN_BASELINE);

        int index1 = spannableString.toString().lastIndexOf("warn1");
        int index2 = spannableString.toString().lastIndexOf("warn2");
        int index3 = spannableString.toString().lastIndexOf("warn3");

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge of the placeholder
        // outside the image.
        spannableString.setSpan(image1,index1,index1 + "warn1".length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(image2,index2,index2 + "warn2".length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(image3,index3,index3 + "warn3".length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mTvExplain.setText(spannableString);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK){

            switch (requestCode){

                case SENSITIVITY:
                    // A missing extra is read as row 0.
                    sensitivity_position = data.getIntExtra("Position",0);
                    sensitivity = String.valueOf(sensitivity_position);

                    mTvSensitivity.setText(FormatUtils.getNativeStringListItem(this,R.array.PIR_Sensitivity,sensitivity));
                    setPirIntervalStatus(sensitivity);

                    break;

                case INTERVAL:
                    interval_position = data.getIntExtra("Position",0);
                    LogUtil.i("interval_position=="+interval_position);
                    String duration = FormatUtils.getNativeStringListItem(this,R.array.PIR_Interval,String.valueOf(interval_position));
                    // The unit is chosen by a case-insensitive search for the seconds label. The
                    // value is the upper-cased label with the unit text removed, so any spacing in
                    // the label stays in the value.
                    if (duration.toUpperCase().contains(getString(R.string.sec).toUpperCase())){
                        triggerIntervalUnit = "s";
                        triggerInterval = duration.toUpperCase().replace(getString(R.string.sec).toUpperCase(),"");

                    }else {
                        triggerIntervalUnit = "m";
                        triggerInterval = duration.toUpperCase().replace(getString(R.string.min).toUpperCase(),"");

                    }

                    LogUtil.i("triggerIntervalUnit=="+triggerIntervalUnit +"===="+"triggerInterval="+triggerInterval);

                    // Here the unit is already the code "s" or "m", unlike in initValue, where the
                    // localized label is compared.
                    mVPowerReminder.setVisibility(triggerIntervalUnit.equals("s")? View.VISIBLE:View.GONE);
                    mTvExplain.setVisibility(triggerIntervalUnit.equals("s")? View.VISIBLE:View.GONE);
                    mTvInterval.setText(duration);
                    break;

                case TIMELAPSE:
                    timelapse_position = data.getIntExtra("Position",0);
                    String time = FormatUtils.getNativeStringListItem(this,R.array.Time_Lapse,String.valueOf(timelapse_position));

                    // For "off", product "100" stores time-lapse "0" and leaves the unit
                    // unchanged; every other product stores 24 hours.
                    if (time.equalsIgnoreCase(getString(R.string.off))){

                        if (!productID.equalsIgnoreCase("100")){
                            timelapse = "24";
                            timelapseUnit = "h";
                        }else {
                            timelapse = "0";
                        }

                    }else if (time.toUpperCase().contains(getString(R.string.min).toUpperCase())){
                        timelapseUnit = "m";
                        timelapse = time.toUpperCase().replace(getString(R.string.min).toUpperCase(),"");

                    }else {
                        timelapseUnit = "h";
                        timelapse = time.toUpperCase().replace(getString(R.string.hour).toUpperCase(),"");

                    }

                    // Shows the picked label itself, not the stored value and unit.
                    mTvTimelapse.setText(time);
                    break;
            }

        }

    }

    /**
     * Sensitivity 0 makes the interval row unclickable and greys its title. If the power reminder
     * is showing, it also hides the explanation and swaps in the grey icon. Any other value
     * reverses all of these.
     */
    private void setPirIntervalStatus(String sensitivity){

        if (Integer.parseInt(sensitivity) == 0){
            mRlPirInterval.setClickable(false);
            mTvIntervalText.setTextColor(getResources().getColor(R.color.gray_text_explain));

            if (mVPowerReminder.getVisibility() == View.VISIBLE){
                mTvExplain.setVisibility(View.GONE);
                mVPowerReminder.setBackgroundResource(R.mipmap.icon_power_warn2_g);

            }

        }else {
            mRlPirInterval.setClickable(true);
            mTvIntervalText.setTextColor(getResources().getColor(R.color.black_title_text));

            if (mVPowerReminder.getVisibility() == View.VISIBLE){
                mTvExplain.setVisibility(View.VISIBLE);
                mVPowerReminder.setBackgroundResource(R.mipmap.icon_power_warn2);

            }
        }

    }

    @Override
    protected void clickLeft() {

        Intent intent = new Intent();

        intent.putExtra("Sensitivity",sensitivity);
        intent.putExtra("TriggerInterval",triggerInterval);
        // Maps the unit back to "s" or "m", whether it still holds the localized label from
        // initValue or the code set by a pick.
        intent.putExtra("TriggerIntervalUnit", triggerIntervalUnit.equals(getString(R.string.sec))||triggerIntervalUnit.equals("s")?"s":"m");
        intent.putExtra("Timelapse",timelapse);
        intent.putExtra("TimelapseUnit",timelapseUnit);

        // The display labels are returned with the raw values, so the caller can show them without
        // mapping them again.
        intent.putExtra("Pir_sensitivity",mTvSensitivity.getText().toString());
        intent.putExtra("Pir_interval",mTvInterval.getText().toString());
        intent.putExtra("Time_lapse",mTvTimelapse.getText().toString());

        setResult(RESULT_OK,intent);
        finish();

    }
}
