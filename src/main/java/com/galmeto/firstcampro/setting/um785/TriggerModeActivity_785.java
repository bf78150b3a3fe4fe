/*
 * Shows and edits a camera's trigger settings: trigger mode, PIR sensitivity, PIR interval and
 * time-lapse. onCreate reads the current values from string extras, turns single-letter units into
 * localized unit strings, and fills the rows. Each row launches SingleSelectActivity with a list
 * chosen by product ID, a preselected position and its own request code. onActivityResult maps the
 * chosen position back into the shared value and unit fields and refreshes labels and enable
 * states. clickLeft turns units back into letters and returns every value with RESULT_OK.
 */
package com.galmeto.firstcampro.setting.um785;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.api.FirstCamproRequest;
import com.galmeto.firstcampro.setting.SingleSelectActivity;
import com.galmeto.firstcampro.utils.FirstCamproUtils;
import com.galmeto.firstcampro.utils.FormatUtils;
import com.galmeto.firstcampro.utils.UovBaseUtils;

import java.util.ArrayList;

public class TriggerModeActivity_785 extends BaseActivity {

    /**
     * Request codes for startActivityForResult; onActivityResult switches on them, so each must be
     * distinct to route a picker's result to the right case.
     */
    private static final int TIMELAPSE = 0;
    private static final int PIR = 1;
    private static final int SENSITIVITY = 110;
    private static final int INTERVAL = 111;
    private static final int SENSI_MODE = 112;
    /**
     * Index of the time-lapse row passed as the picker's preselected Position; initValue sets it
     * by matching the label text, and a TIMELAPSE result overwrites it.
     */
    private int timelapse_position = 0;
    /**
     * Holds an integer as text that indexes CameraSettingFragment_785.videoArraysen; "0" is
     * special-cased in getSen and selectTimeLapse, and a picker result stores position plus one.
     */
    private String sensitivity;
    private String triggerInterval;
    /**
     * Holds either a unit letter ("s", "m", "h") or the localized unit string, depending on which
     * step set it last; getpriIne, initValue and clickLeft each accept both forms.
     */
    private String triggerIntervalUnit;
    /**
     * Like triggerIntervalUnit, this switches between a unit letter and the localized string:
     * initValue localizes it, the TIMELAPSE result sets a letter, and clickLeft converts back.
     */
    private String timelapseUnit;
    private String timelapse;
    /**
     * Mode index as text ("0", "1" or "2"), used both as the row position in the newtrigg list and
     * to pick the enable state.
     */
    private String triggerMode;
    private Context mContext;
    private String productID;
    private Intent pirIntentDate;
    @ViewInject(R.id.tv_tri_mode)
    private TextView mTvTriMode;
    @ViewInject(R.id.tv_pri_sen)
    private TextView mTvPriSen;
    @ViewInject(R.id.tv_time_lapse_explain)
    private TextView mTvTimelapse;
    @ViewInject(R.id.tv_pri_int)
    private TextView mTvpriInt;
    @ViewInject(R.id.tv_trigger_mode_explain)
    private TextView mTvExplain;
    @ViewInject(R.id.rl_time_lapse)
    private RelativeLayout mRlTimeLapse;
    @ViewInject(R.id.rl_select_mode)
    private RelativeLayout newSelectMode;
    @ViewInject(R.id.rl_pir_sen)
    private RelativeLayout newSen;
    @ViewInject(R.id.rl_pir_int)
    private RelativeLayout newInt;
    @ViewInject(R.id.v_new_power)
    private View warnView;
    @ViewInject(R.id.tv_pir_text_sen)
    private TextView tv_pir_text_sen;
    @ViewInject(R.id.tv_pir_textint)
    private TextView tv_pir_textint;
    @ViewInject(R.id.tv_time_lapse_text)
    private TextView tv_time_lapse_text;

