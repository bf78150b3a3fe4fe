/*
 * Multi-choice list screen that returns the checked row indexes together with a text made by
 * joining their labels. onCreate reads the labels, the optional Fix flag and the positions to
 * pre-check. With Fix set, the last label is moved out of the adapter into a footer row.
 * getSelectlist reads ListView's checked positions, and clickLeft turns them into the Position and
 * Msg result extras.
 */
package com.galmeto.firstcampro.setting;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.utils.UovBaseUtils;
import com.galmeto.firstcampro.widget.SelectAdapter;

import java.util.ArrayList;

public class MultiSelectActivity extends BaseActivity {

    @ViewInject(R.id.lv_select)
    private ListView              mLvSelectContent;
    private SelectAdapter         mSelecAdapter;
    private ArrayList<String>     list;
    private ArrayList<Integer>    selecList;
    /**
     * When true, the final label becomes a footer row instead of an adapter item.
     */
    private boolean               fix = false;
    private Intent                mIntent;
    private View                  linearLayout;

    /**
     * ListView has already toggled the tapped row when this runs. If that left nothing checked,
     * the row is checked again, so at least one row stays selected.
     */
    @Event(value = R.id.lv_select, type = ListView.OnItemClickListener.class)
    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (getSelectlist().size() == 0) {
            mLvSelectContent.setItemChecked(position, true);
        }
        if (position >= list.size()) {
            return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_select_layout);
        UovBaseUtils.inject(this);
        mIntent = getIntent();
        super.init(mIntent.getStringExtra("Title"), R.layout.layout_back_with_icon, 0);
        list = getIntent().getStringArrayListExtra("StringArrayList");
        fix = getIntent().getBooleanExtra("Fix", false);

        // Indexes to pre-check; the extra may be absent.
        selecList = (ArrayList<Integer>) getIntent().getSerializableExtra("Positions");

        if (list == null) {
            list = new ArrayList<>();
        }

        // 固定选项：把最后一项移到列表尾部
        if (fix) {
            // After the last label is removed, the footer's index equals list.size(), the last
            // index of the wrapped adapter, which getSelectlist relies on. For example, labels A,
            // B, C give adapter rows A and B and footer C at index 2. This needs a non-empty list.
            linearLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.adapter_item_select3, null);
            TextView tvContent = (TextView) linearLayout.findViewById(R.id.tv_content);
            tvContent.setText(list.get(list.size() - 1));
            list.remove(list.size() - 1);
        }

        mLvSelectContent.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // The footer is added before setAdapter, the order that older Android versions require.
        if (fix) {
            mLvSelectContent.addFooterView(linearLayout);
        }
        mSelecAdapter = new SelectAdapter(this, list);
        mLvSelectContent.setAdapter(mSelecAdapter);
        if (selecList != null && selecList.size() > 0) {
            for (int i = 0; i < selecList.size(); i++) {
                mLvSelectContent.setItemChecked(selecList.get(i), true);
            }
        }
    }

    /**
     * The checked-position array keeps its keys in ascending order and can hold unchecked entries
     * as false, which are skipped. With several entries, reaching a checked footer returns the
     * rows found so far. Because the footer has the highest index, every checked row has already
     * been collected by then. A single entry is returned as it is, footer included. Example: with
     * rows 0 and 2 checked and no Fix, the result is [0, 2].
     */
    private ArrayList<Integer> getSelectlist() {
        ArrayList<Integer> shellArrayList = new ArrayList<>();
        SparseBooleanArray chectItems = mLvSelectContent.getCheckedItemPositions();// 选中的位置集合
        LogUtil.i("checkedItemPositions.size===" + chectItems.size());
        /** 多选 */
        if (chectItems.size() > 1) {
            for (int i = 0; i < chectItems.size(); i++) {
                int position = chectItems.keyAt(i);
                if (position == -1) {
                    continue;
                }
                if (!chectItems.valueAt(i)) {
                    continue;
                }
                // The adapter returned here wraps the footer and counts it, so count minus 1 is
                // the footer's index.
                if (fix && position == mLvSelectContent.getAdapter().getCount() - 1) {
                    return shellArrayList;
                } else {
                    shellArrayList.add(position);
                }
            }
        } else if (chectItems.size() == 1) {
            if (chectItems.valueAt(0)) {
                shellArrayList.add(chectItems.keyAt(0));
            }
        }
        return shellArrayList;
    }

    @Override
    protected void clickLeft() {
        // This local list shadows the field; this.list holds the labels.
        ArrayList<Integer> list = getSelectlist();
        Intent intent = new Intent();
        String msg = "";
        // Labels are joined with "  |  ". Example: positions [0, 2] with labels A, B, C give "A  |
        // C". Only the last index is bounds-checked, which leaves out a footer index that has no
        // label in this.list.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (i < list.size() - 1) {
                    msg += this.list.get(list.get(i)) + "  |  ";
                } else {
                    if (list.get(i) < this.list.size()) {
                        msg += this.list.get(list.get(i));
                    }
                }
            }
        }
        // Position carries the possibly empty index list, and the result is always RESULT_OK.
        intent.putExtra("Position", list);
        intent.putExtra("Msg", msg);
        setResult(RESULT_OK, intent);
        finish();
    }
}
