/*
 * A settings screen for a camera's motion-sensor sensitivity and trigger interval. It receives the
 * current values as string extras, turns them into labels from string arrays, and tracks each
 * value's list index for the selection screen. Tapping a row opens SingleSelectActivity for a
 * result, and onActivityResult updates the stored value, label and dependent views. When the
 * sensitivity index is 0, the interval row is greyed out and cannot be clicked. The back button
 * returns every value to the caller, with the unit always sent as "s" or "m".
 */
package com.galmeto.firstcampro.setting.um785;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.setting.SingleSelectActivity;
import com.galmeto.firstcampro.utils.FormatUtils;
import com.galmeto.firstcampro.utils.UovBaseUtils;

// CHECKSTYLE:OFF
public class PirActivity extends BaseActivity {

    /**
     * Request code for the sensitivity picker; onActivityResult switches on it.
     */
    private static final int SENSITIVITY = 0;
    /**
     * Request code for the interval picker.
     */
    private static final int INTERVAL = 1;
    private Context mContext;
    @ViewInject(R.id.v_power_reminder)
    private View mVPowerReminder;
    @ViewInject(R.id.tv_pir_sensitivity_explain)
    private TextView mTvSensitivity;
    @ViewInject(R.id.rl_pir_interval)
    private RelativeLayout mRlPirInterval;
    @ViewInject(R.id.tv_pir_interval_text)
    private TextView mTvIntervalText;
    @ViewInject(R.id.tv_pir_interval_explain)
    private TextView mTvInterval;
    @ViewInject(R.id.rl_time_lapse)
    private RelativeLayout mRlTimeLapse;
    @ViewInject(R.id.tv_trigger_mode_explain)
    private TextView mTvExplain;

    /**
     * Sensitivity as a decimal string of its list index; setPirIntervalStatus parses it as an int.
     */
    private String sensitivity;
    private String triggerInterval;
    /**
     * Holds either "s"/"m" (set after a pick) or the localized sec/min text (set by initValue);
     * clickLeft accepts both forms.
     */
    private String triggerIntervalUnit;
    private String productID;

