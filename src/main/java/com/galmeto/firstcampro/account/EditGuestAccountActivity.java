/*
 * Edits one guest account that arrives in the intent extra "GuestAccount", together with the full
 * flat camera list in "Cameralist". onCreate reads both extras and then fills the views;
 * getIntentValue must run first because initValue uses account and cameras. Three child screens
 * report back through onActivityResult: request 0 for the name, 1 for validity and 2 for the
 * device selection. Each result updates the shared fields selections, relationOrderId, valid and
 * account. Saving calls guestModify directly when the name is unchanged; otherwise it calls
 * verifyUser first and calls guestModify only if that succeeds.
 */
package com.galmeto.firstcampro.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.api.FirstCamproRequest;
import com.galmeto.firstcampro.bean.BaseResponseBean;
import com.galmeto.firstcampro.bean.Camera_Son;
import com.galmeto.firstcampro.bean.Device;
import com.galmeto.firstcampro.bean.GuestAccountList;
import com.galmeto.firstcampro.bean.VerifyResult;
import com.galmeto.firstcampro.utils.FormatUtils;
import com.galmeto.firstcampro.utils.UovBaseUtils;
import com.galmeto.firstcampro.widget.DeviceToShareSimpleAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditGuestAccountActivity extends BaseActivity {

    @ViewInject(R.id.rl_account_name)
    private RelativeLayout mRlAccountName;

    @ViewInject(R.id.rl_account_status)
    private RelativeLayout mRlAccountStatus;

    @ViewInject(R.id.tv_recent_visit_time)
    private TextView mTvRecentVisitTime;

    @ViewInject(R.id.tv_generated_key)
    private TextView mTvGeneratedKey;

    @ViewInject(R.id.lv_devices)
    private ListView mLvDevices;

    @ViewInject(R.id.bt_save)
    private Button mBtSave;

    @ViewInject(R.id.tv_account_status)
    private TextView mTvAccountStatus;

    @ViewInject(R.id.tv_account_name)
    private TextView mTvAccountName;
    /**
     * Both flags are set only in setSaveButtonClickable and together decide whether the save
     * button is enabled.
     */
    private boolean isSetAccountName = false;
    private boolean isSelectDevice = false;
    /**
     * Comma-joined ids of the selected cameras with no trailing comma, for example "A,B". It is
     * sent unchanged as the relation argument of guestModify.
     */
    private String relationOrderId = "";
    private GuestAccountList.GuestAccount account;
    private DeviceToShareSimpleAdapter mAdapter;
    private String day;

    /**
     * Validity durations exchanged with AccountStatusActivity as an index into this array. Index 2
     * (value 7) is the fallback in both directions.
     */
    int[] days = new int[]{1, 3, 7, 14, 30, 90, 180,
            -1};
    /**
     * Maps each camera id to its index in cameras, stored as a string. Selection positions use the
     * same string form that DeviceToShareActivity sends back.
     */
    private Map<String, String> positionMap = new HashMap<>();
    private List<Object> cameras = new ArrayList<>();
    private List<Object> selectCameras = new ArrayList<>();
    /**
     * String indexes into cameras. An empty list keeps the save button disabled.
     */
    private List<String> selections = new ArrayList<>();
    private int account_validity_position = 2;
    /**
     * Mirrors the account's valid field, where "1" means valid. It is sent back as "1" or "0".
     */
    private boolean valid = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_guest_account);
        // Injection must run before initValue, which writes to the injected views.
        UovBaseUtils.inject(this);
        super.init(getResources().getString(R.string.editGuestAccount), R.layout.layout_back_with_icon, 0);
        getIntentValue();
        initValue();
        setSaveButtonClickable();
    }

    private void initValue() {
        valid = account.getValid().equals("1") ? true : false;
        // Indexes every Device and Camera_Son by id. Entries of any other type get no position.
        for (int i = 0; i < cameras.size(); i++) {
            if (cameras.get(i) instanceof Device) {
                positionMap.put(((Device) cameras.get(i)).getId(), String.valueOf(i));
            } else if (cameras.get(i) instanceof Camera_Son) {
                positionMap.put(((Camera_Son) cameras.get(i)).getId(), String.valueOf(i));
            }
        }
        // Rebuilds the relation string and positions from the account's own cameras. Null entries
        // match neither type and are skipped, so ids A and B give "A,B," here.
        for (Object camera : selectCameras) {
            if (camera instanceof Device) {
                relationOrderId += ((Device) camera).getId() + ",";
                selections.add(positionMap.get(((Device) camera).getId()));
            } else if (camera instanceof Camera_Son) {
                relationOrderId += ((Camera_Son) camera).getId() + ",";
                selections.add(positionMap.get(((Camera_Son) camera).getId()));
            }
        }
        // Drops the trailing comma, so "A,B," becomes "A,B". An empty string is left as it is.
        if (relationOrderId.length() > 0) {
            int i = relationOrderId.lastIndexOf(",");
            relationOrderId = relationOrderId.substring(0, i);
        }
        mTvAccountStatus.setText(getString(account.getValid().equals("1") ? R.string.valid : R.string.invalid));
        mTvGeneratedKey.setText(account.getPwd());
        mTvAccountName.setText(account.getName());
        // replace removes every ".0" in the text, not only a trailing one. A guest that never
        // logged in has no date.
        mTvRecentVisitTime.setText(account.getLastlogindate() == null ? "" : account.getLastlogindate().replace(".0", ""));
        // The list shows only the cameras this account already shares, not the full camera list.
        mAdapter = new DeviceToShareSimpleAdapter(this, selectCameras);
        mLvDevices.setAdapter(mAdapter);
    }

    @SuppressWarnings("unchecked")
    private void getIntentValue() {
        account = (GuestAccountList.GuestAccount) getIntent().getSerializableExtra("GuestAccount");
        cameras = (List<Object>) getIntent().getSerializableExtra("Cameralist");
        selectCameras = account.getCameras();
        // Counts null entries in the account's camera list and hides the list view only when every
        // entry is null. An empty list never enters the loop and stays visible.
        int j = 0;
        for (int i = 0; i < selectCameras.size(); i++) {
            if (selectCameras.get(i) == null) {
                j++;
                if (j == selectCameras.size()) {
                    mLvDevices.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed child screens change nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    mTvAccountName.setText(data.getStringExtra("AccountName"));
                    setSaveButtonClickable();
                    break;
                case 1:
                    // The "days" extra is an index into days and defaults to 2. For example,
                    // position 4 stores 14 days on the account.
                    valid = data.getBooleanExtra("Valid", false);
                    int position = data.getIntExtra("days", 2);
                    account.setValid(valid ? "1" : "0");
                    account.setDays(days[position]);
                    mTvAccountStatus.setText(getString(valid ? R.string.valid : R.string.invalid));
                    break;
                case 2:
                    // Replaces the whole selection and rebuilds both selectCameras and
                    // relationOrderId from the chosen indexes. The same trailing-comma trim
                    // follows.
                    selections = (List<String>) data.getSerializableExtra("SelectPositions");
                    selectCameras.clear();
                    relationOrderId = "";
                    for (int i = 0; i < selections.size(); i++) {
                        selectCameras.add(cameras.get(Integer.valueOf(selections.get(i))));
                        if (cameras.get(Integer.valueOf(selections.get(i))) instanceof Device) {
                            relationOrderId += ((Device) cameras.get(Integer.valueOf(selections.get(i)))).getId() + ",";
                        } else if (cameras.get(Integer.valueOf(selections.get(i))) instanceof Camera_Son) {
                            relationOrderId += ((Camera_Son) cameras.get(Integer.valueOf(selections.get(i)))).getId() + ",";
                        }
                    }
                    if (relationOrderId.length() > 0) {
                        int j = relationOrderId.lastIndexOf(",");
                        relationOrderId = relationOrderId.substring(0, j);
                    }
                    // A new adapter is set so the list reflects the rebuilt selectCameras.
                    mAdapter = new DeviceToShareSimpleAdapter(this, selectCameras);
                    mLvDevices.setAdapter(mAdapter);
                    setSaveButtonClickable();
                    break;
            }
        }
    }

    private void setSaveButtonClickable() {
        // Save is enabled only when the name text is non-empty and at least one device position is
        // selected.
        isSetAccountName = !mTvAccountName.getText().toString().isEmpty();
        isSelectDevice = selections.size() > 0 ? true : false;
        FormatUtils.setButtonClickAble(this, mBtSave, isSetAccountName && isSelectDevice);
    }

    @Event(value = R.id.rl_account_name, type = View.OnClickListener.class)
    private void setAccountName(View view) {
        Intent intent = new Intent(this, AccountNameActvitiy.class);
        intent.putExtra("accountname", mTvAccountName.getText());
        startActivityForResult(intent, 0);
    }

    @Event(value = R.id.rl_account_status, type = View.OnClickListener.class)
    private void setAccountValidity(View view) {
        Intent intent = new Intent(this, AccountStatusActivity.class);
        intent.putExtra("Valid", account.getValid());
        int i = 0;
        // Looks up the index of the account's current days. For example, 30 gives index 4, and a
        // value that is not in the array falls back to index 2.
        for (i = 0; i < days.length; i++) {
            if (days[i] == account.getDays()) {
                break;
            }
        }
        if (i == days.length) {
            i = 2;
        }
        intent.putExtra("Position", i);
        startActivityForResult(intent, 1);
    }

    @Event(value = R.id.rl_camera_list, type = View.OnClickListener.class)
    private void selectDeviceToShare(View view) {
        Intent intent = new Intent(this, DeviceToShareActivity.class);
        // Passes the original intent extra rather than the cameras field, so the positions
        // returned refer to the same list that positionMap was built from.
        intent.putExtra("Cameralist", getIntent().getSerializableExtra("Cameralist"));
        intent.putExtra("SelectPositions", (Serializable) selections);
        startActivityForResult(intent, 2);
    }

    @Event(value = R.id.bt_save, type = View.OnClickListener.class)
    private void save(View view) {
        showProgressDialog();
        if (day == null) {
            day = "7";
        }
        // An unchanged name skips verification. A new name is checked with verifyUser using the
        // "name" type before anything is modified.
        if (account.getName().equals(mTvAccountName.getText().toString())) {
            FirstCamproRequest.guestModify(getApplicationContext(), account.getId(),
                    mTvAccountName.getText().toString(), valid ? "1" : "0", relationOrderId,
                    String.valueOf(account.getDays()), successResponseListener, errorResponseListener);
        } else {
            FirstCamproRequest.verifyUser(getApplicationContext(), mTvAccountName.getText().toString(), "name", verifySuccessListener, errorResponseListener);
        }
    }

    /**
     * On success the activity returns RESULT_OK, which makes GuestAccountActivity reload its guest
     * list. A failure reported by the server goes to errorResponseListener.
     */
    private FirstCamproCoreRequest.SuccessResponseListener successResponseListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            dismissProgressDialog();
            if (!handleBasicResponse(response)) {
                return;
            }
            Gson gson = new Gson();
            BaseResponseBean bean = gson.fromJson(response, BaseResponseBean.class);
            if (bean.isSuccess()) {
                setResult(RESULT_OK);
                finish();
            } else {
                errorResponseListener.onErrorResponse(bean.getResultMsg());
            }
        }
    };

    private FirstCamproCoreRequest.ErrorResponseListener errorResponseListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String error) {
            // Every failure shows the same generic saveFail dialog, and the error text passed in
            // is not shown.
            dismissProgressDialog();
            showOneButtonDialog(getString(R.string.saveFail));
        }
    };


    /**
     * The progress dialog stays open when verification passes because guestModify follows and
     * dismisses it. On failure the dialog is closed and the server's message is shown instead.
     */
    private FirstCamproCoreRequest.SuccessResponseListener verifySuccessListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            if (!handleBasicResponse(response)) {
                return;
            }
            Gson gson = new Gson();
            VerifyResult result = gson.fromJson(response, VerifyResult.class);
            if (result.isSuccess()) {
                FirstCamproRequest.guestModify(getApplicationContext(), account.getId(),
                        mTvAccountName.getText().toString(), valid ? "1" : "0", relationOrderId,
                        String.valueOf(account.getDays()), successResponseListener, errorResponseListener);
            } else {
                dismissProgressDialog();
                showOneButtonDialog(result.getResultMsg());
            }
        }
    };

}
