/*
 * Single-choice quick-setup list. Tapping any row except the last simply records it, while tapping
 * the last row opens a two-button dialog showing default1 formatted with the camera name.
 * Confirming returns that last row at once, and cancelling restores the earlier check. Back
 * returns lastInvalidPostion.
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
import com.galmeto.firstcampro.widget.SelectAdapter;
import com.galmeto.firstcampro.widget.TwoButtonAlertDialog;

import java.util.ArrayList;

/**
 * 快速设置
 */
public class QuickSetupActivity extends BaseActivity {

    @ViewInject(R.id.lv_select)
    private ListView mLvSelectContent;
    private SelectAdapter mSelecAdapter;
    private ArrayList<String> list;
    /**
     * position is the last tapped row. lastInvalidPostion is the last row accepted without the
     * dialog, which is restored on cancel and returned by clickLeft.
     */
    private int position = -1;
    private int lastInvalidPostion = -1;
    private String cameraName;

    @Event(value = R.id.lv_select, type = ListView.OnItemClickListener.class)
    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.position = position;
        // Example: with four labels, only row 3 opens the dialog.
        if (position == list.size() - 1) {
            showTwoButtonDialog(String.format(getString(R.string.default1), cameraName), new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {
                @Override
                public void onDismiss() {
                    Intent intent = new Intent();
                    // The outer-class qualifier is needed because the method's position parameter
                    // shadows the field.
                    intent.putExtra("Position", QuickSetupActivity.this.position);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }, new TwoButtonAlertDialog.ITwoButtonDialogCancle() {

                @Override
                public void onCancle() {
                    // Unchecks the dialog row and re-checks the last accepted row.
                    mLvSelectContent.setItemChecked(QuickSetupActivity.this.position, false);
                    mLvSelectContent.setItemChecked(lastInvalidPostion, true);
                }
            });
        } else {
            lastInvalidPostion = position;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_setup_layout);
        UovBaseUtils.inject(this);
        super.init(getResources().getString(R.string.quickSetup), R.layout.layout_back_with_icon, 0);
        position = getIntent().getIntExtra("Position", -1);
        // Both fields start from the same extra, so leaving without a tap returns the incoming
        // choice.
        lastInvalidPostion = getIntent().getIntExtra("Position", -1);
        list = getIntent().getStringArrayListExtra("StringArrayList");
        cameraName = getIntent().getStringExtra("CameraName");
        // Without labels no adapter is set, so there are no rows to tap.
        if (list == null) {
            return;
        }
        mSelecAdapter = new SelectAdapter(this, list);
        mLvSelectContent.setAdapter(mSelecAdapter);
        if (position != -1) {
            mLvSelectContent.setItemChecked(position, true);
        }
    }

    @Override
    protected void clickLeft() {
        // A last row whose dialog was cancelled is never reported here, because only
        // lastInvalidPostion is sent. The base class's clickLeft runs after the result is set.
        Intent intent = new Intent();
        intent.putExtra("Position", lastInvalidPostion);
        setResult(RESULT_OK, intent);
        super.clickLeft();
    }
}
