/*
 * Shows a caller-supplied list of strings as a single-choice list, checks the incoming Position,
 * and returns the chosen index as the Position extra with RESULT_OK when the left title button is
 * pressed. The caller can forbid choosing the first row. With the IsUML3 extra a tip line appears,
 * and its first five characters turn orange while one of the first two rows is chosen.
 */
package com.galmeto.firstcampro.setting;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.utils.UovBaseUtils;
import com.galmeto.firstcampro.widget.SelectAdapter;

import java.util.ArrayList;

@SuppressWarnings("all")
public class SingleSelectActivity extends BaseActivity {
    @ViewInject(R.id.lv_select)
    private ListView mLvSelectContent;
    private SelectAdapter mSelecAdapter;
    /**
     * When false, tapping row 0 puts the check back on the previously stored row and keeps
     * position unchanged.
     */
    private boolean firstItemCanSelect = true;
    private Intent mIntent;
    /**
     * Index returned to the caller; stays -1 when no Position extra was given and no row has been
     * tapped.
     */
    private int position = -1;
    @ViewInject(R.id.videosizetiplayout)
    private LinearLayout mvideosizetiplayout;
    @ViewInject(R.id.videosizetips)
    private TextView mvideosizetips;
    private boolean isUML3=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_common_select_layout);
        UovBaseUtils.inject(this);
        mIntent = getIntent();
        String actTitle = mIntent.getStringExtra("Title");
        super.init(actTitle, R.layout.layout_back_with_icon, 0);
        firstItemCanSelect = getIntent().getBooleanExtra("FirstItemCanSelect", true);
        // A missing StringArrayList extra becomes an empty list, so the adapter always gets a
        // non-null list.
        list = getIntent().getStringArrayListExtra("StringArrayList");
        position = getIntent().getIntExtra("Position", -1);
        isUML3 = getIntent().getBooleanExtra("IsUML3", false);
        if(isUML3){
            mvideosizetiplayout.setVisibility(View.VISIBLE);
        }else {
            mvideosizetiplayout.setVisibility(View.GONE);
        }
        System.out.println("position" + position);

        if (list == null) {
            list = new ArrayList<>();
        }

        mLvSelectContent.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        mSelecAdapter = new SelectAdapter(this, list);
        mLvSelectContent.setAdapter(mSelecAdapter);
        // Rows 0 and 1 highlight the tip; for example an incoming Position of 2 leaves it gray.
        if (position != -1) {
            mLvSelectContent.setItemChecked(position, true);
            if (isUML3) {
                if(position < 2){
                    setVideoSizeTipsColor(true);
                }else {
                    setVideoSizeTipsColor(false);
                }
            }
        }
    }

    private ArrayList<String> list;

    @Event(value = R.id.lv_select, type = ListView.OnItemClickListener.class)
    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A rejected tap on row 0 restores the check on the stored row instead of recording 0.
        if (!firstItemCanSelect && position == 0) {
            mLvSelectContent.setItemChecked(this.position, true);
        } else {
            this.position = position;
        }
        if(isUML3){
            // The tip color follows the tapped index, not the stored position.
            if(position<2){
                setVideoSizeTipsColor(true);
            }else {
                setVideoSizeTipsColor(false);
            }
        }
    }

    public void setVideoSizeTipsColor(boolean enabled){
        if(isUML3){
            if(enabled){
                SpannableString styledText = new SpannableString(getString(R.string.videosizetips));
                // Colors characters 0 to 4 of the tip orange; the span range assumes the tip
                // string has at least five characters.
                styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#ff6600")), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                mvideosizetips.setText(styledText);
            }else {
                // The plain string replaces any earlier span, so the whole tip shows in gray.
                mvideosizetips.setTextColor(getResources().getColor(R.color.gray_text_explain));
                mvideosizetips.setText(getString(R.string.videosizetips));
            }
        }
    }

    @Override
    protected void clickLeft() {
        // Returns the stored index even if it is still -1.
        Intent intent = new Intent();
        intent.putExtra("Position", position);
        this.setResult(RESULT_OK, intent);
        finish();
    }
}
