/*
 * Edits a guest account's validity: a switch row toggles whether the account is valid, and while
 * it is valid a single-choice list of validity periods is visible. Starting values come from the
 * "Valid" and "Position" extras. Pressing back always returns RESULT_OK, with the list position
 * under "days" and the switch state as a boolean under "Valid".
 */
package com.galmeto.firstcampro.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.utils.FormatUtils;
import com.galmeto.firstcampro.utils.UovBaseUtils;
import com.galmeto.firstcampro.widget.SelectAdapter;

import java.util.ArrayList;

public class AccountStatusActivity extends BaseActivity {

    @ViewInject(R.id.rl_account_status)
    private RelativeLayout mRlAccountStatus;
    @ViewInject(R.id.v_account_status)
    private View mVAccountStatus;
    @ViewInject(R.id.lv_select)
    private ListView mLvSelectContent;
    @ViewInject(R.id.ll_lv)
    private LinearLayout mLlLv;
    private Intent mIntent;
    private boolean valid;
    private ArrayList<String> list;
    private SelectAdapter mSelecAdapter;
    /**
     * -1 means no period is selected; otherwise it is an index into the Account_Validity list.
     */
    private int position = -1;

    @Event(value = R.id.rl_account_status,
            type = View.OnClickListener.class)
    private void setValid(View view) {
        // Turning the switch off only makes the list INVISIBLE, so its space stays reserved and
        // the last selected position is still returned.
        if (valid) {
            valid = false;
            mVAccountStatus.setBackgroundResource(R.mipmap.icon_off);
            mLlLv.setVisibility(View.INVISIBLE);
        } else {
            valid = true;
            mVAccountStatus.setBackgroundResource(R.mipmap.icon_on);
            mLlLv.setVisibility(View.VISIBLE);
        }
    }
    @Event(type = AdapterView.OnItemClickListener.class,
            value = R.id.lv_select)
    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.position = position;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_status_layout);
        UovBaseUtils.inject(this);
        mIntent = getIntent();
        super.init(getString(R.string.accountStatus), R.layout.layout_back_with_icon, 0);
        // The "Valid" extra must be present, because a missing extra makes equals throw on null;
        // only the string "1" counts as valid.
        valid = getIntent().getStringExtra("Valid").equals("1");
        list = FormatUtils.getNativeStringList(this, R.array.Account_Validity);

        position = getIntent().getIntExtra("Position", -1);
        mLvSelectContent.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mSelecAdapter = new SelectAdapter(this, list);
        mLvSelectContent.setAdapter(mSelecAdapter);
        // Restores the caller's earlier choice so that the list shows it checked.
        if (position != -1) {
            mLvSelectContent.setItemChecked(position, true);
        }

        mLlLv.setVisibility(valid ? View.VISIBLE : View.INVISIBLE);
        mLvSelectContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AccountStatusActivity.this.position = position;
            }
        });

        mVAccountStatus.setBackgroundResource(valid ? R.mipmap.icon_on : R.mipmap.icon_off);
    }

    @Override
    protected void clickLeft() {
        Intent intent = new Intent();
        // Sends the list index, not a day count, and -1 when nothing was ever chosen.
        intent.putExtra("days", position);
        intent.putExtra("Valid", valid);
        setResult(RESULT_OK, intent);
        finish();
    }
}
