/*
 * Lets the user edit a phone number and pick its calling area, then sends both to the server as
 * one value. onCreate fills the number and a fallback area from the intent, then loads the area
 * list from a stored setting or from the network. When the list arrives, the entry whose id equals
 * the intent's country code becomes the chosen area, and the fallback is used if none matches. The
 * picker screen can replace the choice. Saving sends "areaId|number", and after the success dialog
 * is closed the screen finishes with RESULT_OK.
 */
package com.galmeto.firstcampro.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.api.FirstCamproRequest;
import com.galmeto.firstcampro.bean.BaseResponseBean;
import com.galmeto.firstcampro.bean.PhoneArea;
import com.galmeto.firstcampro.bean.PhoneAreaList;
import com.galmeto.firstcampro.utils.FirstCamproUtils;
import com.galmeto.firstcampro.utils.FormatUtils;
import com.galmeto.firstcampro.utils.SharedPreferencUitls;
import com.galmeto.firstcampro.utils.UovBaseUtils;
import com.galmeto.firstcampro.widget.AlertDialog;
import com.galmeto.firstcampro.widget.EditTextWithDel;

import java.io.Serializable;
import java.util.List;

/**
 * phone number modify activity.
 *
 */
public class ModifyPhoneActivity extends BaseActivity {

    /**
     * The injected view fields are filled by UovBaseUtils.inject in onCreate, so they are not
     * usable before that call.
     */
    @ViewInject(R.id.et_modify_text)
    private EditTextWithDel mEtPhoneNumber;
    @ViewInject(R.id.rl_international_phone_area)
    private RelativeLayout mRlPhoneArea;
    @ViewInject(R.id.tv_phone_area)
    private TextView mTvPhoneArea;
    @ViewInject(R.id.bt_save)
    private Button mBtSave;

