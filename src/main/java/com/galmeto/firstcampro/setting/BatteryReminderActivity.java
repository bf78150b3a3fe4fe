/*
 * Builds a checklist of reminder entries from the BatteryPowerReminder string array and hands the
 * chosen entries back to the caller. onCreate makes one FixRemind per string and uses the fixs
 * table to mark each row as fixed and checked. It then lets the "SelectFirst" extra decide whether
 * the first row starts checked. Taps toggle only rows that are not fixed. Pressing back joins the
 * checked labels with "  |  " and returns them under "Msg", together with the first row's state.
 */
package com.galmeto.firstcampro.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.utils.UovBaseUtils;
import com.galmeto.firstcampro.widget.FixSelectAdapter;

import java.util.ArrayList;
import java.util.List;

public class BatteryReminderActivity extends BaseActivity {

    @ViewInject(R.id.lv_select)
    private ListView mLvSelect;

    private List<FixRemind> list;

    private boolean selectFirst;

    private FixSelectAdapter fixAdapter;

    /**
     * Per-row fixed flags, indexed by the same position as the string array, so that array may
     * hold at most four entries. A true row is both locked and checked, which leaves only the
     * first row toggleable.
     */
    private boolean[] fixs = new boolean[]{false, true, true, true};

    @Event(value = R.id.lv_select, type = ListView.OnItemClickListener.class)
    private void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Fixed rows ignore taps, so they stay checked for the whole session.
        if (!list.get(position).isFix()) {
            list.get(position).setCheck(!list.get(position).isCheck());
            fixAdapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_reminder);
        UovBaseUtils.inject(this);
        super.init(getString(R.string.batteryPowerReminder), R.layout.layout_back_with_icon, 0);
        selectFirst = getIntent().getBooleanExtra("SelectFirst", false);
        list = new ArrayList<>();
        String[] strings = getResources().getStringArray(R.array.BatteryPowerReminder);
        for (int i = 0; i < strings.length; i++) {
            FixRemind fixRemind = new FixRemind();
            fixRemind.setContent(strings[i]);
            fixRemind.setFix(fixs[i]);
            fixRemind.setCheck(fixs[i]);
            list.add(fixRemind);
        }
        // Replaces the false taken from fixs[0] with the caller's choice.
        list.get(0).setCheck(selectFirst);
        fixAdapter = new FixSelectAdapter(this, list);
        mLvSelect.setAdapter(fixAdapter);
    }

    @Override
    protected void clickLeft() {
        String msg = "";
        // Starts at row 0 only when that row is checked; every later row is fixed and checked, so
        // all of them are included.
        for (int i = list.get(0).isCheck() ? 0 : 1; i < list.size(); i++) {
            msg += list.get(i).getContent() + "  |  ";
        }
        // Drops the trailing separator: labels "A" and "B" give "A  |  B  |  ", which is trimmed
        // to "A  |  B".
        msg = msg.substring(0, msg.lastIndexOf("  |  "));
        Intent intent = new Intent();
        intent.putExtra("Msg", msg);
        intent.putExtra("SelectFirst", list.get(0).isCheck());
        setResult(RESULT_OK, intent);
        finish();
    }

    public class FixRemind {
        String content;
        boolean fix;
        boolean check;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public boolean isFix() {
            return fix;
        }

        public void setFix(boolean fix) {
            this.fix = fix;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
