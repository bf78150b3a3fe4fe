/*
 * Shows up to four daily work periods received in the launching Intent, each as a bar drawing plus
 * time labels. For each slot whose on/off extra is "1", getIntentValue reads its start and stop
 * hour and minute strings and passes them to setTimePeriod. setTimePeriod converts them to minutes
 * since midnight, splits a period that crosses midnight in two, sorts the parts and merges them
 * through the shared newTimePeriod list to build the labels. The sorted list, not the merged one,
 * goes to the slot's TimePeriodView. Slots that are off are hidden.
 */
package com.galmeto.firstcampro.setting.um785;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.bean.TimePeriod;
import com.galmeto.firstcampro.utils.FormatUtils;
import com.galmeto.firstcampro.utils.UovBaseUtils;
import com.galmeto.firstcampro.widget.TimePeriodView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Description: 工作时间段示意图
 */
public class DiagramActivity extends BaseActivity {

    /**
     * Four groups of injected views, one per slot: the row container that is shown or hidden, the
     * bar drawing, the label container and the day text. They stay null until UovBaseUtils.inject
     * runs in onCreate.
     */
    @ViewInject(R.id.rl_work_time1)
    private RelativeLayout mRlWorkTime1;

    @ViewInject(R.id.tp1)
    private TimePeriodView mTpView1;

    @ViewInject(R.id.ll_time_period1)
    private LinearLayout mLlTimePeriod1;

    @ViewInject(R.id.tv_day1)
    private TextView mTvDay1;

    @ViewInject(R.id.rl_work_time2)
    private RelativeLayout mRlWorkTime2;

    @ViewInject(R.id.tp2)
    private TimePeriodView mTpView2;

    @ViewInject(R.id.ll_time_period2)
    private LinearLayout mLlTimePeriod2;

    @ViewInject(R.id.tv_day2)
    private TextView mTvDay2;

    @ViewInject(R.id.rl_work_time3)
    private RelativeLayout mRlWorkTime3;

    @ViewInject(R.id.tp3)
    private TimePeriodView mTpView3;

    @ViewInject(R.id.ll_time_period3)
    private LinearLayout mLlTimePeriod3;

    @ViewInject(R.id.tv_day3)
    private TextView mTvDay3;

    @ViewInject(R.id.rl_work_time4)
    private RelativeLayout mRlWorkTime4;

    @ViewInject(R.id.tp4)
    private TimePeriodView mTpView4;

    @ViewInject(R.id.ll_time_period4)
    private LinearLayout mLlTimePeriod4;

    @ViewInject(R.id.tv_day4)
    private TextView mTvDay4;

    /**
     * Periods for each slot. A list is created only when its slot is on, so lists of slots that
     * are off stay null.
     */
    private List<TimePeriod> list1;
    private List<TimePeriod> list2;
    private List<TimePeriod> list3;
    private List<TimePeriod> list4;

    private Intent mIntent;
    /**
     * Raw hour and minute strings from the Intent, read only for enabled slots and parsed by
     * getTotalMinuts.
     */
    private String mDtStart1_Hour;
    private String mDtStart1_Min;
    private String mDtStop1_Hour;
    private String mDtStop1_Min;

    private String mDtStart2_Hour;
    private String mDtStart2_Min;
    private String mDtStop2_Hour;
    private String mDtStop2_Min;

    private String mDtStart3_Hour;
    private String mDtStart3_Min;
    private String mDtStop3_Hour;
    private String mDtStop3_Min;

    private String mDtStart4_Hour;
    private String mDtStart4_Min;
    private String mDtStop4_Hour;
    private String mDtStop4_Min;

    /**
     * A slot is shown only when its on/off value equals "1". The week value is passed through
     * FormatUtils to build the day text.
     */
    private String start1onoff;
    private String week1;

    private String start2onoff;
    private String week2;

    private String start3onoff;
    private String week3;

    private String start4onoff;
    private String week4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //设置布局文件
        setContentView(R.layout.activity_diagram_layout);