    /**
     * Starting number taken from the intent; it is only copied into the edit field.
     */
    private String phoneNumber;
    private TextWatcher mTextWatcher;
    /**
     * Area id from the intent. It may be null or the text "null", and both count as missing. It is
     * matched against the area list, and save uses it when no area is chosen.
     */
    private String countryCode;
    /**
     * Area list from the last successful area response. It stays null until then and is passed to
     * the picker.
     */
    private List<PhoneArea> list;
    /**
     * Currently chosen area. The intent fallback, the area response or the picker result sets it,
     * and save sends its id.
     */
    private PhoneArea area;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_phone_layout);
        UovBaseUtils.inject(this);
        super.init(getResources().getString(R.string.phoneNumber), R.layout.layout_back_with_icon, 0);
        // The watcher is attached before getIntentValue, so the setText of a prefilled number
        // fires afterTextChanged and enables the save button.
        initTextWatcher();
        getIntentValue();
        // This runs after getIntentValue because the area response reads countryCode to choose the
        // entry.
        getPhoneArea();
    }

    private void getIntentValue() {
        phoneNumber = getIntent().getStringExtra("ModifyText");
        // Only a non-empty number is copied, so a missing extra leaves the field blank.
        if (null != phoneNumber && phoneNumber.length() > 0) {
            mEtPhoneNumber.setText(phoneNumber);
        }
        countryCode = getIntent().getStringExtra("CountryCode");
        LogUtil.i("countryCode:" + countryCode);
        // Until the list loads, the label shows the hard-coded fallback. The area response
        // replaces it later either way.
        if (null == countryCode || countryCode.equals("null")) {
            area = new PhoneArea();
            area.setId("74");
            area.setName("Germany ");
            area.setPhone("+49");
            mTvPhoneArea.setText(area.getName() + area.getPhone());
        }
    }

    private void getPhoneArea() {
        // The stored value is handed straight to the success listener as a response body. When it
        // is valid JSON, no request is made.
        String phoneAreaAbsPath = SharedPreferencUitls.getSetting("SimulateData", "PhoneArea");
        if (FirstCamproUtils.isGoodJson(phoneAreaAbsPath)) {
            successGetListener.onResponse(phoneAreaAbsPath);
        } else {
            // Both area listeners dismiss this dialog.
            showProgressDialog();
            FirstCamproRequest.countryArea(getApplicationContext(), successGetListener, errorGetListener);
        }
    }

    @Event(R.id.bt_save)
    private void save(View v) {
        showProgressDialog();
        // The value sent is the area id, then "|", then the typed number. For example, area id
        // "74" and input "12345" give "74|12345". The area is set by the intent default, the area
        // response or the picker; when none has set it, the intent's country code is used.
        String areaId = null != area ? area.getId() : countryCode;
        FirstCamproRequest.savePersonalInfo(getApplicationContext(), "phonenumber", areaId + "|" + mEtPhoneNumber.getText().toString(),
                successSaveListener, errorSaveListener);
    }

    private FirstCamproCoreRequest.SuccessResponseListener successSaveListener = new FirstCamproCoreRequest.SuccessResponseListener() {

        @Override
        public void onResponse(String result) {
            // Any response dismisses the progress dialog. If handleBasicResponse returns false,
            // nothing more happens here.
            dismissProgressDialog();
            if (!handleBasicResponse(result)) {
                return;
            }
            BaseResponseBean bean = new Gson().fromJson(result, BaseResponseBean.class);
            if (bean.isSuccess()) {
                // RESULT_OK and finish happen only after the user dismisses the dialog, so the
                // caller sees the result after confirmation.
                showOneButtonDialog(getString(R.string.modifyPhoneSuccess), new AlertDialog.IDialogDismiss() {
                    @Override
                    public void onDismiss() {
                        ModifyPhoneActivity.this.setResult(RESULT_OK);
                        finish();
                    }
                });
            } else {
                // A server failure message takes the same path as a request error: a toast, with
                // the screen left open for another try.
                errorSaveListener.onErrorResponse(bean.getResultMsg());
            }
        }
    };

    /**
     * On a failed save the progress dialog is dismissed and the message is toasted, and the typed
     * number stays in place.
     */
    private FirstCamproCoreRequest.ErrorResponseListener errorSaveListener = new FirstCamproCoreRequest.ErrorResponseListener() {

        @Override
        public void onErrorResponse(String result) {
            dismissProgressDialog();
            showToast(result);
        }
    };
    //区域号
    private FirstCamproCoreRequest.SuccessResponseListener successGetListener = new FirstCamproCoreRequest.SuccessResponseListener() {

        // The area list response. It replaces any fallback area with the matched entry, or resets
        // it to the same fallback.
        @Override
        public void onResponse(String result) {
            dismissProgressDialog();
            if (!handleBasicResponse(result)) {
                return;
            }
            PhoneAreaList data = new Gson().fromJson(result, PhoneAreaList.class);
            if (data.isSuccess()) {
                list = data.getData().getContent();
                // For example, countryCode "74" picks the list entry with id "74". A null code,
                // the text "null", or no match leads to the fallback branch.
                PhoneArea isSelect = getSelectPosition(countryCode, list);
                if (null != isSelect) {
                    area = isSelect;
                    mTvPhoneArea.setText(area.getName() + area.getPhone());
                } else {
                    area = new PhoneArea();
                    area.setId("74");
                    area.setName("Germany ");
                    area.setPhone("+49");
                    mTvPhoneArea.setText(area.getName() + area.getPhone());
                }
            } else {
                // A failure reported in the body is shown as a toast, and area keeps its earlier
                // value.
                errorGetListener.onErrorResponse(data.getResultMsg());
            }
        }
    };

    private FirstCamproCoreRequest.ErrorResponseListener errorGetListener = new FirstCamproCoreRequest.ErrorResponseListener() {

        @Override
        public void onErrorResponse(String result) {
            dismissProgressDialog();
            showToast(result);
        }
    };

    /**
     * Returns the first area whose id equals name exactly. For example, name "4" does not
     * match an id "74". It returns null for a null or "null" name, and for a null or empty list.
     */
    private PhoneArea getSelectPosition(String name, List<PhoneArea> list) {
        if (null == name || name.equals("null")) {
            return null;
        }
        if (null == list || list.size() == 0) {
            return null;
        }
        for (int i = 0; i < list.size(); i++) {
            String areaId = list.get(i).getId();
            if (name.equals(areaId)) {
                return list.get(i);
            }
        }
        return null;
    }

    private void initTextWatcher() {
        mTextWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button is enabled only while the field holds at least one character.
                // Clearing it disables saving again.
                boolean btSaveBool = mEtPhoneNumber.getText().toString().length() > 0 ? true : false;
                FormatUtils.setButtonClickAble(ModifyPhoneActivity.this, mBtSave, btSaveBool);
            }
        };

        mEtPhoneNumber.addTextChangedListener(mTextWatcher);
    }

    @Event(R.id.rl_international_phone_area)
    private void selectPhoneArea(View v) {
        // The picker gets the current area and the loaded list. Either may be null if the area
        // response has not arrived.
        Intent intent = new Intent(this, SelectPhoneAreaActivity.class);
        intent.putExtra("PhoneArea", area);
        intent.putExtra("PhoneAreaList", (Serializable) list);
        // Request code 0 is the case handled in onActivityResult.
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK) {
                    // When the returned extra is null, area becomes null and the label keeps its
                    // old text. Save then falls back to countryCode.
                    PhoneArea areaSelect = (PhoneArea) data.getSerializableExtra("PhoneArea");
                    area = areaSelect;
                    if (null != areaSelect) {
                        mTvPhoneArea.setText(area.getName() + area.getPhone());
                    }
                }
                break;
            default:
                break;
        }
    }
}
