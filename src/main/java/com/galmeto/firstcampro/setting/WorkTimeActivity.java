/*
 * Lets the user edit two optional daily time windows, each with a start and a stop hour and minute
 * and its own on/off switch, and returns them to the caller. Initial values come from the intent
 * extras "Start1onoff", "Start1", "Stop1", "Start2onoff", "Start2" and "Stop2". Tapping a start or
 * stop row opens a wheel picker popup, and `spa` records which row is open so the scroll listeners
 * know which text views to update. After each change, the visible windows are turned into minute
 * ranges, split at midnight, sorted and merged into text labels, and the ranges are passed to the
 * graphical view. The back action packs the edited values into a result intent with RESULT_OK.
 */
package com.galmeto.firstcampro.setting;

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
import android.widget.TextView;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.bean.TimePeriod;
import com.galmeto.firstcampro.utils.PopupWindowUtil;
import com.galmeto.firstcampro.utils.UovBaseUtils;
import com.galmeto.firstcampro.widget.DrawableTextView;
import com.galmeto.firstcampro.widget.TimePeriodView;
import com.galmeto.widget.date.wheelview.OnWheelScrollListener;
import com.galmeto.widget.date.wheelview.WheelView;
import com.galmeto.widget.date.wheelview.adapter.NumericWheelAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class WorkTimeActivity extends BaseActivity {

	/**
	 * Maps each of the four row ids to whether its picker is open. onCreate seeds all four with
	 * false, a click sets the row to true, and dismissing the popup sets it back to false; the
	 * scroll listeners use the last key found true.
	 */
	private SparseBooleanArray spa = new SparseBooleanArray(4);
	@ViewInject(R.id.rl_start1_time)
	private RelativeLayout mRlStart1Time;

	@ViewInject(R.id.rl_stop1_time)
	private RelativeLayout mRlStop1Time;

	@ViewInject(R.id.rl_start2_time)
	private RelativeLayout mRlStart2Time;

	@ViewInject(R.id.rl_stop2_time)
	private RelativeLayout mRlStop2Time;

	@ViewInject(R.id.v_start_stop1)
	private View mVfirstSwitch;

	@ViewInject(R.id.v_start_stop2)
	private View mVsecondSwitch;

	@ViewInject(R.id.ll_second_time)
	private LinearLayout mLlSecondTime;

	@ViewInject(R.id.ll_first_time)
	private LinearLayout mLlFirstTime;

	@ViewInject(R.id.tv_first_start_hour)
	private DrawableTextView mDtStart1_Hour;

	@ViewInject(R.id.tv_first_start_min)
	private DrawableTextView mDtStart1_Min;

	@ViewInject(R.id.tv_first_end_hour)
	private DrawableTextView mDtStop1_Hour;

	@ViewInject(R.id.tv_first_end_min)
	private DrawableTextView mDtStop1_Min;

	@ViewInject(R.id.tv_second_start_hour)
	private DrawableTextView mDtStart2_Hour;

	@ViewInject(R.id.tv_second_start_min)
	private DrawableTextView mDtStart2_Min;

	@ViewInject(R.id.tv_second_end_hour)
	private DrawableTextView mDtStop2_Hour;

	@ViewInject(R.id.tv_second_end_min)
	private DrawableTextView mDtStop2_Min;

	@ViewInject(R.id.ll_time_period)
	private LinearLayout mLlTimePeriod;

	@ViewInject(R.id.rl_start_stop1)
	private RelativeLayout mRlFirstStartStop;
	@ViewInject(R.id.rl_start_stop2)
	private RelativeLayout mRlSecondStartStop;

	@ViewInject(R.id.tp)
	private TimePeriodView mTpView;

	private boolean isShowFirstTime = true;// 第一个时段是否显示
	private boolean isShowSecondTime = true;// 第二个时段是否显示

	/**
	 * Order matters here: the row is marked open before the picker exists, so wheel scrolls are
	 * routed to it. The picker is preloaded from the row's current text.
	 */
	@Event(value = { R.id.rl_start1_time, R.id.rl_stop1_time,
			R.id.rl_start2_time, R.id.rl_stop2_time })
	private void clickSelectTime(final View view) {
		spa.put(view.getId(), true);
		changeTextViewButtonDrawable(view.getId(), true);
		View timePick = getTimePick(view.getId());
		PopupWindow pw = PopupWindowUtil.createPopupWindow(this, timePick);
		pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// Recomputing here makes the summary and graph show the wheel edits made while the
				// popup was open.
				setTimePeriod();
				changeTextViewButtonDrawable(view.getId(), false);
				spa.put(view.getId(), false);
			}
		});
		pw.showAtLocation(timePick, Gravity.BOTTOM, 0, 0);
	}

	/**
	 * Swaps the underline drawable under both the hour and minute views of the tapped row; ids
	 * other than the four rows are ignored.
	 */
	private void changeTextViewButtonDrawable(int dialogId, boolean isSelect) {
		switch (dialogId) {
		case R.id.rl_start1_time:
			mDtStart1_Hour.setCompoundDrawables(null, null, null,
					createBottomDrawable(isSelect));
			mDtStart1_Min.setCompoundDrawables(null, null, null,
					createBottomDrawable(isSelect));
			break;
		case R.id.rl_stop1_time:
			mDtStop1_Hour.setCompoundDrawables(null, null, null,
					createBottomDrawable(isSelect));
			mDtStop1_Min.setCompoundDrawables(null, null, null,
					createBottomDrawable(isSelect));
			break;
		case R.id.rl_start2_time:
			mDtStart2_Hour.setCompoundDrawables(null, null, null,
					createBottomDrawable(isSelect));
			mDtStart2_Min.setCompoundDrawables(null, null, null,
					createBottomDrawable(isSelect));
			break;
		case R.id.rl_stop2_time:
			mDtStop2_Hour.setCompoundDrawables(null, null, null,
					createBottomDrawable(isSelect));
			mDtStop2_Min.setCompoundDrawables(null, null, null,
					createBottomDrawable(isSelect));
			break;

		default:
			break;
		}
	}

	private Drawable createBottomDrawable(boolean isSelect) {
		Drawable anim;
		if (isSelect)
			anim = getResources().getDrawable(R.mipmap.icon_underline_y);
		else
			anim = getResources().getDrawable(R.mipmap.icon_underline);
		// setCompoundDrawables draws using the drawable's own bounds, so without this the
		// underline would have zero size and not show.
		anim.setBounds(0, 0, anim.getMinimumWidth(), anim.getMinimumHeight());
		return anim;
	}

	/**
	 * Raw minute ranges, from 0 to 1440, for the enabled windows; rebuilt by setTimePeriod and
	 * initTimerPeriod and handed to the TimePeriodView.
	 */
	private List<TimePeriod> list;

	@Event(value = { R.id.rl_start_stop1 })
	private void isShowFirstTime(View v) {
		// The flag and the layout visibility are changed together because setTimePeriod decides
		// what to include by visibility, not by the flag.
		if (isShowFirstTime) {
			isShowFirstTime = false;
			mVfirstSwitch.setBackgroundResource(R.mipmap.icon_off);
			mLlFirstTime.setVisibility(View.GONE);
		} else {
			isShowFirstTime = true;
			mVfirstSwitch.setBackgroundResource(R.mipmap.icon_on);
			mLlFirstTime.setVisibility(View.VISIBLE);
		}
		// With both windows off, the whole day is shown as one period instead of an empty summary.
		if (!isShowFirstTime && !isShowSecondTime)
			initTimerPeriod();
		else
			setTimePeriod();
	}

	@Event(value = { R.id.rl_start_stop2 })
	private void isShowSecondTime(View v) {
		if (isShowSecondTime) {
			isShowSecondTime = false;
			mVsecondSwitch.setBackgroundResource(R.mipmap.icon_off);
			mLlSecondTime.setVisibility(View.GONE);
		} else {
			isShowSecondTime = true;
			mVsecondSwitch.setBackgroundResource(R.mipmap.icon_on);
			mLlSecondTime.setVisibility(View.VISIBLE);
		}
		if (!isShowFirstTime && !isShowSecondTime)
			initTimerPeriod();
		else
			setTimePeriod();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_work_time_layout);
		// getIntentValue reads the annotated view fields, so it runs after setContentView and
		// inject.
		UovBaseUtils.inject(this);
		super.init(getResources().getString(R.string.startStop),
				R.layout.layout_back_with_icon, 0);
		getIntentValue();

		// All four keys start false, so a scroll before any picker opens finds no row and updates
		// nothing.
		spa.put(R.id.rl_start1_time, false);
		spa.put(R.id.rl_stop1_time, false);
		spa.put(R.id.rl_start2_time, false);
		spa.put(R.id.rl_stop2_time, false);
	}

	/**
	 * Times are expected as hour and minute separated by a colon, e.g. "08:30" gives "08" and
	 * "30". When a switch value is not "1", that window is hidden and its views keep their layout
	 * text.
	 */
	private void getIntentValue() {
		list = new ArrayList<>();
		String onoff1 = getIntent().getStringExtra("Start1onoff");
		String onoff2 = getIntent().getStringExtra("Start2onoff");
		if (onoff1.equals("1")) {
			isShowFirstTime = true;
			mVfirstSwitch.setBackgroundResource(R.mipmap.icon_on);
			mLlFirstTime.setVisibility(View.VISIBLE);
			String start1 = getIntent().getStringExtra("Start1");
			String stop1 = getIntent().getStringExtra("Stop1");
			mDtStart1_Hour.setText(start1.split(":")[0]);
			mDtStart1_Min.setText(start1.split(":")[1]);
			mDtStop1_Hour.setText(stop1.split(":")[0]);
			mDtStop1_Min.setText(stop1.split(":")[1]);
		} else {
			isShowFirstTime = false;
			mVfirstSwitch.setBackgroundResource(R.mipmap.icon_off);
			mLlFirstTime.setVisibility(View.GONE);
		}
		if (onoff2.equals("1")) {
			isShowSecondTime = true;
			mVsecondSwitch.setBackgroundResource(R.mipmap.icon_on);
			mLlSecondTime.setVisibility(View.VISIBLE);
			String start2 = getIntent().getStringExtra("Start2");
			String stop2 = getIntent().getStringExtra("Stop2");
			mDtStart2_Hour.setText(start2.split(":")[0]);
			mDtStart2_Min.setText(start2.split(":")[1]);
			mDtStop2_Hour.setText(stop2.split(":")[0]);
			mDtStop2_Min.setText(stop2.split(":")[1]);
		} else {
			isShowSecondTime = false;
			mVsecondSwitch.setBackgroundResource(R.mipmap.icon_off);
			mLlSecondTime.setVisibility(View.GONE);
		}
		if (onoff1.equals("0") && onoff2.equals("0"))
			initTimerPeriod();
		else
			setTimePeriod();
	}

	/**
	 * Wheels of the most recently built picker; the scroll listeners read their current item.
	 */
	private WheelView hour;
	private WheelView min;

	OnWheelScrollListener hourScrollListener = new OnWheelScrollListener() {
		@Override
		public void onScrollingStarted(WheelView wheel) {
		}

		@Override
		public void onScrollingFinished(WheelView wheel) {
			// keyId stays -1 when no row is open, so no case matches and nothing changes.
			int time = hour.getCurrentItem();
			int keyId = -1;
			for (int i = 0; i < spa.size(); i++) {
				if (spa.valueAt(i))
					keyId = spa.keyAt(i);
			}
			// Zero-pads to two digits, e.g. item 7 gives "07", matching the format the parsers and
			// getTotalMinuts read back.
			String timeStr = time < 10 ? ("0" + time) : String.valueOf(time);
			switch (keyId) {
			case R.id.rl_start1_time:
				mDtStart1_Hour.setText(timeStr);
				break;
			case R.id.rl_stop1_time:
				mDtStop1_Hour.setText(timeStr);
				break;
			case R.id.rl_start2_time:
				mDtStart2_Hour.setText(timeStr);
				break;
			case R.id.rl_stop2_time:
				mDtStop2_Hour.setText(timeStr);
				break;
			}
		}
	};
	
	OnWheelScrollListener minScrollListener = new OnWheelScrollListener() {
		@Override
		public void onScrollingStarted(WheelView wheel) {
		}

		@Override
		public void onScrollingFinished(WheelView wheel) {
			int time = min.getCurrentItem();
			int keyId = -1;
			for (int i = 0; i < spa.size(); i++) {
				if (spa.valueAt(i))
					keyId = spa.keyAt(i);
			}
			// Same padding as the hour wheel: item 5 becomes "05".
			String timeStr = time < 10 ? ("0" + time) : String.valueOf(time);

			switch (keyId) {
			case R.id.rl_start1_time:
				mDtStart1_Min.setText(timeStr);
				break;
			case R.id.rl_stop1_time:
				mDtStop1_Min.setText(timeStr);
				break;
			case R.id.rl_start2_time:
				mDtStart2_Min.setText(timeStr);
				break;
			case R.id.rl_stop2_time:
				mDtStop2_Min.setText(timeStr);
				break;

			}
		}
	};

	/**
	 * Builds a fresh picker with an hour wheel from 0 to 23 and a minute wheel from 0 to 59, both
	 * shown as two digits. It rebinds the hour and min fields, and its starting position comes
	 * from the tapped row.
	 */
	@SuppressWarnings("deprecation")
	private View getTimePick(int dialogId) {
		LayoutInflater mInflater = LayoutInflater.from(this);
		View view = mInflater.inflate(R.layout.wheel_time_picker, null);

		hour = (WheelView) view.findViewById(R.id.hours);
		NumericWheelAdapter hourAdapter = new NumericWheelAdapter(this, 0, 23,
				"%02d");
		hourAdapter.setLabel("");
		hour.setViewAdapter(hourAdapter);
		hour.setCyclic(false);
		hour.addScrollingListener(hourScrollListener);

		min = (WheelView) view.findViewById(R.id.min);
		NumericWheelAdapter minAdapter = new NumericWheelAdapter(this, 0, 59,
				"%02d");
		minAdapter.setLabel("");
		min.setViewAdapter(minAdapter);
		min.setCyclic(false);
		min.addScrollingListener(minScrollListener);

		hour.setVisibleItems(7);
		min.setVisibleItems(7);

		String hourTxt = "", minTxt = "";
		switch (dialogId) {
		case R.id.rl_start1_time:
			hourTxt = mDtStart1_Hour.getText().toString();
			minTxt = mDtStart1_Min.getText().toString();
			break;
		case R.id.rl_stop1_time:
			hourTxt = mDtStop1_Hour.getText().toString();
			minTxt = mDtStop1_Min.getText().toString();
			break;
		case R.id.rl_start2_time:
			hourTxt = mDtStart2_Hour.getText().toString();
			minTxt = mDtStart2_Min.getText().toString();
			break;
		case R.id.rl_stop2_time:
			hourTxt = mDtStop2_Hour.getText().toString();
			minTxt = mDtStop2_Min.getText().toString();
			break;
		}
		// A leading zero is dropped before parsing, e.g. "08" parses "8" giving 8 and "15" gives
		// 15, so the wheel index equals the hour.
		int firstHour = hourTxt
				.substring(0, 1).equals("0") ? Integer.parseInt(hourTxt
								.substring(1, 2)) : Integer.parseInt(hourTxt);
		int firstMin = minTxt
				.substring(0, 1).equals("0") ? Integer.parseInt(minTxt
						.substring(1, 2)) : Integer.parseInt(minTxt);
		// Item index equals the value because both adapters start at 0.
		hour.setCurrentItem(firstHour);
		min.setCurrentItem(firstMin);
		return view;
	}

	@Override
	protected void clickLeft() {
		// All four times are formatted with the same string resource and returned even when their
		// window is switched off; only the on/off extras tell the caller which to use.
		String firstStart = String.format(
				getResources().getString(R.string.setting_work_time_time_foramt),
				mDtStart1_Hour.getText().toString(), mDtStart1_Min.getText()
						.toString());
		String firstStop = String.format(
				getResources().getString(R.string.setting_work_time_time_foramt),
				mDtStop1_Hour.getText().toString(), mDtStop1_Min.getText()
						.toString());
		String secondStart = String.format(
				getResources().getString(R.string.setting_work_time_time_foramt),
				mDtStart2_Hour.getText().toString(), mDtStart2_Min.getText()
						.toString());
		String secondStop = String.format(
				getResources().getString(R.string.setting_work_time_time_foramt),
				mDtStop2_Hour.getText().toString(), mDtStop2_Min.getText()
						.toString());

		Intent intentb = new Intent();
		intentb.putExtra("Start1onoff", isShowFirstTime ? "1" : "0");
		intentb.putExtra("Start1", firstStart);
		intentb.putExtra("Stop1", firstStop);
		intentb.putExtra("Start2", secondStart);
		intentb.putExtra("Stop2", secondStop);
		intentb.putExtra("Start2onoff", isShowSecondTime ? "1" : "0");
		setResult(RESULT_OK, intentb);
		finish();
	}

	/**
	 * Converts two-digit hour and minute text into minutes since midnight, e.g. "08" and "30" give
	 * 8 × 60 + 30 = 510.
	 */
	private float getTotalMinuts(String hour, String min) {
		float h = hour.substring(0, 1).equals("0") ? Float.parseFloat(hour
				.substring(1, 2)) : Float.parseFloat(hour);
		float m = min.substring(0, 1).equals("0") ? Float.parseFloat(min
				.substring(1, 2)) : Float.parseFloat(min);
		return h * 60f + m;

	}

	/**
	 * Clears both result lists first because getUnioList appends to newTimePeriod and the loop
	 * below rebuilds every label.
	 */
	private void setTimePeriod() {
		list.clear();
		newTimePeriod.clear();
		mLlTimePeriod.removeAllViews();
		if (mLlFirstTime.getVisibility() == View.VISIBLE) {
			float start1 = getTotalMinuts(mDtStart1_Hour.getText().toString(),
					mDtStart1_Min.getText().toString());
			float stop1 = getTotalMinuts(mDtStop1_Hour.getText().toString(),
					mDtStop1_Min.getText().toString());
			// A stop at or before the start means the window crosses midnight. For example, 22:00
			// to 06:00 becomes 1320 to 1440 plus 0 to 360. A stop of 00:00 adds no second piece,
			// and equal start and stop (08:00 to 08:00) covers the full day as 480 to 1440 plus 0
			// to 480.
			if (stop1 <= start1) {
				TimePeriod timePeriod = new TimePeriod();
				timePeriod.setStart(start1);
				timePeriod.setStop(1440);
				list.add(timePeriod);
				if (stop1 != 0.0f) {
					TimePeriod timePeriod2 = new TimePeriod();
					timePeriod2.setStart(0.0f);
					timePeriod2.setStop(stop1);
					list.add(timePeriod2);
				}
			} else {
				TimePeriod timePeriod = new TimePeriod();
				timePeriod.setStart(start1);
				timePeriod.setStop(stop1);
				list.add(timePeriod);
			}
		}
		if (mLlSecondTime.getVisibility() == View.VISIBLE) {
			float start2 = getTotalMinuts(mDtStart2_Hour.getText().toString(),
					mDtStart2_Min.getText().toString());
			float stop2 = getTotalMinuts(mDtStop2_Hour.getText().toString(),
					mDtStop2_Min.getText().toString());
			// Same midnight split as for the first window, e.g. 23:30 to 01:00 gives 1410 to 1440
			// and 0 to 60.
			if (stop2 <= start2) {
				TimePeriod timePeriod = new TimePeriod();
				timePeriod.setStart(start2);
				timePeriod.setStop(1440);
				list.add(timePeriod);
				if (stop2 != 0.0f) {
					TimePeriod timePeriod2 = new TimePeriod();
					timePeriod2.setStart(0.0f);
					timePeriod2.setStop(stop2);
					list.add(timePeriod2);
				}
			} else {
				TimePeriod timePeriod = new TimePeriod();
				timePeriod.setStart(start2);
				timePeriod.setStop(stop2);
				list.add(timePeriod);
			}
		}
		// getUnioList only merges neighbours, so the list must be sorted by start first.
		Collections.sort(list, new TimeComparator());
		List<TimePeriod> tList = getUnioList(list);
		// Right margin shrinks as the label count grows: 50 for one label, 40 for two and 30 for
		// three. Counts of four or more fall back to 50.
		int marginsWidth = 50;
		if (tList.size() == 2)
			marginsWidth = 40;
		else if (tList.size() == 3)
			marginsWidth = 30;
		for (int i = 0; i < tList.size(); i++) {
			TextView tv = new TextView(this);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.setMargins(0, 0, marginsWidth, 0);
			tv.setText(transMinutsToTime(tList.get(i).getStart()) + "-"
					+ transMinutsToTime(tList.get(i).getStop()));
			tv.setTextSize(9);
			tv.setTextColor(getResources().getColor(R.color.black_title_text));
			tv.setLayoutParams(lp);
			mLlTimePeriod.addView(tv);
		}

		// The graph gets the sorted but unmerged `list`, while the text labels use the merged
		// `tList`.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mTpView.setTimePeriods(list);
			}
		});
	}

	/**
	 * Used when both windows are off: one period from 0 to 1440, labelled "00:00-00:00" because
	 * transMinutsToTime shows 24 as 00.
	 */
	private void initTimerPeriod() {
		list.clear();
		newTimePeriod.clear();
		mLlTimePeriod.removeAllViews();
		TimePeriod timePeriod = new TimePeriod();
		timePeriod.setStart(0.0f);
		timePeriod.setStop(1440.0f);
		list.add(timePeriod);
		TextView tv = new TextView(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(0, 0, 50, 0);
		tv.setText(transMinutsToTime(timePeriod.getStart()) + "-"
				+ transMinutsToTime(timePeriod.getStop()));
		tv.setTextSize(9);
		tv.setTextColor(getResources().getColor(R.color.black_title_text));
		tv.setLayoutParams(lp);
		mLlTimePeriod.addView(tv);
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mTpView.setTimePeriods(list);
			}
		});

	}

	/**
	 * Drops any fraction, then splits into hours and minutes, e.g. 510 gives "08:30". 1440 would
	 * give hour 24, which is shown as "00", so the end of the day prints "00:00".
	 */
	private String transMinutsToTime(float minuts) {
		int time = (int) minuts;
		int hour = time / 60;
		int min = time % 60;
		String hourStr = hour < 10 ? ("0" + hour) : String.valueOf(hour);
		if (hourStr.equals("24"))
			hourStr = "00";
		String minStr = min < 10 ? ("0" + min) : String.valueOf(min);
		return hourStr + ":" + minStr;

	}

	/**
	 * Orders periods by start, and by stop when the starts are equal. The values are whole
	 * minutes, so the int cast of the difference keeps its sign.
	 */
	public class TimeComparator implements Comparator<TimePeriod> {
		@Override
		public int compare(TimePeriod lhs, TimePeriod rhs) {
			int start = (int) (lhs.getStart() - rhs.getStart());
			if (start == 0)
				return (int) (lhs.getStop() - rhs.getStop());
			else
				return start;
		}
	}

	/**
	 * Merged periods used for the labels; must be cleared before each getUnioList call since it
	 * only appends.
	 */
	List<TimePeriod> newTimePeriod = new ArrayList<TimePeriod>();
	/**
	 * Walks the sorted list in adjacent pairs. When a period touches or overlaps the next one, it
	 * passes either itself, if it already covers the next, or a joined period to compareList. The
	 * last element is passed alone. For example, 480 to 720 and 600 to 900 give a joined 480 to
	 * 900. The later 600 to 900 then only extends the last entry, and its stop is no larger, so
	 * one range results.
	 */
	private List<TimePeriod> getUnioList(List<TimePeriod> list1) {
		if (list1.size() > 1) {
			for (int i = 0; i < list1.size(); i++) {
				if (i + 1 < list1.size()) {
					if (list1.get(i).getStop() >= list1.get(i + 1).getStart()) {
						if (list1.get(i).getStop() >= list1.get(i + 1).getStop())
							compareList(list1.get(i));
						else {
							TimePeriod timePeriod = new TimePeriod();
							timePeriod.setStart(list1.get(i).getStart());
							timePeriod.setStop(list1.get(i + 1).getStop());
							compareList(timePeriod);
						}
					} else {
						compareList(list1.get(i));
					}
				} else {
					compareList(list1.get(i));
				}
			}
		} else {
			newTimePeriod.addAll(list1);
		}
		return newTimePeriod;
	}

	/**
	 * Extends the last merged period only when the new one starts strictly before that period's
	 * stop. A start equal to the last stop, e.g. 720 after 480 to 720, is added as a separate
	 * period.
	 */
	private void compareList(TimePeriod timePeriod) {
		if (newTimePeriod.size() > 0) {
			int index = newTimePeriod.size() - 1;
			if (newTimePeriod.get(index).getStop() > timePeriod.getStart()) {
				if (newTimePeriod.get(index).getStop() < timePeriod.getStop())
					newTimePeriod.get(index).setStop(
							timePeriod.getStop());
			} else
				newTimePeriod.add(timePeriod);
		} else
			newTimePeriod.add(timePeriod);
	}

}