    @Event(value = R.id.rl_pir_int)
    private void getpriIne(View view) {
        System.out.println("getpriIne");
        newInt.setClickable(false);
        Intent intent = new Intent(TriggerModeActivity_785.this, SingleSelectActivity.class);
        intent.putExtra("Title", getResources().getString(R.string.pirInterval));
        if (productID.equalsIgnoreCase("110") || productID.equalsIgnoreCase("109")) {
            intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(mContext, R.array.PIR_Interval_l3));
        } else {
            intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(mContext, R.array.PIR_Interval_785));
        }

        // Builds the same list again, locally, so the current value can be searched for a
        // preselected position.
        ArrayList<String> l = FormatUtils.getNativeStringList(mContext, R.array.PIR_Interval_785);
        if (productID.equalsIgnoreCase("110") || productID.equalsIgnoreCase("109")) {
            l = FormatUtils.getNativeStringList(mContext, R.array.PIR_Interval_l3);
        }

        // Normalizes the unit to its localized string before it is compared with the list rows. A
        // step only rewrites when the value is not already that unit's string; for example an
        // incoming "m" contains neither "s" nor "h" and becomes the minute string.
        if (!triggerIntervalUnit.equalsIgnoreCase(getString(R.string.sec))) {
            if (triggerIntervalUnit.toLowerCase().contains("s")) {
                triggerIntervalUnit = getString(R.string.sec);
            }
        }
        if (!triggerIntervalUnit.equalsIgnoreCase(getString(R.string.hour))) {
            if (triggerIntervalUnit.toLowerCase().contains("h")) {
                triggerIntervalUnit = getString(R.string.hour);
            }
        }
        if (!triggerIntervalUnit.equalsIgnoreCase(getString(R.string.min))) {
            if (triggerIntervalUnit.toLowerCase().contains("m")) {
                triggerIntervalUnit = getString(R.string.min);
            }
        }
        // Matches value plus unit against each row, ignoring case; positions stays 0 when nothing
        // matches. Because continue does not end the loop, the last matching row wins.
        int positions = 0;
        for (int i = 0; i < l.size(); i++) {
            System.out.println(l.get(i));
            if ((triggerInterval + triggerIntervalUnit).equalsIgnoreCase(l.get(i))) {
                positions = i;
                continue;
            }
        }
        intent.putExtra("Position", positions);
        startActivityForResult(intent, INTERVAL);
        newInt.setClickable(true);
    }

    @Event(value = R.id.rl_pir_sen)
    private void getSen(View view) {
        Intent intent = new Intent(TriggerModeActivity_785.this, SingleSelectActivity.class);
        intent.putExtra("Title", getResources().getString(R.string.pirSensitivity));
        if (productID.equalsIgnoreCase("302")) {
            intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(mContext, R.array.PIR_Sensitivity_302));
        } else if (productID.equalsIgnoreCase("301")) {
            intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(mContext, R.array.PIR_Sensitivity_302));
        } else if (productID.equalsIgnoreCase("105")) {
            intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(mContext, R.array.PIR_Sensitivity_302));
        } else if (productID.equalsIgnoreCase("106")) {
            intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(mContext, R.array.PIR_Sensitivity_302));
        } else if (productID.equalsIgnoreCase("110") || productID.equalsIgnoreCase("109")) {
            intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(mContext, R.array.PIR_Sensitivity_l3));
        } else {
            intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(mContext, R.array.PIR_Sensitivity_785));
        }

        LogUtil.i("sensitivity" + sensitivity);
        // The stored sensitivity is not a list position. It is parsed as an int and used as an
        // index into CameraSettingFragment_785.videoArraysen, and that entry is parsed again to
        // get the picker position. Sensitivity "0" maps to "off", which has no row, so the picker
        // opens with none checked.
        String videoArraysenValue = CameraSettingFragment_785.videoArraysen[Integer.valueOf(sensitivity)];
        intent.putExtra("Position", sensitivity.equals("0") ? -1 : Integer.valueOf(videoArraysenValue));
        // This picker always sends true for the flag, while selectTimeLapse sends false when
        // sensitivity is "0".
        intent.putExtra("FirstItemCanSelect", true);
        startActivityForResult(intent, SENSITIVITY);
    }

    @Event(value = R.id.rl_select_mode)
    private void getMode(View view) {
        Intent intent = new Intent(TriggerModeActivity_785.this, SingleSelectActivity.class);
        intent.putExtra("Title", getResources().getString(R.string.triggerMode));
        intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(mContext, R.array.newtrigg));
        intent.putExtra("Position", Integer.valueOf(triggerMode));
        intent.putExtra("FirstItemCanSelect", true);
        startActivityForResult(intent, SENSI_MODE);
    }

    @Event(value = R.id.rl_time_lapse)
    private void selectTimeLapse(View view) {
        Intent intent = new Intent(TriggerModeActivity_785.this, SingleSelectActivity.class);
        intent.putExtra("Title", getResources().getString(R.string.timelapse));
        if (productID.equals("109") || productID.equals("110")) {
            intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(mContext, R.array.Time_Lapse_l3_sim));
        } else {
            intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(mContext, R.array.Time_Lapse_785));
        }
        intent.putExtra("Position", timelapse_position);

        // The first row is offered as selectable only when sensitivity is not "0".
        intent.putExtra("FirstItemCanSelect", !sensitivity.equals("0"));
        startActivityForResult(intent, TIMELAPSE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trigger_mode_layout_785);
        // View injection must run before any @ViewInject field is used, and so before the three
        // init steps below.
        UovBaseUtils.inject(this);
        mContext = this;
        super.init(getResources().getString(R.string.triggerMode), R.layout.layout_back_with_icon, 0);
        // getIntentValue must run before initValue, which reads every field it fills. An exception
        // in any step skips the remaining steps, is written through writeToNative and is reported
        // via uploadInquiry with code "1062"; both listeners ignore the outcome.
        try {
            initExplainText();
            getIntentValue();
            initValue();
        } catch (Exception e) {
            FirstCamproUtils.writeToNative("trigger", e.getMessage(), true);

            FirstCamproRequest.uploadInquiry(mContext, "1062", "error", e.getMessage(), "", new FirstCamproCoreRequest.SuccessResponseListener() {
                        @Override
                        public void onResponse(String responseValue) {
                        }
                    },
                    new FirstCamproCoreRequest.ErrorResponseListener() {
                        @Override
                        public void onErrorResponse(String errorMsg) {
                        }
                    });
        }

    }

    private void initValue() {
        // Turns a time-lapse unit letter into its localized string for display; any other value is
        // left as it is.
        if (timelapseUnit.equals("m")) {
            timelapseUnit = getString(R.string.min);
        }
        if (timelapseUnit.equals("h")) {
            timelapseUnit = getString(R.string.hour);
        }
        if (timelapseUnit.equals("s")) {
            timelapseUnit = getString(R.string.sec);
        }

        // Localizes the interval unit and sets the explanation text: it is shown only for seconds,
        // hidden for minutes and hours, and left untouched for an unknown unit.
        switch (triggerIntervalUnit) {
            case "m":
                triggerIntervalUnit = getString(R.string.min);
                mTvExplain.setVisibility(View.GONE);
                break;
            case "h":
                triggerIntervalUnit = getString(R.string.hour);
                mTvExplain.setVisibility(View.GONE);
                break;
            case "s":
                triggerIntervalUnit = getString(R.string.sec);
                mTvExplain.setVisibility(View.VISIBLE);
                break;
            default:
        }

        mTvTriMode.setText(FormatUtils.getNativeStringListItem(
                this, R.array.newtrigg, triggerMode));
        // Sets which rows are clickable for the mode; any value other than "0", "1" or "2" leaves
        // the layout defaults.
        switch (triggerMode) {
            case "0":
                setTriMode(true);
                break;
            case "1":
                setTriMode(false);
                break;
            case "2":
                setTimeMode();
                break;
        }
        LogUtil.i("productID:" + productID);
        // The sensitivity string indexes videoArraysen, whose entry selects the row in the
        // product's list. Products 302, 301 and 106 use the 302 list, 109 and 110 the L3 list, and
        // 101–105, 107, 108 and 111 the 785 list. Any other product leaves the label unchanged.
        if (productID.equalsIgnoreCase("302")) {
            mTvPriSen.setText(FormatUtils.getNativeStringListItem(mContext, R.array.PIR_Sensitivity_302,
                    CameraSettingFragment_785.videoArraysen[Integer.valueOf(sensitivity)]));
        } else if (productID.equalsIgnoreCase("301")) {
            mTvPriSen.setText(FormatUtils.getNativeStringListItem(mContext, R.array.PIR_Sensitivity_302,
                    CameraSettingFragment_785.videoArraysen[Integer.valueOf(sensitivity)]));
        } else if (productID.equalsIgnoreCase("105")) {
            mTvPriSen.setText(FormatUtils.getNativeStringListItem(mContext, R.array.PIR_Sensitivity_785,
                    CameraSettingFragment_785.videoArraysen[Integer.valueOf(sensitivity)]));
        } else if (productID.equalsIgnoreCase("104")) {
            mTvPriSen.setText(FormatUtils.getNativeStringListItem(mContext, R.array.PIR_Sensitivity_785,
                    CameraSettingFragment_785.videoArraysen[Integer.valueOf(sensitivity)]));
        } else if (productID.equalsIgnoreCase("103")) {
            mTvPriSen.setText(FormatUtils.getNativeStringListItem(mContext, R.array.PIR_Sensitivity_785,
                    CameraSettingFragment_785.videoArraysen[Integer.valueOf(sensitivity)]));
        } else if ("102".equals(productID) || "111".equals(productID) || "107".equals(productID) || "108".equals(productID)) {
            mTvPriSen.setText(FormatUtils.getNativeStringListItem(mContext, R.array.PIR_Sensitivity_785,
                    CameraSettingFragment_785.videoArraysen[Integer.valueOf(sensitivity)]));
        } else if ("109".equals(productID) || "110".equals(productID)) {
            mTvPriSen.setText(FormatUtils.getNativeStringListItem(mContext, R.array.PIR_Sensitivity_l3,
                    CameraSettingFragment_785.videoArraysen[Integer.valueOf(sensitivity)]));
        } else if (productID.equalsIgnoreCase("101")) {
            mTvPriSen.setText(FormatUtils.getNativeStringListItem(mContext, R.array.PIR_Sensitivity_785,
                    CameraSettingFragment_785.videoArraysen[Integer.valueOf(sensitivity)]));
        } else if (productID.equalsIgnoreCase("106")) {
            mTvPriSen.setText(FormatUtils.getNativeStringListItem(mContext, R.array.PIR_Sensitivity_302,
                    CameraSettingFragment_785.videoArraysen[Integer.valueOf(sensitivity)]));
        }
        // Depends on the localization above: the warning icon shows only when the unit is now the
        // localized second string.
        warnView.setVisibility(triggerIntervalUnit.equals(getString(R.string.sec)) ? View.VISIBLE : View.GONE);

        mTvpriInt.setText(triggerInterval + triggerIntervalUnit);
        // A time-lapse of "0" is shown as 24 in the current unit; for example "0" with the
        // localized hour string shows 24 followed by that string.
        String s = timelapse + timelapseUnit;
        if (timelapse.equals("0")) {
            s = "24" + timelapseUnit;
        }
        if (s.equals("0")) {
            s = "3Min";
        }

        LogUtil.i("timelapseString" + ":" + s);

        mTvTimelapse.setText(s);

        //时刻保存timelapse_position的值
        String[] Time_Lapse = getResources().getStringArray(R.array.Time_Lapse_785);
        if (productID.equals("109") || productID.equals("110")) {
            Time_Lapse = getResources().getStringArray(R.array.Time_Lapse_l3_sim);
        }
        for (int i = 0; i < Time_Lapse.length; i++) {
            if (Time_Lapse[i].equalsIgnoreCase(mTvTimelapse.getText().toString())) {
                timelapse_position = i;
            }
        }

    }

    /**
     * Reads the current settings from the launching intent; each field is null when its extra is
     * absent.
     */
    private void getIntentValue() {
        sensitivity = getIntent().getStringExtra("Sensitivity");
        triggerInterval = getIntent().getStringExtra("TriggerInterval");
        triggerIntervalUnit = getIntent().getStringExtra("TriggerIntervalUnit");
        timelapseUnit = getIntent().getStringExtra("TimelapseUnit");
        timelapse = getIntent().getStringExtra("Timelapse");
        triggerMode = getIntent().getStringExtra("triggermode");
        productID = getIntent().getStringExtra("ProductID");
    }

    /**
     * Replaces the five-character placeholders warn1, warn2 and warn3 in the explanation string
     * with icons, which is why each span ends five characters past its start.
     */
    private void initExplainText() {
        String s1 = getResources().getString(R.string.trigger_mode_explain0);
        SpannableString s = new SpannableString(s1);
        Drawable icon_warn1 = getResources().getDrawable(R.mipmap.icon_power_warn1);
        // The bounds inset the icon by 5 px on each side; a 40×40 drawable is drawn in the
        // rectangle 5..35, so 30×30.
        icon_warn1.setBounds(5, 5, icon_warn1.getIntrinsicWidth() - 5, icon_warn1.getIntrinsicHeight() - 5);

        Drawable icon_warn2 = getResources().getDrawable(R.mipmap.icon_power_warn2);
        icon_warn2.setBounds(5, 5, icon_warn2.getIntrinsicWidth() - 5, icon_warn2.getIntrinsicHeight() - 5);


        Drawable icon_warn3 = getResources().getDrawable(R.mipmap.icon_power_warn3);
        icon_warn3.setBounds(5, 5, icon_warn3.getIntrinsicWidth() - 5, icon_warn3.getIntrinsicHeight() - 5);

        ImageSpan span1 = new ImageSpan(icon_warn1, ImageSpan.ALIGN_BASELINE);
        ImageSpan span2 = new ImageSpan(icon_warn2, ImageSpan.ALIGN_BASELINE);
        ImageSpan span3 = new ImageSpan(icon_warn3, ImageSpan.ALIGN_BASELINE);

        // lastIndexOf ties each icon to the last occurrence of its placeholder.
        int i1 = s.toString().lastIndexOf("warn1");
        int i2 = s.toString().lastIndexOf("warn2");
        int i3 = s.toString().lastIndexOf("warn3");

        s.setSpan(span1, i1, i1 + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(span2, i2, i2 + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(span3, i3, i3 + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mTvExplain.setText(s);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns another result code and leaves every field and label
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Turns the chosen row back into value and unit. An "off" row becomes 24 hours;
                // otherwise the first unit string found in the label (minute, then second, then
                // hour) sets the letter and is stripped out. For example a label of "5" plus the
                // minute string yields "5" and "m". A label matching none keeps the old fields but
                // still updates the text.
                case TIMELAPSE:
                    timelapse_position = data.getIntExtra("Position", 0);
                    String s;
                    if (productID.equals("109") || productID.equals("110")) {
                        s = FormatUtils.getNativeStringListItem(this,
                                R.array.Time_Lapse_l3_sim, String.valueOf(timelapse_position));
                    } else {
                        s = FormatUtils.getNativeStringListItem(this,
                                R.array.Time_Lapse_785, String.valueOf(timelapse_position));
                    }

                    if (s.toUpperCase().contains("Off".toUpperCase())) {
                        timelapse = "24";
                        timelapseUnit = "h";
                    } else if (s.toUpperCase().contains(getString(R.string.min).toUpperCase())) {
                        timelapseUnit = "m";
                        timelapse = s.toUpperCase().replace(getString(R.string.min).toUpperCase(), "");
                    } else if (s.toUpperCase().contains(getString(R.string.sec).toUpperCase())) {
                        timelapseUnit = "s";
                        timelapse = s.toUpperCase().replace(getString(R.string.sec).toUpperCase(), "");
                    } else if (s.toUpperCase().contains(getString(R.string.hour).toUpperCase())) {
                        timelapseUnit = "h";
                        timelapse = s.toUpperCase().replace(getString(R.string.hour).toUpperCase(), "");
                    }
                    mTvTimelapse.setText(s);
                    break;
                case PIR:
                    // Stores the whole result intent and takes the sensitivity string from it
                    // directly.
                    pirIntentDate = data;
                    sensitivity = data.getStringExtra("Sensitivity");
                    LogUtil.i("sensitivity785back:" + sensitivity);
                    break;
                case SENSITIVITY:
                    // The picker returns a zero-based row, so sensitivity becomes position plus
                    // one; row 0 gives "1", which reads videoArraysen[1].
                    sensitivity = String.valueOf(data.getIntExtra("Position", 0) + 1);
                    // In this handler, product 106 uses the 302 list, and products 109 and 110
                    // use the L3 list.
                    if (productID.equalsIgnoreCase("302")) {
                        mTvPriSen.setText(FormatUtils.getNativeStringListItem(mContext, R.array.PIR_Sensitivity_302,
                                CameraSettingFragment_785.videoArraysen[Integer.valueOf(sensitivity)]));
                    } else if (productID.equalsIgnoreCase("301")) {
                        mTvPriSen.setText(FormatUtils.getNativeStringListItem(mContext, R.array.PIR_Sensitivity_302,
                                CameraSettingFragment_785.videoArraysen[Integer.valueOf(sensitivity)]));
                    } else if (productID.equalsIgnoreCase("105")) {
                        mTvPriSen.setText(FormatUtils.getNativeStringListItem(mContext, R.array.PIR_Sensitivity_785,
                                CameraSettingFragment_785.videoArraysen[Integer.valueOf(sensitivity)]));
                    } else if (productID.equalsIgnoreCase("106")) {
                        mTvPriSen.setText(FormatUtils.getNativeStringListItem(mContext, R.array.PIR_Sensitivity_302,
                                CameraSettingFragment_785.videoArraysen[Integer.valueOf(sensitivity)]));
                    } else if (productID.equalsIgnoreCase("110") || productID.equalsIgnoreCase("109")) {
                        mTvPriSen.setText(FormatUtils.getNativeStringListItem(mContext, R.array.PIR_Sensitivity_l3,
                                CameraSettingFragment_785.videoArraysen[Integer.valueOf(sensitivity)]));
                    } else {
                        mTvPriSen.setText(FormatUtils.getNativeStringListItem(mContext, R.array.PIR_Sensitivity_785,
                                CameraSettingFragment_785.videoArraysen[Integer.valueOf(sensitivity)]));
                    }
                    break;
                case SENSI_MODE:
                    // The chosen row becomes the mode string, which also drives the enable state
                    // through the same cases initValue uses.
                    int position = data.getIntExtra("Position", 0);

                    triggerMode = String.valueOf(position);

                    mTvTriMode.setText(FormatUtils.getNativeStringListItem(
                            this, R.array.newtrigg, String.valueOf(position)));
                    switch (position) {
                        case 0:
                            setTriMode(true);
                            break;
                        case 1:
                            setTriMode(false);
                            break;
                        case 2:
                            setTimeMode();
                            break;
                        default:
                            break;
                    }
                    break;
                case INTERVAL:
                    // Reads the label from the same list getpriIne showed for this product. A
                    // label containing the second string is parsed as seconds. Any other label is
                    // treated as minutes with the minute string stripped; for example "30" plus
                    // the second string yields "30" and "s".
                    int positionn = data.getIntExtra("Position", 0);
                    String s785 = FormatUtils.getNativeStringListItem(mContext, R.array.PIR_Interval_785, String.valueOf(positionn));
                    if (productID.equalsIgnoreCase("110") || productID.equalsIgnoreCase("109")) {
                        s785 = FormatUtils.getNativeStringListItem(mContext, R.array.PIR_Interval_l3, String.valueOf(positionn));
                    }

                    if (s785.toUpperCase().
                            contains(getString(R.string.sec).toUpperCase())) {
                        triggerIntervalUnit = "s";
                        triggerInterval = s785
                                .toUpperCase()
                                .replace(getString(R.string.sec).toUpperCase(), "");
                    } else {
                        triggerIntervalUnit = "m";
                        triggerInterval = s785
                                .toUpperCase()
                                .replace(getString(R.string.min).toUpperCase(), "");
                    }

                    // The warning icon and the explanation text are both shown only for a seconds
                    // interval, matching what initValue does on entry.
                    boolean s785Flag = triggerIntervalUnit.equals("s");
                    warnView.setVisibility(s785Flag ? View.VISIBLE : View.GONE);
                    mTvExplain.setVisibility(s785Flag ? View.VISIBLE : View.GONE);
                    // Shows the picker's label as it is, while the stored value is the uppercased
                    // label with the unit stripped.
                    mTvpriInt.setText(s785);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * With editAble true (mode 0) the sensitivity and interval rows are clickable and time-lapse
     * is not; with false (mode 1) it is the reverse. Text colors and the warning icon follow: gray
     * means disabled.
     */
    private void setTriMode(boolean editAble) {
        mRlTimeLapse.setClickable(!editAble);
        newSen.setClickable(editAble);
        newInt.setClickable(editAble);
        if (!editAble) {
            tv_pir_text_sen.setTextColor(getResources().getColor(R.color.gray_text_explain));
            tv_pir_textint.setTextColor(getResources().getColor(R.color.gray_text_explain));
            warnView.setBackgroundResource(R.mipmap.icon_power_warn2_g);
            tv_time_lapse_text.setTextColor(getResources().getColor(R.color.black_title_text));
        } else {
            tv_pir_text_sen.setTextColor(getResources().getColor(R.color.black_title_text));
            tv_pir_textint.setTextColor(getResources().getColor(R.color.black_title_text));
            warnView.setBackgroundResource(R.mipmap.icon_power_warn2);
            tv_time_lapse_text.setTextColor(getResources().getColor(R.color.gray_text_explain));
        }
    }

    /**
     * Mode 2 enables all three rows and shows every label and the warning icon in their normal
     * colors.
     */
    private void setTimeMode() {
        mRlTimeLapse.setClickable(true);
        newSen.setClickable(true);
        newInt.setClickable(true);
        tv_pir_text_sen.setTextColor(getResources().getColor(R.color.black_title_text));
        tv_pir_textint.setTextColor(getResources().getColor(R.color.black_title_text));
        tv_time_lapse_text.setTextColor(getResources().getColor(R.color.black_title_text));
        warnView.setBackgroundResource(R.mipmap.icon_power_warn2);
    }

    @Override
    protected void clickLeft() {
        Intent intent = new Intent();
        intent.putExtra("triggermode", triggerMode);
        intent.putExtra("Sensitivity", sensitivity);
        intent.putExtra("TriggerInterval", triggerInterval);
        intent.putExtra("TriggerIntervalUnit",
                triggerIntervalUnit.equals(getString(R.string.sec)) || triggerIntervalUnit.equals("s") ? "s"
                        : triggerIntervalUnit.equals(getString(R.string.hour)) || triggerIntervalUnit.equals("h") ? "h" : "m");
        // Localized time-lapse units are turned back into letters; a value that is already a
        // letter matches none of these and is passed on unchanged.
        if (timelapseUnit.equalsIgnoreCase(getString(R.string.min))) {
            timelapseUnit = "m";
        } else if (timelapseUnit.equalsIgnoreCase(getString(R.string.hour))) {
            timelapseUnit = "h";
        } else if (timelapseUnit.equalsIgnoreCase(getString(R.string.sec))) {
            timelapseUnit = "s";
        }
        // A time-lapse of "0" is returned as 24 hours, the same form initValue displays.
        if (timelapse.equalsIgnoreCase("0")) {
            timelapse = "24";
            timelapseUnit = "h";
        }
        intent.putExtra("Timelapse", timelapse);
        intent.putExtra("TimelapseUnit", timelapseUnit);
        // Also returns the displayed time-lapse label, so the caller gets the text as shown
        // alongside the parsed value and unit.
        intent.putExtra("Time_lapse", mTvTimelapse.getText().toString());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
