/*
 * Lets the user choose days from a multi-choice list where row 0 means all days and rows 1 to 7
 * are single days. The incoming seven-character "Week" string of 1s and 0s is decoded through
 * mPosition into check states, and taps keep row 0 in step with the others. On back, the checked
 * rows are read from the list and encoded into the same week order, plus a list-order day string
 * for FormatUtils, and returned as an OK result.
 */
package com.galmeto.firstcampro.setting.um785;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.utils.FormatUtils;
import com.galmeto.firstcampro.utils.UovBaseUtils;
import com.galmeto.firstcampro.widget.SelectAdapter;

import java.util.ArrayList;

public class DaySelectActivity extends BaseActivity {

    @ViewInject(R.id.lv_select)
    private ListView mLvSelectContent;
    private SelectAdapter mSelecAdapter;
    private ArrayList<String> list;
    private SparseBooleanArray selecList;
    private SparseBooleanArray mEndSelectList;
    private Intent mIntent;

    private String week;
    private boolean flag;
    private View linearLayout;

    /**
     * Maps week string index to list row: index 0 is row 1, and indices 1 to 6 are rows 7 down to
     * 2. Decoding and encoding both use it.
     */
    int[] mPosition = new int[]{1, 7, 6, 5, 4, 3, 2};

    @Event(type = AdapterView.OnItemClickListener.class, value = R.id.lv_select)
    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        boolean isCheckedAll = true;
        if (position == 0) {
            // Turning row 0 on checks rows 1 to 7; turning it off leaves them as they are.
            selecList.put(0, !selecList.valueAt(0));
            isCheckedAll = selecList.valueAt(0);
            mLvSelectContent.setItemChecked(0, selecList.valueAt(0));
            if (isCheckedAll) {
                for (int i = 1; i < 8; i++) {
                    selecList.put(i, true);
                    mLvSelectContent.setItemChecked(i, true);
                }
            }
        } else {
            // valueAt works as a lookup by row because selecList holds keys 0 to 7, stored in
            // ascending order.
            selecList.put(position, !selecList.valueAt(position));
            mLvSelectContent.setItemChecked(position, selecList.valueAt(position));
            for (int i = 1; i < 8; i++) {
                if (!selecList.valueAt(i)) {
                    isCheckedAll = false;
                }
            }
            // Row 0 follows the others: it is checked only when rows 1 to 7 all are.
            selecList.put(0, isCheckedAll);
            mLvSelectContent.setItemChecked(0, isCheckedAll);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_select_layout);
        UovBaseUtils.inject(this);
        mIntent = getIntent();
        super.init(getString(R.string.day), R.layout.layout_back_with_icon, 0);
        list = getIntent().getStringArrayListExtra("StringArrayList");
        week = getIntent().getStringExtra("Week");
        selecList = getSelecList(week);
        mLvSelectContent.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        mSelecAdapter = new SelectAdapter(this, list);
        mLvSelectContent.setAdapter(mSelecAdapter);
        if (selecList != null && selecList.size() > 0) {
            for (int i = 0; i < selecList.size(); i++) {
                mLvSelectContent.setItemChecked(selecList.keyAt(i), selecList.valueAt(i));
            }
        }
    }

    private SparseBooleanArray getSelecList(String week) {
        selecList = new SparseBooleanArray(8);
        mEndSelectList = new SparseBooleanArray(8);
        // Expects exactly seven characters. For example, "1000001" checks row 1 from index 0 and
        // row 2 from index 6, and row 0 is checked only for "1111111".
        char array[] = week.toCharArray();
        for (int i = 0; i < array.length; i++) {
            LogUtil.i("array" + i + "====" + array[i]);
            if (String.valueOf(array[i]).equals("1")) {
                selecList.put(mPosition[i], true);
            } else {
                selecList.put(mPosition[i], false);
            }
        }
        selecList.put(0, week.equalsIgnoreCase("1111111"));
        return selecList;
    }

    private void getSelectlist() {
        // Copies the list's own check states, which cover rows 0 to 7 because onCreate set each of
        // them explicitly.
        SparseBooleanArray array = mLvSelectContent.getCheckedItemPositions();
        for (int i = 0; i < array.size(); i++) {
            int position = array.keyAt(i);
            // Item position in adapter
            if (position != ListView.INVALID_POSITION) {
                if (array.valueAt(i)) {
                    mEndSelectList.put(position, true);
                } else {
                    mEndSelectList.put(position, false);
                }
            }
        }
        flag = true;
        // flag stays true only if none of the copied rows is checked; clickLeft then treats the
        // empty choice as all days.
        for (int i = 0; i < mEndSelectList.size(); i++) {
            if (mEndSelectList.get(i)) {
                flag = false;
            }
        }
    }

    @Override
    protected void clickLeft() {
        getSelectlist();
        StringBuilder week = new StringBuilder();
        StringBuilder dayStr = new StringBuilder();
        if (mEndSelectList.valueAt(0) || flag) {
            week.append("1111111");
            dayStr.append("1111111");
        } else {
            // Inverts the decoding. With rows 1 and 2 checked, week reads rows 1, 7, 6, 5, 4, 3, 2
            // as "1000001", while dayStr follows list order as "1100000".
            for (int i = 1; i < 8; i++) {
                week.append(mEndSelectList.valueAt(mPosition[i - 1]) ? "1" : "0");
                dayStr.append(mEndSelectList.valueAt(i) ? "1" : "0");
            }
        }
        Intent intent = new Intent();
        intent.putExtra("Week", week.toString());
        intent.putExtra("DayText", FormatUtils.getDayText(this, dayStr.toString()));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
