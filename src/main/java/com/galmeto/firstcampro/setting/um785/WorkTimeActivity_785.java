/*
 * Edits up to four daily time windows, each with an on/off switch, a start and stop hour and
 * minute, and a seven-character week string chosen in DaySelectActivity. onCreate injects the
 * views, then getIntentValue fills them from the launching intent; injection must come first
 * because getIntentValue writes to injected views. Tapping a time row flags its id in spa and
 * opens a wheel picker popup whose scroll listeners write the chosen value back into the flagged
 * row. clickRight forwards every value to DiagramActivity when any window is on, and clickLeft
 * returns the same values to the caller and finishes.
 */
package com.galmeto.firstcampro.setting.um785;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.bean.TimePeriod;
import com.galmeto.firstcampro.utils.FormatUtils;
import com.galmeto.firstcampro.utils.PopupWindowUtil;
import com.galmeto.firstcampro.utils.UovBaseUtils;
import com.galmeto.firstcampro.widget.DrawableTextView;
import com.galmeto.widget.date.wheelview.OnWheelScrollListener;
import com.galmeto.widget.date.wheelview.WheelView;
import com.galmeto.widget.date.wheelview.adapter.NumericWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Overrides the clickLeft and clickRight hooks of BaseActivity: clickLeft hands the edited values
 * back as the activity result, and clickRight opens DiagramActivity with them.
 */
public class WorkTimeActivity_785 extends BaseActivity {
    /**
     * Looked up by R.id.tv_title after super.init in onCreate; setRightTextClickable recolours it
     * to show whether clickRight will act, so it must be assigned before getIntentValue runs.
     */
    private TextView mTvRight;

    // 时间选择器
    private WheelView hour;
    /**
     * getTimePick reassigns both wheels each time a popup is built, and the scroll listeners read
     * these fields, so they refer to the wheels of the most recently opened picker.
     */
    private WheelView min;

    /**
     * Spacer below the form; it gets the popup's height only while a fourth-window time row is
     * being edited, and is hidden again on dismiss.
     */
    @ViewInject(R.id.empty_layout)
    private LinearLayout mEmptyLayout;

    /**
     * Scrolled to the bottom after the spacer grows, so the fourth window's rows are not left
     * under the popup.
     */
    @ViewInject(R.id.scrollView)
    private ScrollView mScrollView;

    // 开/停 1
    @ViewInject(R.id.tv_first_start_hour)
    private DrawableTextView mDtStart1_Hour;
    /**
     * Every hour and minute view holds two-digit text such as "08". getTimePick parses it to place
     * the wheels, the scroll listeners write it back, and clickLeft and clickRight read it.
     */
    @ViewInject(R.id.tv_first_start_min)
    private DrawableTextView mDtStart1_Min;

    @ViewInject(R.id.tv_first_end_hour)
    private DrawableTextView mDtStop1_Hour;
    @ViewInject(R.id.tv_first_end_min)
    private DrawableTextView mDtStop1_Min;

    // 开/停 2
    @ViewInject(R.id.tv_second_start_hour)
    private DrawableTextView mDtStart2_Hour;
    @ViewInject(R.id.tv_second_start_min)
    private DrawableTextView mDtStart2_Min;

    @ViewInject(R.id.tv_second_end_hour)
    private DrawableTextView mDtStop2_Hour;
    @ViewInject(R.id.tv_second_end_min)
    private DrawableTextView mDtStop2_Min;

    // 开/停 3
    @ViewInject(R.id.tv_third_start_hour)
    private DrawableTextView mDtStart3_Hour;
    @ViewInject(R.id.tv_third_start_min)
    private DrawableTextView mDtStart3_Min;

    @ViewInject(R.id.tv_third_end_hour)
    private DrawableTextView mDtStop3_Hour;
    @ViewInject(R.id.tv_third_end_min)
    private DrawableTextView mDtStop3_Min;

    // 开/停 4
    @ViewInject(R.id.tv_fourth_start_hour)
    private DrawableTextView mDtStart4_Hour;
    @ViewInject(R.id.tv_fourth_start_min)
    private DrawableTextView mDtStart4_Min;

    @ViewInject(R.id.tv_fourth_end_hour)
    private DrawableTextView mDtStop4_Hour;
    @ViewInject(R.id.tv_fourth_end_min)
    private DrawableTextView mDtStop4_Min;

    /**
     * These row ids are the keys of spa and the cases of every switch that maps a tapped row to
     * its hour and minute views.
     */
    @ViewInject(R.id.rl_start1_time)
    private RelativeLayout mRlStart1Time;
    @ViewInject(R.id.rl_stop1_time)
    private RelativeLayout mRlStop1Time;

    @ViewInject(R.id.rl_start2_time)
    private RelativeLayout mRlStart2Time;
    @ViewInject(R.id.rl_stop2_time)
    private RelativeLayout mRlStop2Time;