    /**
     * Current list selections, passed back to SingleSelectActivity as the preselected "Position".
     */
    private int sensitivity_position = 0;
    private int interval_position = 0;
    @ViewInject(R.id.rl_pir_sensitivity)
    private RelativeLayout mRlPirSensitivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pir_layout);
        UovBaseUtils.inject(this);
        mContext = this;
        super.init(getResources().getString(R.string.pir), R.layout.layout_back_with_icon, 0);
        initExplainText();
        // The extras must be read before initValue, which dereferences productID and
        // triggerIntervalUnit.
        getIntentValue();
        initValue();
    }

    private void initValue() {
        // Product "302" labels sensitivity from its own array; every other product uses the 785
        // array.
        if (productID.equalsIgnoreCase("302")) {
            mTvSensitivity.setText(
                    FormatUtils.getNativeStringListItem(PirActivity.this, R.array.PIR_Sensitivity_302, sensitivity));
        } else {
            mTvSensitivity.setText(
                    FormatUtils.getNativeStringListItem(PirActivity.this, R.array.PIR_Sensitivity_785, sensitivity));
        }
        // Normalises the unit to localized text so it can be joined to the number as a label. Any
        // value other than "s" or the sec text counts as minutes.
        if (triggerIntervalUnit.equals("s") || triggerIntervalUnit.equals(getString(R.string.sec))) {
            triggerIntervalUnit = getString(R.string.sec);
        } else {
            triggerIntervalUnit = getString(R.string.min);
        }
        // The power reminder and its explanation are shown only for second-based intervals.
        mVPowerReminder.setVisibility(triggerIntervalUnit.equals(getString(R.string.sec)) ? View.VISIBLE : View.GONE);
        mTvExplain.setVisibility(triggerIntervalUnit.equals(getString(R.string.sec)) ? View.VISIBLE : View.GONE);
        mTvInterval.setText(triggerInterval + triggerIntervalUnit);
        sensitivity_position = Integer.valueOf(sensitivity);
        String[] pir_Interval_language = getResources().getStringArray(R.array.PIR_Interval_785);
        String[] time_Lapse_language = getResources().getStringArray(R.array.Time_Lapse_785);

        // Finds the interval's list index by matching the composed label, e.g. "10" plus the sec
        // text, against each array entry. The loop does not break, so the last match wins; with no
        // match the index stays 0.
        for (int i = 0; i < pir_Interval_language.length; i++) {
            if (pir_Interval_language[i].equalsIgnoreCase(mTvInterval.getText().toString())) {
                interval_position = i;
            }
        }
        // Runs after the visibility lines above, because it reads the reminder's visibility to
        // pick the icon.
        setPirIntervalStatus(sensitivity);
    }

    private void getIntentValue() {
        sensitivity = getIntent().getStringExtra("Sensitivity");
        triggerInterval = getIntent().getStringExtra("TriggerInterval");
        triggerIntervalUnit = getIntent().getStringExtra("TriggerIntervalUnit");
        productID = getIntent().getStringExtra("ProductID");

    }

    /**
     * Replaces the placeholders "warn1", "warn2" and "warn3" in the explanation text with warning
     * icons.
     */
    private void initExplainText() {
        SpannableString spannableString = new SpannableString(
                getResources().getString(R.string.trigger_mode_explain0));
        String warnDes1 = "warn1";
        String warnDes2 = "warn2";
        String warnDes3 = "warn3";

        Drawable warn1 = this.getResources().getDrawable(R.mipmap.icon_power_warn1);
        // Insets each drawable by 5 px on every side, which shrinks the icon drawn inline with the
        // text.
        warn1.setBounds(5, 5, warn1.getIntrinsicWidth() - 5, warn1.getIntrinsicHeight() - 5);
        Drawable warn2 = this.getResources().getDrawable(R.mipmap.icon_power_warn2);
        warn2.setBounds(5, 5, warn2.getIntrinsicWidth() - 5, warn2.getIntrinsicHeight() - 5);
        Drawable warn3 = this.getResources().getDrawable(R.mipmap.icon_power_warn3);
        warn3.setBounds(5, 5, warn3.getIntrinsicWidth() - 5, warn3.getIntrinsicHeight() - 5);

        ImageSpan image1 = new ImageSpan(warn1, DynamicDrawableSpan.ALIGN_BASELINE);
        ImageSpan image2 = new ImageSpan(warn2, DynamicDrawableSpan.ALIGN_BASELINE);
        ImageSpan image3 = new ImageSpan(warn3, DynamicDrawableSpan.ALIGN_BASELINE);
        // lastIndexOf finds the final occurrence of each placeholder; the span length of 5 matches
        // the placeholder length.
        int index1 = spannableString.toString().lastIndexOf(warnDes1);
        int index2 = spannableString.toString().lastIndexOf(warnDes2);
        int index3 = spannableString.toString().lastIndexOf(warnDes3);
        spannableString.setSpan(image1, index1, index1 + 5, 33);
        spannableString.setSpan(image2, index2, index2 + 5, 33);
        spannableString.setSpan(image3, index3, index3 + 5, 33);
        mTvExplain.setText(spannableString);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SENSITIVITY:
                    sensitivity_position = data.getIntExtra("Position", 0);
                    // The picker returns a list index, so the sensitivity value stored here is
                    // that index as a string.
                    sensitivity = String.valueOf(data.getIntExtra("Position", 0));
                    if (productID.equalsIgnoreCase("302")) {
                        mTvSensitivity.setText(FormatUtils.getNativeStringListItem(PirActivity.this,
                                R.array.PIR_Sensitivity_302, sensitivity));
                    } else {
                        mTvSensitivity.setText(FormatUtils.getNativeStringListItem(PirActivity.this,
                                R.array.PIR_Sensitivity_785, sensitivity));
                    }
                    // Enables or greys the interval row, since a sensitivity of 0 disables it.
                    setPirIntervalStatus(sensitivity);
                    break;
                case INTERVAL:
                    interval_position = data.getIntExtra("Position", 0);
                    String Position = String.valueOf(interval_position);
                    String strTrigger = FormatUtils.getNativeStringListItem(PirActivity.this, R.array.PIR_Interval_785,
                            Position);
                    // Splits the chosen label into a number and a unit by removing the localized
                    // unit text, case-insensitively. For example, "10" followed by the sec text
                    // gives triggerInterval "10" and unit "s". The remainder is upper-cased and
                    // keeps any spaces around the number.
                    if (strTrigger.toUpperCase().contains(getString(R.string.sec).toUpperCase())) {
                        triggerIntervalUnit = "s";
                        triggerInterval = strTrigger.toUpperCase().replace(getString(R.string.sec).toUpperCase(), "");
                    } else {
                        triggerIntervalUnit = "m";
                        triggerInterval = strTrigger.toUpperCase().replace(getString(R.string.min).toUpperCase(), "");
                    }

                    mVPowerReminder.setVisibility(triggerIntervalUnit.equalsIgnoreCase("s") ? View.VISIBLE : View.GONE);
                    mTvExplain.setVisibility(
                            triggerIntervalUnit.equalsIgnoreCase("s") ? View.VISIBLE : View.GONE);

                    // The label keeps the full list entry, not the split parts.
                    mTvInterval.setText(strTrigger);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Sensitivity 0 makes the interval row unclickable and grey. If the power reminder is showing,
     * it also hides the explanation and switches to the grey icon; otherwise the normal colours
     * and icon are restored.
     */
    private void setPirIntervalStatus(String pirValue) {
        if (Integer.parseInt(pirValue) == 0) {
            mRlPirInterval.setClickable(false);
            mTvIntervalText.setTextColor(getResources().getColor(R.color.gray_text_explain));
            if (mVPowerReminder.getVisibility() == View.VISIBLE) {
                mTvExplain.setVisibility(View.GONE);
                mVPowerReminder.setBackgroundResource(R.mipmap.icon_power_warn2_g);
            }
        } else {
            mRlPirInterval.setClickable(true);
            mTvIntervalText.setTextColor(getResources().getColor(R.color.black_title_text));
            if (mVPowerReminder.getVisibility() == View.VISIBLE) {
                mTvExplain.setVisibility(View.VISIBLE);
                mVPowerReminder.setBackgroundResource(R.mipmap.icon_power_warn2);
            }
        }
    }

    @Override
    protected void clickLeft() {
        Intent intent = new Intent();
        intent.putExtra("Sensitivity", sensitivity);
        intent.putExtra("TriggerInterval", triggerInterval);
        // Converts either unit form back to the "s"/"m" code the caller expects.
        intent.putExtra("TriggerIntervalUnit", (triggerIntervalUnit.equals(getString(R.string.sec)) || triggerIntervalUnit.equals("s")) ? "s" : "m");
        // The display labels are returned as well as the raw values.
        intent.putExtra("Pir_sensitivity",mTvSensitivity.getText().toString());
        intent.putExtra("Pir_interval",mTvInterval.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    // @formatter:off
    @Event(R.id.rl_pir_interval)
    private void selectPirInterval(View view) {
        // @formatter:on
        Intent intent = new Intent(this, SingleSelectActivity.class);
        intent.putExtra("Title", this.getResources().getString(R.string.pirInterval));
        intent.putStringArrayListExtra("StringArrayList",
                FormatUtils.getNativeStringList(mContext, R.array.PIR_Interval_785));
        intent.putExtra("Position", interval_position);
        startActivityForResult(intent, INTERVAL);
    }

    // @formatter:off
    @Event(R.id.rl_pir_sensitivity)
    private void selectPirSensitivity(View view) {
        // @formatter:on
        Intent intent = new Intent(this, SingleSelectActivity.class);
        intent.putExtra("Title", this.getResources().getString(R.string.pirSensitivity));
        if (productID.equalsIgnoreCase("302")) {
            intent.putStringArrayListExtra("StringArrayList",
                    FormatUtils.getNativeStringList(mContext, R.array.PIR_Sensitivity_302));
        } else {
            intent.putStringArrayListExtra("StringArrayList",
                    FormatUtils.getNativeStringList(mContext, R.array.PIR_Sensitivity_785));
        }

        intent.putExtra("Position", sensitivity_position);
        // Passes on the caller's FirstItemCanSelect flag, defaulting to true, so the picker knows
        // whether the first entry may be chosen.
        intent.putExtra("FirstItemCanSelect", this.getIntent().getBooleanExtra("FirstItemCanSelect", true));
        startActivityForResult(intent, SENSITIVITY);
    }
}
// CHECKSTYLE:ON