        //初始化注解类
        UovBaseUtils.inject(this);

        // Runs after inject, because getIntentValue below writes to the injected views and would
        // fail on null fields.
        super.init(getResources().getString(R.string.diagram), R.layout.layout_back_with_icon, 0);

        getIntentValue();
    }

    private void getIntentValue() {
        mIntent = getIntent();
        start1onoff = mIntent.getStringExtra("Start1onoff");
        start2onoff = mIntent.getStringExtra("Start2onoff");
        start3onoff = mIntent.getStringExtra("Start3onoff");
        start4onoff = mIntent.getStringExtra("Start4onoff");

        week1 = mIntent.getStringExtra("Week1");
        week2 = mIntent.getStringExtra("Week2");
        week3 = mIntent.getStringExtra("Week3");
        week4 = mIntent.getStringExtra("Week4");

        // All four on/off extras are expected, since equals is called on each without a null
        // check. Each enabled slot follows the same steps: create its list, show its row, read its
        // four time extras, then draw.
        if (start1onoff.equals("1")) {
            list1 = new ArrayList<>();
            mRlWorkTime1.setVisibility(View.VISIBLE);
            mDtStart1_Hour = mIntent.getStringExtra("Start1Hour");
            mDtStart1_Min = mIntent.getStringExtra("Start1Min");
            mDtStop1_Hour = mIntent.getStringExtra("Stop1Hour");
            mDtStop1_Min = mIntent.getStringExtra("Stop1Min");
            setTimePeriod(list1, mLlTimePeriod1, mTpView1, mDtStart1_Hour, mDtStart1_Min, mDtStop1_Hour, mDtStop1_Min);
            // The week extra is converted by FormatUtils.getNeweek before getDayText turns it into
            // the shown text.
            mTvDay1.setText(FormatUtils.getDayText(this,FormatUtils.getNeweek(week1)));
        }else{
            mRlWorkTime1.setVisibility(View.GONE);
        }

        if (start2onoff.equals("1")) {
            list2 = new ArrayList<>();
            mRlWorkTime2.setVisibility(View.VISIBLE);
            mDtStart2_Hour = mIntent.getStringExtra("Start2Hour");
            mDtStart2_Min= mIntent.getStringExtra("Start2Min");
            mDtStop2_Hour= mIntent.getStringExtra("Stop2Hour");
            mDtStop2_Min= mIntent.getStringExtra("Stop2Min");
            setTimePeriod(list2, mLlTimePeriod2, mTpView2, mDtStart2_Hour, mDtStart2_Min, mDtStop2_Hour, mDtStop2_Min);
            mTvDay2.setText(FormatUtils.getDayText(this,FormatUtils.getNeweek(week2)));
        }else{
            mRlWorkTime2.setVisibility(View.GONE);
        }

        if (start3onoff.equals("1")) {
            list3 = new ArrayList<>();
            mRlWorkTime3.setVisibility(View.VISIBLE);
            mDtStart3_Hour = mIntent.getStringExtra("Start3Hour");
            mDtStart3_Min= mIntent.getStringExtra("Start3Min");
            mDtStop3_Hour= mIntent.getStringExtra("Stop3Hour");
            mDtStop3_Min= mIntent.getStringExtra("Stop3Min");
            setTimePeriod(list3, mLlTimePeriod3, mTpView3, mDtStart3_Hour, mDtStart3_Min, mDtStop3_Hour, mDtStop3_Min);
            mTvDay3.setText(FormatUtils.getDayText(this,FormatUtils.getNeweek(week3)));
        }else{
            mRlWorkTime3.setVisibility(View.GONE);
        }

        if (start4onoff.equals("1")) {
            list4 = new ArrayList<>();
            mRlWorkTime4.setVisibility(View.VISIBLE);
            mDtStart4_Hour = mIntent.getStringExtra("Start4Hour");
            mDtStart4_Min= mIntent.getStringExtra("Start4Min");
            mDtStop4_Hour= mIntent.getStringExtra("Stop4Hour");
            mDtStop4_Min= mIntent.getStringExtra("Stop4Min");
            setTimePeriod(list4, mLlTimePeriod4, mTpView4, mDtStart4_Hour, mDtStart4_Min, mDtStop4_Hour, mDtStop4_Min);
            mTvDay4.setText(FormatUtils.getDayText(this,FormatUtils.getNeweek(week4)));
        }else{
            mRlWorkTime4.setVisibility(View.GONE);
        }
    }

    //数据初始化
    private synchronized void setTimePeriod(final List<TimePeriod> list, LinearLayout linearLayout, final TimePeriodView mTpView, String startHour, String starMin, String stopHour, String stopMin) {
        // newTimePeriod is a field shared by every slot, so it is cleared first. Otherwise periods
        // from an earlier slot would be merged into this slot's labels.
        list.clear();
        newTimePeriod.clear();
        float start = getTotalMinuts(startHour, starMin);
        float stop = getTotalMinuts(stopHour, stopMin);
        // A stop at or before the start means the period crosses midnight. For example,
        // 22:00–06:00 gives start 1320 and stop 360, which split into [1320,1440] and [0,360].
        // Equal times such as 08:00–08:00 give [480,1440] and [0,480].
        if(stop<=start){
            //结束时间小于开始时间数据分两组，一组从开始时间到24点，另外一组从0点到结束时间
            TimePeriod timePeriod = new TimePeriod();
            timePeriod.setStart(start);
            timePeriod.setStop(24*60);
            list.add(timePeriod);
            // A stop of exactly midnight (for example 20:00–00:00) would give an empty [0,0] part,
            // so only [1200,1440] is kept.
            if(stop!=0){
                TimePeriod timePeriod2 = new TimePeriod();
                timePeriod2.setStart(0);
                timePeriod2.setStop(stop);
                list.add(timePeriod2);
            }
        }else{
            TimePeriod timePeriod = new TimePeriod();
            timePeriod.setStart(start);
            timePeriod.setStop(stop);
            list.add(timePeriod);
        }
        //没有排序，并且有交叉，从小到大排序
        Collections.sort(list, new TimeComparator());

        //判断交叉，做转换，给时间
        final List<TimePeriod> unioList = getUnioList(list);

        // Right margin of each label: 50 for one period, 40 for two, 30 for three. Any other count
        // keeps 50.
        int time = 50;
        if(unioList.size()==2){
            time = 40;
        }else if(unioList.size()==3){
            time = 30;
        }
        for (int i = 0; i < unioList.size(); i++) {
            TextView textView = new TextView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, time, 0);
            // Each label reads start-stop, for example "22:00-00:00", because 1440 minutes prints
            // as 00.
            textView.setText(transMinutsToTime(unioList.get(i).getStart()) + "-" + transMinutsToTime(unioList.get(i).getStop()));
            textView.setTextSize(9f);
            textView.setTextColor(getResources().getColor(R.color.black_title_text));
            textView.setLayoutParams(params);
            linearLayout.addView(textView);
        }

        // The view gets the sorted list, not the merged one. When called from onCreate, this is
        // already the UI thread, so runOnUiThread runs the Runnable immediately.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTpView.setTimePeriods(list);
            }
        });
    }

    /**
     * 根据具体的小时和分钟，给出总的分钟值
     * @param hour
     * @param minuts
     * @return
     */
    private float getTotalMinuts(String hour, String minuts) {
        LogUtil.i("hours=" + hour);
        LogUtil.i("minuts=" + minuts);
        String hours = hour;
        String minutes = minuts;
        // Drops a leading zero, so "08" and "05" become "8" and "5", and the result is 8*60+5 =
        // 485. A value starting with 0 must be at least two characters long, because substring(1,
        // 2) is taken. Values must be non-null numeric text, or parseFloat throws.
        if (hour.substring(0, 1).equals("0"))
            hours = hour.substring(1, 2);

        if (minuts.substring(0, 1).equals("0"))
            minutes = minuts.substring(1, 2);

        return Float.parseFloat(hours) * 60 + Float.parseFloat(minutes);
    }

    /**
     * Orders periods by start, then by stop. Differences are cast to int, so a difference smaller
     * than one minute counts as equal.
     */
    public class TimeComparator implements Comparator<TimePeriod> {
        @Override
        public int compare(TimePeriod o1, TimePeriod o2) {
            int temp = (int) (o1.getStart() - o2.getStart());
            if (temp == 0) {
                temp = (int) (o1.getStop() - o2.getStop());
            }
            return temp;
        }
    }

    /**
     * 判断两个时间段有无交集，并且合并
     */

    List<TimePeriod> newTimePeriod = new ArrayList<TimePeriod>();

    /**
     * Walks the sorted list in pairs. When a period's stop reaches the next start (touching
     * counts), the pair's union is passed to compareList. Otherwise the period goes alone, and the
     * last period always goes alone. With [0,360] and [1320,1440] nothing overlaps, so both are
     * kept. A list of zero or one items is copied as is.
     */
    private List<TimePeriod> getUnioList(List<TimePeriod> list) {
        if (list.size() > 1) {
            for (int i = 0; i < list.size(); i++) {
                if (i + 1 < list.size()) {
                    if (list.get(i).getStop() >= list.get(i + 1).getStart()) {

                        // The first period already covers the second one, so the first is kept
                        // unchanged.
                        if (list.get(i).getStop() >= list.get(i + 1).getStop()) {//第一个结束时间大等于第二个结束时间
                            compareList(list.get(i));
                        } else {//第一个结束时间小于第二个结束时间
                            TimePeriod timePeriod = new TimePeriod();
                            timePeriod.setStart(list.get(i).getStart());
                            timePeriod.setStop(list.get(i + 1).getStop());
                            compareList(timePeriod);
                        }

                    } else {
                        compareList(list.get(i));
                    }
                } else {
                    compareList(list.get(i));
                }
            }
        } else {
            newTimePeriod.addAll(list);
        }
        return newTimePeriod;
    }

    /**
     * 判断进来的时间和集合最后一个值是否有交集，有交集做并操作，没有交集直接添加
     *
     * @param timePeriod
     */
    private void compareList(TimePeriod timePeriod) {
        // Merges into the last collected period only when it strictly overlaps, and extends its
        // stop when the new one ends later. Otherwise the period is appended. The stored object
        // may be an element of the caller's list, so extending its stop also changes that list.
        if (newTimePeriod.size() > 0) {
            int last = newTimePeriod.size() - 1;
            if (newTimePeriod.get(last).getStop() > timePeriod.getStart()) {
                if (newTimePeriod.get(last).getStop() < timePeriod.getStop()) {
                    newTimePeriod.get(last).setStop(timePeriod.getStop());
                }
            } else {
                newTimePeriod.add(timePeriod);
            }
        } else {
            newTimePeriod.add(timePeriod);
        }
    }

    /**
     * Turns minutes into HH:mm by dropping any fraction, then padding each part to two digits. For
     * example, 510 becomes "08:30" and 1440 becomes "24:00", which is shown as "00:00". Hours
     * above 24 are printed as they are.
     */
    private String transMinutsToTime(float minuts) {
        int time = (int) minuts;
        int hourTime = time / 60;
        int minutTime = time % 60;
        String hourTemp = "";
        if (hourTime < 10) {
            hourTemp = "0" + hourTime;
        } else {
            hourTemp = String.valueOf(hourTime);
            if (hourTemp.equals("24"))
                hourTemp = "00";

        }

        String minutTemp = "";
        if (minutTime < 10) {
            minutTemp = "0" + minutTime;
        } else {
            minutTemp = String.valueOf(minutTime);
        }
        return hourTemp + ":" + minutTemp;
    }

}