    @ViewInject(R.id.rl_start3_time)
    private RelativeLayout mRlStart3Time;
    @ViewInject(R.id.rl_stop3_time)
    private RelativeLayout mRlStop3Time;

    @ViewInject(R.id.rl_start4_time)
    private RelativeLayout mRlStart4Time;
    @ViewInject(R.id.rl_stop4_time)
    private RelativeLayout mRlStop4Time;

    // 记录那个view是点击的
    private SparseBooleanArray spa = new SparseBooleanArray(4);

    /**
     * Flags the tapped row in spa and highlights its underlines, then builds a picker preset from
     * that row's current text and shows it at the bottom. The dismiss listener undoes the flag,
     * the highlight and the spacer. For the fourth window only, the spacer is sized to the popup
     * and the scroll view is pushed to its end so those rows stay reachable above the popup.
     */
    @Event(value = {R.id.rl_start1_time, R.id.rl_stop1_time, R.id.rl_start2_time, R.id.rl_stop2_time, R.id.rl_start3_time, R.id.rl_stop3_time, R.id.rl_start4_time, R.id.rl_stop4_time})
    private void clickSelectTime(final View view) {
        // Must be set before any wheel scrolls, because both scroll listeners choose the target
        // views by finding the true entry in spa.
        spa.put(view.getId(), true);
        changeTextViewButtonDrawable(view.getId(), true);

        View timePick = getTimePick(view.getId());
        PopupWindow pw = PopupWindowUtil.createPopupWindow(WorkTimeActivity_785.this, timePick);
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Hidden on every dismiss, including dismissals of a fourth-window picker that had
                // made it visible.
                mEmptyLayout.setVisibility(View.GONE);

                changeTextViewButtonDrawable(view.getId(), false);
                // Clearing the flag means a later scroll event, if one arrives, finds no true
                // entry and writes nothing.
                spa.put(view.getId(), false);
            }
        });
        pw.showAtLocation(timePick, Gravity.BOTTOM, 0, 0);
        // Only the two fourth-window rows lie low enough to need the extra space, so only they
        // measure the popup.
        if (view.getId() == R.id.rl_start4_time || view.getId() == R.id.rl_stop4_time) {
            // Measured with no constraints so getMeasuredHeight gives the picker's natural height,
            // which becomes the spacer height.
            pw.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

            // 底部留出与弹窗等高的空白,再滚动到底部
            int height = pw.getContentView().getMeasuredHeight();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, height);
            mEmptyLayout.setLayoutParams(params);
            mEmptyLayout.setVisibility(View.VISIBLE);

            // The 200 ms delay lets the spacer's new height be laid out before fullScroll,
            // otherwise the scroll would stop at the old bottom.
            mScrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
            },200);

        } else {
            // Rows in the first three windows need no padding, so any spacer left from an earlier
            // fourth-window popup is removed.
            mEmptyLayout.setVisibility(View.GONE);
        }
    }

    private int position1;
    private int position2;
    private int position3;

    // 星期
    private String week1 = "1111111";
    /**
     * Each week string is sent as the Week extra to DaySelectActivity, DiagramActivity and the
     * result intent. getIntentValue replaces these defaults with the caller's Week1 to Week4
     * extras, and onActivityResult with the value the day picker returns.
     */
    private String week2 = "1111111";
    private String week3 = "1111111";
    private String week4 = "1111111";

    /**
     * Opens DaySelectActivity for one window, passing a title, the day names from R.array.Day and
     * that window's current week string. The request code chosen here is how onActivityResult
     * knows which window's label and week string to update.
     */
    @Event(value = {R.id.rl_first_day, R.id.rl_second_day, R.id.rl_third_day, R.id.rl_fourth_day})
    private void selectDay(View view) {
        // The annotation registers exactly the four ids in the switch, so every click replaces
        // these defaults.
        int reqCode = 0;
        String currentSethours = null;
        switch (view.getId()) {
            case R.id.rl_first_day:
                reqCode = DAY_REQ_CODE_01;
                currentSethours = week1;
                break;
            case R.id.rl_second_day:
                reqCode = DAY_REQ_CODE_02;
                currentSethours = week2;
                break;
            case R.id.rl_third_day:
                reqCode = DAY_REQ_CODE_03;
                currentSethours = week3;
                break;
            case R.id.rl_fourth_day:
                reqCode = DAY_REQ_CODE_04;
                currentSethours = week4;
                break;
        }
        Intent dayIntent = new Intent(WorkTimeActivity_785.this, DaySelectActivity.class);
        dayIntent.putExtra("Title", getResources().getString(R.string.day));
        dayIntent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(WorkTimeActivity_785.this, R.array.Day));
        dayIntent.putExtra("Week", currentSethours);
        startActivityForResult(dayIntent, reqCode);

    }

    /**
     * Four distinct codes, one per window; onActivityResult ignores any other code.
     */
    private static final int DAY_REQ_CODE_01 = 10001;
    private static final int DAY_REQ_CODE_02 = 10002;
    private static final int DAY_REQ_CODE_03 = 10003;
    private static final int DAY_REQ_CODE_04 = 10004;

    /**
     * Only RESULT_OK is acted on, so backing out of the day picker leaves the label and week
     * string unchanged. For example, an OK result for code 10003 sets the third window's label to
     * the returned DayText and week3 to the returned Week.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            String Week = data.getStringExtra("Week");
            String dayText = data.getStringExtra("DayText");
            switch (requestCode) {
                case DAY_REQ_CODE_01:
                    mTvFirstDay.setText(dayText);
                    week1 = Week;
                    break;
                case DAY_REQ_CODE_02:
                    mTvSecondDay.setText(dayText);
                    week2 = Week;
                    break;
                case DAY_REQ_CODE_03:
                    mTvThirdDay.setText(dayText);
                    week3 = Week;
                    break;
                case DAY_REQ_CODE_04:
                    mTvFourthDay.setText(dayText);
                    week4 = Week;
                    break;
            }
        }
    }

    /**
     * Swaps the underline of both the hour and the minute view of one row: highlighted while its
     * picker is open, plain after dismissal. Ids not listed fall through and change nothing.
     */
    private void changeTextViewButtonDrawable(int id, boolean isClick) {
        switch (id) {
            case R.id.rl_start1_time:
                // setCompoundDrawables draws using the drawable's own bounds, which is why
                // createBottomDrawable sets them. A separate call supplies each view's drawable.
                mDtStart1_Hour.setCompoundDrawables(null, null, null, createBottomDrawable(isClick));
                mDtStart1_Min.setCompoundDrawables(null, null, null, createBottomDrawable(isClick));
                break;
            case R.id.rl_start2_time:
                mDtStart2_Hour.setCompoundDrawables(null, null, null, createBottomDrawable(isClick));
                mDtStart2_Min.setCompoundDrawables(null, null, null, createBottomDrawable(isClick));
                break;
            case R.id.rl_start3_time:
                mDtStart3_Hour.setCompoundDrawables(null, null, null, createBottomDrawable(isClick));
                mDtStart3_Min.setCompoundDrawables(null, null, null, createBottomDrawable(isClick));
                break;
            case R.id.rl_start4_time:
                mDtStart4_Hour.setCompoundDrawables(null, null, null, createBottomDrawable(isClick));
                mDtStart4_Min.setCompoundDrawables(null, null, null, createBottomDrawable(isClick));
                break;
            case R.id.rl_stop1_time:
                mDtStop1_Hour.setCompoundDrawables(null, null, null, createBottomDrawable(isClick));
                mDtStop1_Min.setCompoundDrawables(null, null, null, createBottomDrawable(isClick));
                break;
            case R.id.rl_stop2_time:
                mDtStop2_Hour.setCompoundDrawables(null, null, null, createBottomDrawable(isClick));
                mDtStop2_Min.setCompoundDrawables(null, null, null, createBottomDrawable(isClick));
                break;
            case R.id.rl_stop3_time:
                mDtStop3_Hour.setCompoundDrawables(null, null, null, createBottomDrawable(isClick));
                mDtStop3_Min.setCompoundDrawables(null, null, null, createBottomDrawable(isClick));
                break;
            case R.id.rl_stop4_time:
                mDtStop4_Hour.setCompoundDrawables(null, null, null, createBottomDrawable(isClick));
                mDtStop4_Min.setCompoundDrawables(null, null, null, createBottomDrawable(isClick));
                break;
            default:
                break;
        }
    }

    /**
     * isClick picks the highlighted underline used while a picker is open; false picks the normal
     * one.
     */
    private Drawable createBottomDrawable(boolean isClick) {
        Drawable b = getResources().getDrawable(isClick ? R.mipmap.icon_underline_y : R.mipmap.icon_underline);
        // 这一步必须要做,否则不会显示.
        b.setBounds(0, 0, b.getMinimumWidth(), b.getMinimumHeight());
        return b;
    }

    /**
     * Each day label shows the text for its window's week string; getIntentValue, the on/off
     * toggles and onActivityResult all rewrite it.
     */
    @ViewInject(R.id.rl_first_day)
    private RelativeLayout mRlFirstDay;
    @ViewInject(R.id.tv_first_day)
    private TextView mTvFirstDay;

    @ViewInject(R.id.rl_second_day)
    private RelativeLayout mRlSecondDay;
    @ViewInject(R.id.tv_second_day)
    private TextView mTvSecondDay;

    @ViewInject(R.id.rl_third_day)
    private RelativeLayout mRlThirdDay;
    @ViewInject(R.id.tv_third_day)
    private TextView mTvThirdDay;

    @ViewInject(R.id.rl_fourth_day)
    private RelativeLayout mRlFourthDay;
    @ViewInject(R.id.tv_fourth_day)
    private TextView mTvFourthDay;

    @ViewInject(R.id.rl_start_stop1)
    private RelativeLayout mRlFirstStartStop;

    @ViewInject(R.id.rl_start_stop2)
    private RelativeLayout mRlSecondStartStop;

    /**
     * Background switches between icon_on and icon_off to mirror isShowFirstTime; the second to
     * fourth switch views follow the same pattern.
     */
    @ViewInject(R.id.v_start_stop1)
    private View mVfirstSwitch;

    // 记录是否有开停
    private boolean isShowFirstTime = false;

    /**
     * Holds the first window's time and day rows; shown only while isShowFirstTime is true.
     */
    @ViewInject(R.id.ll_first_time)
    private LinearLayout mLlFirstTime;

    /**
     * Flips the first window on or off, updating its switch icon and time block. Turning it on
     * also refreshes the day label from week1. Turning it off only hides the block: its times and
     * week string are kept, and clickLeft and clickRight still send them, with Start1onoff set to
     * "0". The right button state is then re-evaluated.
     */
    @Event(R.id.rl_start_stop1)
    private void isShowFirstTime(View view) {
        if (isShowFirstTime) {
            isShowFirstTime = false;
            mVfirstSwitch.setBackgroundResource(R.mipmap.icon_off);
            mLlFirstTime.setVisibility(View.GONE);
        } else {
            isShowFirstTime = true;
            mVfirstSwitch.setBackgroundResource(R.mipmap.icon_on);
            mLlFirstTime.setVisibility(View.VISIBLE);
            mTvFirstDay.setText(FormatUtils.getDayText(WorkTimeActivity_785.this, FormatUtils.getNeweek(week1)));
        }
        setRightTextClickable();
    }

    @ViewInject(R.id.v_start_stop2)
    private View mVsecondSwitch;

    private boolean isShowSecondTime = false;
    @ViewInject(R.id.ll_second_time)
    private LinearLayout mLlSecondTime;

    /**
     * Same toggle as for the first window, applied to the second window's views and week2.
     */
    @Event(R.id.rl_start_stop2)
    private void isShowSecondTime(View view) {
        if (isShowSecondTime) {
            isShowSecondTime = false;
            mVsecondSwitch.setBackgroundResource(R.mipmap.icon_off);
            mLlSecondTime.setVisibility(View.GONE);
        } else {
            isShowSecondTime = true;
            mVsecondSwitch.setBackgroundResource(R.mipmap.icon_on);
            mLlSecondTime.setVisibility(View.VISIBLE);
            mTvSecondDay.setText(FormatUtils.getDayText(WorkTimeActivity_785.this, FormatUtils.getNeweek(week2)));
        }
        setRightTextClickable();
    }

    @ViewInject(R.id.v_start_stop3)
    private View mVthirdSwitch;

    private boolean isShowThirdTime = false;
    @ViewInject(R.id.ll_third_time)
    private LinearLayout mLlThirdTime;

    /**
     * Same toggle as for the first window, applied to the third window's views and week3.
     */
    @Event(R.id.rl_start_stop3)
    private void isShowThirdTime(View view) {
        if (isShowThirdTime) {
            isShowThirdTime = false;
            mVthirdSwitch.setBackgroundResource(R.mipmap.icon_off);
            mLlThirdTime.setVisibility(View.GONE);
        } else {
            isShowThirdTime = true;
            mVthirdSwitch.setBackgroundResource(R.mipmap.icon_on);
            mLlThirdTime.setVisibility(View.VISIBLE);
            mTvThirdDay.setText(FormatUtils.getDayText(WorkTimeActivity_785.this, FormatUtils.getNeweek(week3)));
        }
        setRightTextClickable();
    }

    @ViewInject(R.id.v_start_stop4)
    private View mVfourthSwitch;

    private boolean isShowFourthTime = false;
    @ViewInject(R.id.ll_fourth_time)
    private LinearLayout mLlFourthTime;

    /**
     * Same toggle as for the first window, applied to the fourth window's views and week4.
     */
    @Event(R.id.rl_start_stop4)
    private void isShowFourthTime(View view) {
        if (isShowFourthTime) {
            isShowFourthTime = false;
            mVfourthSwitch.setBackgroundResource(R.mipmap.icon_off);
            mLlFourthTime.setVisibility(View.GONE);
        } else {
            isShowFourthTime = true;
            mVfourthSwitch.setBackgroundResource(R.mipmap.icon_on);
            mLlFourthTime.setVisibility(View.VISIBLE);
            mTvFourthDay.setText(FormatUtils.getDayText(WorkTimeActivity_785.this, FormatUtils.getNeweek(week4)));
        }
        setRightTextClickable();
    }

    /**
     * The launching intent itself. clickRight retargets this same object with setClass and adds
     * extras, so DiagramActivity also receives every extra the caller originally supplied.
     */
    private Intent mIntent;

    /**
     * Filled from the Start1onoff to Start4onoff extras and read only by getIntentValue, where "1"
     * means on and any other value means off.
     */
    private String start1onoff;
    private String start2onoff;
    private String start3onoff;
    private String start4onoff;

    // 右边按钮是否可以点击
    private boolean rightClicable = true;

    /**
     * Order matters: views are injected before getIntentValue writes to them, and mTvRight is
     * found before getIntentValue ends with setRightTextClickable.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_time_layout_785);
        UovBaseUtils.inject(this);
        super.init(getResources().getString(R.string.workTime), R.layout.layout_back_with_icon, R.layout.layout_right_button_with_text, getString(R.string.diagram));
        mTvRight = (TextView) findViewById(R.id.tv_title);
        getIntentValue();
        // All eight row ids start as false, so a scroll event that arrives before any row is
        // tapped finds no target and the listeners leave checkedID at -1.
        spa.put(R.id.rl_start1_time, false);
        spa.put(R.id.rl_stop1_time, false);
        spa.put(R.id.rl_start2_time, false);
        spa.put(R.id.rl_stop2_time, false);
        spa.put(R.id.rl_start3_time, false);
        spa.put(R.id.rl_stop3_time, false);
        spa.put(R.id.rl_start4_time, false);
        spa.put(R.id.rl_stop4_time, false);
    }

    /**
     * Does nothing while every window is off. Otherwise it sends each window's on/off flag as "1"
     * or "0", its hour and minute texts and its week string.
     */
    @Override
    protected void clickRight() {
        if (!rightClicable) {
            return;
        }
        mIntent.setClass(WorkTimeActivity_785.this, DiagramActivity.class);
        // Uses the same "1"/"0" encoding that getIntentValue reads from the caller.
        mIntent.putExtra("Start1onoff", isShowFirstTime ? "1" : "0");//1:开  0:关
        mIntent.putExtra("Start1Hour", mDtStart1_Hour.getText().toString());//开始时间
        mIntent.putExtra("Start1Min", mDtStart1_Min.getText().toString());
        mIntent.putExtra("Stop1Hour", mDtStop1_Hour.getText().toString());//结束时间
        mIntent.putExtra("Stop1Min", mDtStop1_Min.getText().toString());
        mIntent.putExtra("Start2Hour", mDtStart2_Hour.getText().toString());
        mIntent.putExtra("Start2Min", mDtStart2_Min.getText().toString());
        mIntent.putExtra("Stop2Hour", mDtStop2_Hour.getText().toString());
        mIntent.putExtra("Stop2Min", mDtStop2_Min.getText().toString());
        mIntent.putExtra("Start2onoff", isShowSecondTime ? "1" : "0");
        mIntent.putExtra("Start3Hour", mDtStart3_Hour.getText().toString());
        mIntent.putExtra("Start3Min", mDtStart3_Min.getText().toString());
        mIntent.putExtra("Stop3Hour", mDtStop3_Hour.getText().toString());
        mIntent.putExtra("Stop3Min", mDtStop3_Min.getText().toString());
        mIntent.putExtra("Start3onoff", isShowThirdTime ? "1" : "0");
        mIntent.putExtra("Start4Hour", mDtStart4_Hour.getText().toString());
        mIntent.putExtra("Start4Min", mDtStart4_Min.getText().toString());
        mIntent.putExtra("Stop4Hour", mDtStop4_Hour.getText().toString());
        mIntent.putExtra("Stop4Min", mDtStop4_Min.getText().toString());
        mIntent.putExtra("Start4onoff", isShowFourthTime ? "1" : "0");

        mIntent.putExtra("Week1", week1);
        mIntent.putExtra("Week2", week2);
        mIntent.putExtra("Week3", week3);
        mIntent.putExtra("Week4", week4);

        // Started without a request code, so nothing comes back here and this activity stays
        // beneath DiagramActivity.
        startActivity(mIntent);
    }

    private List<TimePeriod> list;

    /**
     * For each of the four windows, an on/off extra of "1" shows its block, sets its day label
     * from the week string and splits its Start and Stop extras into hour and minute views. Any
     * other value hides the block and leaves the time views as the layout defines them. The on/off
     * extras must be present, and an enabled window's Start and Stop must contain ':'.
     */
    private void getIntentValue() {
        list = new ArrayList<>();
        mIntent = getIntent();

        start1onoff = mIntent.getStringExtra("Start1onoff");
        start2onoff = mIntent.getStringExtra("Start2onoff");
        start3onoff = mIntent.getStringExtra("Start3onoff");
        start4onoff = mIntent.getStringExtra("Start4onoff");

        week1 = mIntent.getStringExtra("Week1");
        week2 = mIntent.getStringExtra("Week2");
        week3 = mIntent.getStringExtra("Week3");
        week4 = mIntent.getStringExtra("Week4");

        if (start1onoff.equals("1")) {
            // 设置相应的天
            mTvFirstDay.setText(FormatUtils.getDayText(WorkTimeActivity_785.this, FormatUtils.getNeweek(week1)));

            isShowFirstTime = true;
            mVfirstSwitch.setBackgroundResource(R.mipmap.icon_on);
            mLlFirstTime.setVisibility(View.VISIBLE);

            String temp1 = mIntent.getStringExtra("Start1");//08:44
            String temp2 = mIntent.getStringExtra("Stop1");
            // Index 0 is the hour part and index 1 the minute part, so "08:44" puts "08" in the
            // hour view and "44" in the minute view.
            mDtStart1_Hour.setText(temp1.split(":")[0]);
            mDtStart1_Min.setText(temp1.split(":")[1]);
            mDtStop1_Hour.setText(temp2.split(":")[0]);
            mDtStop1_Min.setText(temp2.split(":")[1]);
        } else {
            isShowFirstTime = false;
            mVfirstSwitch.setBackgroundResource(R.mipmap.icon_off);
            mLlFirstTime.setVisibility(View.GONE);
        }

        if (start2onoff.equals("1")) {
            mTvSecondDay.setText(FormatUtils.getDayText(WorkTimeActivity_785.this, FormatUtils.getNeweek(week2)));

            isShowSecondTime = true;
            mVsecondSwitch.setBackgroundResource(R.mipmap.icon_on);
            mLlSecondTime.setVisibility(View.VISIBLE);

            String temp1str = mIntent.getStringExtra("Start2");
            String temp2str = mIntent.getStringExtra("Stop2");
            mDtStart2_Hour.setText(temp1str.split(":")[0]);
            mDtStart2_Min.setText(temp1str.split(":")[1]);
            mDtStop2_Hour.setText(temp2str.split(":")[0]);
            mDtStop2_Min.setText(temp2str.split(":")[1]);
        } else {
            isShowSecondTime = false;
            mVsecondSwitch.setBackgroundResource(R.mipmap.icon_off);
            mLlSecondTime.setVisibility(View.GONE);
        }

        if (start3onoff.equals("1")) {
            mTvThirdDay.setText(FormatUtils.getDayText(WorkTimeActivity_785.this, FormatUtils.getNeweek(week3)));

            isShowThirdTime = true;
            mVthirdSwitch.setBackgroundResource(R.mipmap.icon_on);
            mLlThirdTime.setVisibility(View.VISIBLE);

            String temp1str = mIntent.getStringExtra("Start3");
            String temp2str = mIntent.getStringExtra("Stop3");
            mDtStart3_Hour.setText(temp1str.split(":")[0]);
            mDtStart3_Min.setText(temp1str.split(":")[1]);
            mDtStop3_Hour.setText(temp2str.split(":")[0]);
            mDtStop3_Min.setText(temp2str.split(":")[1]);
        } else {
            isShowThirdTime = false;
            mVthirdSwitch.setBackgroundResource(R.mipmap.icon_off);
            mLlThirdTime.setVisibility(View.GONE);
        }

        if (start4onoff.equals("1")) {
            mTvFourthDay.setText(FormatUtils.getDayText(WorkTimeActivity_785.this, FormatUtils.getNeweek(week4)));

            isShowFourthTime = true;
            mVfourthSwitch.setBackgroundResource(R.mipmap.icon_on);
            mLlFourthTime.setVisibility(View.VISIBLE);

            String temp1str = mIntent.getStringExtra("Start4");
            String temp2str = mIntent.getStringExtra("Stop4");
            mDtStart4_Hour.setText(temp1str.split(":")[0]);
            mDtStart4_Min.setText(temp1str.split(":")[1]);
            mDtStop4_Hour.setText(temp2str.split(":")[0]);
            mDtStop4_Min.setText(temp2str.split(":")[1]);
        } else {
            isShowFourthTime = false;
            mVfourthSwitch.setBackgroundResource(R.mipmap.icon_off);
            mLlFourthTime.setVisibility(View.GONE);
        }

        // Sets the right button state from the four switches just restored, before the user can
        // press it.
        setRightTextClickable();
    }

    /**
     * 这个函数用来判断右边的按钮是否可以点击
     */
    private void setRightTextClickable() {
        // With any window on, the right text turns black and clickRight acts; with all four off it
        // turns gray and clickRight returns at once.
        if (isShowFirstTime || isShowSecondTime || isShowThirdTime || isShowFourthTime) {
            mTvRight.setTextColor(getResources().getColor(R.color.black_title_text));
            rightClicable = true;
        } else {
            mTvRight.setTextColor(getResources().getColor(R.color.gray_text_explain));
            rightClicable = false;
        }
    }

    /**
     * Builds a new picker view on each call, with a non-cyclic hour wheel from 0 to 23 and a
     * minute wheel from 0 to 59, both zero-padded and showing seven items. Both wheels are preset
     * from the tapped row's current texts, and the scroll listeners are attached so finished
     * scrolls write back to that row.
     */
    private View getTimePick(int id) {
        // 当前编辑的小时和分钟
        String hourText = "";
        String minText = "";

        LayoutInflater inflater = LayoutInflater.from(this);
        View layout = inflater.inflate(R.layout.wheel_time_picker, null);
        // 设置小时
        hour = (WheelView) layout.findViewById(R.id.hours);
        // The range starts at 0, so each wheel index equals the hour it shows; the minute wheel
        // below has the same property, and the preset and the listeners rely on it.
        NumericWheelAdapter hourAdapter = new NumericWheelAdapter(this, 0, 23, "%02d");
        hourAdapter.setLabel("");
        hour.setViewAdapter(hourAdapter);
        // 是否能够循环滚动
        hour.setCyclic(false);
        hour.addScrollingListener(hourScrollListener);

        // 设置分钟
        min = (WheelView) layout.findViewById(R.id.min);
        NumericWheelAdapter minAdapter = new NumericWheelAdapter(this, 0, 59, "%02d");
        minAdapter.setLabel("");
        min.setViewAdapter(minAdapter);
        // 是否能够循环滚动
        min.setCyclic(false);
        min.addScrollingListener(minScrollListener);

        // 设置显示个数
        hour.setVisibleItems(7);
        min.setVisibleItems(7);

        switch (id) {
            case R.id.rl_start1_time:
                hourText = mDtStart1_Hour.getText().toString();
                minText = mDtStart1_Min.getText().toString();
                break;
            case R.id.rl_stop1_time:
                hourText = mDtStop1_Hour.getText().toString();
                minText = mDtStop1_Min.getText().toString();
                break;
            case R.id.rl_start2_time:
                hourText = mDtStart2_Hour.getText().toString();
                minText = mDtStart2_Min.getText().toString();
                break;
            case R.id.rl_stop2_time:
                hourText = mDtStop2_Hour.getText().toString();
                minText = mDtStop2_Min.getText().toString();
                break;
            case R.id.rl_start3_time:
                hourText = mDtStart3_Hour.getText().toString();
                minText = mDtStart3_Min.getText().toString();
                break;
            case R.id.rl_stop3_time:
                hourText = mDtStop3_Hour.getText().toString();
                minText = mDtStop3_Min.getText().toString();
                break;
            case R.id.rl_start4_time:
                hourText = mDtStart4_Hour.getText().toString();
                minText = mDtStart4_Min.getText().toString();
                break;
            case R.id.rl_stop4_time:
                hourText = mDtStop4_Hour.getText().toString();
                minText = mDtStop4_Min.getText().toString();
                break;
            default:
                break;
        }

        // 第一位是0则取个位,否则取两位
        int hoursProgress = (hourText.substring(0, 1).equals("0")) ?
                Integer.parseInt(hourText.substring(1, 2)) :
                Integer.parseInt(hourText);
        // The row text must be at least two characters for this check; "08" gives 8 and "45" gives
        // 45.
        int minProgress = (minText.substring(0, 1).equals("0")) ?
                Integer.parseInt(minText.substring(1, 2)) :
                Integer.parseInt(minText);

        // 设置当前选择的时间
        hour.setCurrentItem(hoursProgress);
        min.setCurrentItem(minProgress);

        return layout;
    }

    /**
     * When a scroll on the hour wheel settles, writes its value zero-padded into the hour view of
     * the row flagged true in spa. The loop keeps the last true entry it finds; clickSelectTime
     * sets a flag and the dismiss listener clears it, so one row is normally flagged.
     */
    OnWheelScrollListener hourScrollListener = new OnWheelScrollListener() {

        @Override
        public void onScrollingFinished(WheelView wheel) {
            int currentItem = hour.getCurrentItem();

            int checkedID = -1;
            for (int i = 0; i < spa.size(); i++) {
                if (spa.valueAt(i)) {
                    checkedID = spa.keyAt(i);
                }
            }

            // Pads single digits only, so item 7 becomes "07" and item 12 becomes "12", matching
            // the two-character form getTimePick parses.
            String result = String.valueOf((currentItem < 10 ? ("0" + currentItem) : currentItem));

            switch (checkedID) {
                case R.id.rl_start1_time:
                    mDtStart1_Hour.setText(result);
                    break;
                case R.id.rl_stop1_time:
                    mDtStop1_Hour.setText(result);
                    break;
                case R.id.rl_start2_time:
                    mDtStart2_Hour.setText(result);
                    break;
                case R.id.rl_stop2_time:
                    mDtStop2_Hour.setText(result);
                    break;
                case R.id.rl_start3_time:
                    mDtStart3_Hour.setText(result);
                    break;
                case R.id.rl_stop3_time:
                    mDtStop3_Hour.setText(result);
                    break;
                case R.id.rl_start4_time:
                    mDtStart4_Hour.setText(result);
                    break;
                case R.id.rl_stop4_time:
                    mDtStop4_Hour.setText(result);
                    break;
                default:
                    break;
            }
        }

        // Nothing needs to happen when scrolling starts; only the settled value is written.
        @Override
        public void onScrollingStarted(WheelView wheel) {

        }
    };

    /**
     * Same lookup as hourScrollListener, but writes the minute wheel's value into the flagged
     * row's minute view.
     */
    OnWheelScrollListener minScrollListener = new OnWheelScrollListener() {

        @Override
        public void onScrollingFinished(WheelView wheel) {
            int currentItem = min.getCurrentItem();

            int checkedID = -1;
            for (int i = 0; i < spa.size(); i++) {
                if (spa.valueAt(i)) {
                    checkedID = spa.keyAt(i);
                }
            }

            // Item 5 becomes "05" and item 30 becomes "30".
            String result = String.valueOf((currentItem < 10 ? ("0" + currentItem) : currentItem));

            switch (checkedID) {
                case R.id.rl_start1_time:
                    mDtStart1_Min.setText(result);
                    break;
                case R.id.rl_stop1_time:
                    mDtStop1_Min.setText(result);
                    break;
                case R.id.rl_start2_time:
                    mDtStart2_Min.setText(result);
                    break;
                case R.id.rl_stop2_time:
                    mDtStop2_Min.setText(result);
                    break;
                case R.id.rl_start3_time:
                    mDtStart3_Min.setText(result);
                    break;
                case R.id.rl_stop3_time:
                    mDtStop3_Min.setText(result);
                    break;
                case R.id.rl_start4_time:
                    mDtStart4_Min.setText(result);
                    break;
                case R.id.rl_stop4_time:
                    mDtStop4_Min.setText(result);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onScrollingStarted(WheelView wheel) {

        }
    };

    /**
     * Formats every window's start and stop time with the setting_work_time_time_foramt resource,
     * then returns all four windows as the activity result, including those switched off, and
     * finishes. The keys match the ones getIntentValue reads, so a caller that passes them back
     * reopens the same state, provided the format keeps ':' between hour and minute for the split
     * there.
     */
    @Override
    protected void clickLeft() {
        // 开/停 1
        String startTime1 = String.format(getResources().getString(R.string.setting_work_time_time_foramt),
                mDtStart1_Hour.getText().toString(), mDtStart1_Min.getText().toString());
        String stopTime1 = String.format(getResources().getString(R.string.setting_work_time_time_foramt),
                mDtStop1_Hour.getText().toString(), mDtStop1_Min.getText().toString());

        // 开/停 2
        String startTime2 = String.format(getResources().getString(R.string.setting_work_time_time_foramt),
                mDtStart2_Hour.getText().toString(), mDtStart2_Min.getText().toString());
        String stopTime2 = String.format(getResources().getString(R.string.setting_work_time_time_foramt),
                mDtStop2_Hour.getText().toString(), mDtStop2_Min.getText().toString());

        // 开/停 3
        String startTime3 = String.format(getResources().getString(R.string.setting_work_time_time_foramt),
                mDtStart3_Hour.getText().toString(), mDtStart3_Min.getText().toString());
        String stopTime3 = String.format(getResources().getString(R.string.setting_work_time_time_foramt),
                mDtStop3_Hour.getText().toString(), mDtStop3_Min.getText().toString());

        // 开/停 4
        String startTime4 = String.format(getResources().getString(R.string.setting_work_time_time_foramt),
                mDtStart4_Hour.getText().toString(), mDtStart4_Min.getText().toString());
        String stopTime4 = String.format(getResources().getString(R.string.setting_work_time_time_foramt),
                mDtStop4_Hour.getText().toString(), mDtStop4_Min.getText().toString());

        // A fresh intent, so the result carries only the keys put below and none of the caller's
        // original extras.
        Intent data = new Intent();

        data.putExtra("Start1onoff",isShowFirstTime ? "1" : "0");
        data.putExtra("Start1", startTime1);
        data.putExtra("Stop1", stopTime1);

        data.putExtra("Start2", startTime2);
        data.putExtra("Stop2", stopTime2);
        data.putExtra("Start2onoff",isShowSecondTime ? "1" : "0");

        data.putExtra("Start3", startTime3);
        data.putExtra("Stop3", stopTime3);
        data.putExtra("Start3onoff",isShowThirdTime ? "1" : "0");

        data.putExtra("Start4", startTime4);
        data.putExtra("Stop4", stopTime4);

        data.putExtra("Start4onoff",isShowFourthTime ? "1" : "0");

        data.putExtra("Week1", week1);
        data.putExtra("Week2", week2);
        data.putExtra("Week3", week3);
        data.putExtra("Week4", week4);

        // The result must be set before finish so the caller receives it as RESULT_OK.
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    private int position4 = 0;

    /**
     * Converts hour and minute texts to a total count of minutes. A leading zero is dropped before
     * parsing, so "08" and "30" give 8 * 60 + 30 = 510.0. Both texts need at least two characters
     * for the leading-zero check.
     */
    private float getTotalMinuts(String hoursText, String minutsText) {
        String hours = hoursText.substring(0, 1).equals("0") ? hoursText.substring(1, 2) : hoursText;
        String minuts = minutsText.substring(0, 1).equals("0") ? minutsText.substring(1, 2) : minutsText;

        return Float.parseFloat(hours) * 60 + Float.parseFloat(minuts);
    }
}
