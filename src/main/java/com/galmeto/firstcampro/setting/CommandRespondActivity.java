/*
 * Shows a single-choice list of labels passed in as "StringArrayList", preselects the row given by
 * "Position", and returns the chosen row when back is pressed. The warning-icon explanation is
 * built once in onCreate and is shown only while the selected row is 0, 1 or 2. The result carries
 * a one-based position and the chosen label.
 */
package com.galmeto.firstcampro.setting;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.utils.UovBaseUtils;
import com.galmeto.firstcampro.widget.SelectAdapter;

import java.util.ArrayList;

public class CommandRespondActivity extends BaseActivity {

    @ViewInject(R.id.lv_select)
    private ListView mLvSelectContent;

    @ViewInject(R.id.tv_explain)
    private TextView mTvExplain;

    private SelectAdapter mSelecAdapter;

    private ArrayList<String> list;

    /**
     * Currently chosen row, zero-based; -1 means no row is chosen.
     */
    private int position;

    @Event(value = R.id.lv_select, type = ListView.OnItemClickListener.class)
    private void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Assigns the field, which the parameter of the same name hides.
        this.position = position;
        // Rows 0 to 2 show the explanation; any other row hides it.
        if (position >= 0 && position <= 2) {
            mTvExplain.setVisibility(View.VISIBLE);
        } else {
            mTvExplain.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_command_respond_layout);
        UovBaseUtils.inject(this);
        super.init(getResources().getString(R.string.remoteControl), R.layout.layout_back_with_icon, 0);
        initExplainText();
        getIntentValue();
    }

    /**
     * 获取上个界面的数据
     */
    private void getIntentValue() {
        list = getIntent().getStringArrayListExtra("StringArrayList");
        // -1 is the default when the caller passes no Position, and it leaves every row unchecked.
        position = getIntent().getIntExtra("Position", -1);
        // A null list leaves the ListView without an adapter, so no row can be tapped.
        if(list != null) {
            mSelecAdapter = new SelectAdapter(this, list);
            mLvSelectContent.setAdapter(mSelecAdapter);
            if (position != -1) {
                mLvSelectContent.setItemChecked(position, true);
            }
        }
        // Applies the same rule as a tap, so the explanation matches the preselected row on entry.
        if (position >= 0 && position <= 2) {
            mTvExplain.setVisibility(View.VISIBLE);
        } else {
            mTvExplain.setVisibility(View.GONE);
        }

    }


    private void initExplainText() {
        // Replaces the last occurrence of each "warn1", "warn2" and "warn3" token with its icon,
        // inset 5 pixels per edge. Each token must be present, since an index of -1 would be
        // rejected by setSpan.
        SpannableString spannableString = new SpannableString(getResources().getString(R.string.trigger_mode_explain0));
        Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_power_warn1);
        drawable1.setBounds(5, 5, drawable1.getIntrinsicWidth() - 5, drawable1.getIntrinsicHeight() - 5);
        Drawable drawable2 = getResources().getDrawable(R.mipmap.icon_power_warn2);
        drawable2.setBounds(5, 5, drawable2.getIntrinsicWidth() - 5, drawable2.getIntrinsicHeight() - 5);
        Drawable drawable3 = getResources().getDrawable(R.mipmap.icon_power_warn3);
        drawable3.setBounds(5, 5, drawable3.getIntrinsicWidth() - 5, drawable3.getIntrinsicHeight() - 5);
        ImageSpan imageSpan1 = new ImageSpan(drawable1, ImageSpan.ALIGN_BASELINE);
        ImageSpan imageSpan2 = new ImageSpan(drawable2, ImageSpan.ALIGN_BASELINE);
        ImageSpan imageSpan3 = new ImageSpan(drawable3, ImageSpan.ALIGN_BASELINE);
        int index1 = spannableString.toString().lastIndexOf("warn1");
        int index2 = spannableString.toString().lastIndexOf("warn2");
        int index3 = spannableString.toString().lastIndexOf("warn3");
        spannableString.setSpan(imageSpan1, index1, index1 + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(imageSpan2, index2, index2 + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(imageSpan3, index3, index3 + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvExplain.setText(spannableString);
    }

    @Override
    protected void clickLeft() {
        // With no row chosen nothing is returned, and the caller keeps its value.
        if (position < 0) {
            finish();
            return;
        }
        Intent intent = new Intent();
        // Converts to one-based, so row 0 is returned as 1. The label comes from the same list, so
        // the position must be within its size.
        intent.putExtra("Position", position + 1);
        intent.putExtra("RemoteControl",list.get(position));
        setResult(RESULT_OK, intent);
        finish();
    }
}
