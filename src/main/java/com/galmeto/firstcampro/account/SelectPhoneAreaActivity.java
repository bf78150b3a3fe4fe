/*
 * Lets the user pick a phone country code from a list passed in by the caller and returns the
 * choice. On creation, it reads the list and the current choice from the Intent extras and marks
 * the matching row by id. Each row tap updates the adapter and records the new position. The back
 * button returns the selected PhoneArea with RESULT_OK, or closes without a result when nothing
 * was ever selected.
 */
package com.galmeto.firstcampro.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.bean.PhoneArea;
import com.galmeto.firstcampro.utils.UovBaseUtils;
import com.galmeto.firstcampro.widget.PhoneAreaAdapter;

import java.util.List;

/**
 * 〈选择国家〉通用的list单选
 * 
 */
public class SelectPhoneAreaActivity extends BaseActivity {

    @ViewInject(R.id.lv_select)
    private ListView mLvSelectContent;

    private PhoneAreaAdapter mSelecAdapter;

    // 当前选中position，默认无选中
    private int position = -1;

    @Event(value = R.id.lv_select, type = AdapterView.OnItemClickListener.class)
    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter is given the new position and then, if a row was already chosen, the
        // previous one, before it redraws; the field then stores the new position.
        mSelecAdapter.setCheckPoistion(position);
        if (this.position != -1) mSelecAdapter.setCheckPoistion(this.position);
        mSelecAdapter.notifyDataSetChanged();
        this.position = position;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_select_layout);
        UovBaseUtils.inject(this);
        super.init(getString(R.string.phoneNumber), R.layout.layout_back_with_icon, 0);
        // 设置listView单选
        mLvSelectContent.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mSelecAdapter = new PhoneAreaAdapter(this);
        mLvSelectContent.setAdapter(mSelecAdapter);
        getIntentValue();
    }

    // 获取上一个页面传递的值
    private void getIntentValue() {

        @SuppressWarnings("unchecked")
        List<PhoneArea> countryList = (List<PhoneArea>) getIntent().getSerializableExtra("PhoneAreaList");
        PhoneArea currentPA = (PhoneArea) getIntent().getSerializableExtra("PhoneArea");
        LogUtil.i("id:" + (currentPA == null ? null : currentPA.getId()));
        // Without a list, the adapter stays empty and nothing can be chosen.
        if (countryList != null) {
            mSelecAdapter.setList(countryList);
            // An incoming choice that is not in the list leaves the position at -1, so no row is
            // marked.
            position = getSelectPosition(currentPA, countryList);
            if (position != -1) {
                mSelecAdapter.setCheckPoistion(position);
            }
            mSelecAdapter.notifyDataSetChanged();
        }
    }

    private int getSelectPosition(PhoneArea selId, List<PhoneArea> phoneAreaList) {
        // A null current choice means there is nothing to mark.
        if (selId == null) {
            return -1;
        }
        for (int i = 0; i < phoneAreaList.size(); i++) {
            // Rows are matched by id with equals, and the first match wins.
            if (phoneAreaList.get(i).getId().equals(selId.getId())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void clickLeft() {
        // With no selection, no result is set, so the caller receives the platform default of
        // RESULT_CANCELED.
        if (position != -1) {
            Intent intent = new Intent();
            intent.putExtra("PhoneArea", mSelecAdapter.getItem(position));
            setResult(RESULT_OK, intent);
        }
        finish();
    }

}
