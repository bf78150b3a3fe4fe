/*
 * Lets the user edit a camera's phone number and international area code. The camera id, current
 * number and country id come from the Intent and fill the form. The area list is then fetched from
 * the server to find the current area, or a fixed default area is used. Tapping the area opens
 * SelectPhoneAreaActivity and shows its choice. Saving checks the length and sends the number; on
 * success, clickLeft returns the country id, number and a changed flag to the caller.
 */
package com.galmeto.firstcampro.setting.um785;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.account.SelectPhoneAreaActivity;
import com.galmeto.firstcampro.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.api.FirstCamproRequest;
import com.galmeto.firstcampro.bean.BaseResponseBean;
import com.galmeto.firstcampro.bean.PhoneArea;
import com.galmeto.firstcampro.bean.PhoneAreaList;
import com.galmeto.firstcampro.utils.UovBaseUtils;
import com.galmeto.firstcampro.widget.EditTextWithDel;

import java.io.Serializable;
import java.util.List;

/**
 * Description: 修改Phone Number
 */
public class PhoneNumberActivity_785 extends BaseActivity {
    /**
     * Injected by UovBaseUtils.inject in onCreate; null before that.
     */
    @ViewInject(R.id.et_modify_text)
    private EditTextWithDel mEtPhoneNumber;
    @ViewInject(R.id.tv_save)
    private TextView mTvSave;
    @ViewInject(R.id.rl_international_phone_area)
    private RelativeLayout mRlPhoneArea;
    @ViewInject(R.id.tv_phone_area)
    private TextView mTvPhoneArea;

    /**
     * Selected area. It is set from the default in getIntentValue, from the server list or from
     * the picker result. While it is null, clickLeft, selectPhoneArea and saving do nothing.
     */
    private PhoneArea area;
    /**
     * Area list from the server. It stays null until the response arrives, so the area picker
     * cannot open before then.
     */
    private List<PhoneArea> list;
    /**
     * Becomes true only after a successful save and is returned to the caller by clickLeft.
     */
    private boolean isPhoneNumberChanged = false;
    /**
     * Number received from the Intent. It is replaced by the entered text only after a successful
     * save, so a cancelled edit returns the original number.
     */
    private String phoneNumber;
    /**
     * CountryId extra. It is used to pick the area from the server list and to detect an unchanged
     * form when saving.
     */
    private String countryCode;
    private String selectCamerID;

    private TextWatcher mTextWatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //设置布局文件
        setContentView(R.layout.activity_modify_phone_785_layout);

        //初始化注解类
        UovBaseUtils.inject(this);

        super.init(getResources().getString(R.string.phoneNumber), R.layout.layout_back_with_icon, 0);

        // getIntentValue runs before the request so countryCode is set when the response is
        // handled. The watcher is added last, so filling the field in getIntentValue does not
        // trigger it.
        getIntentValue();

        getPhoneArea();

        addTextWatcher();
    }

    /**
     * 增加TextChangeListener
     */
    public void addTextWatcher() {
        //给输入框加监听
        mEtPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Enables the save button only while the field has text. An empty field makes the
                // button unclickable with the grey style.
                String cameraName = mEtPhoneNumber.getText().toString();
                if (TextUtils.isEmpty(cameraName)) {
                    mTvSave.setClickable(false);
                    mTvSave.setTextColor(getResources().getColor(R.color.add_camera_not_clickable));
                    mTvSave.setBackgroundResource(R.drawable.bg_save_phone_number_unclickable_shape);
                } else {
                    mTvSave.setClickable(true);
                    mTvSave.setTextColor(getResources().getColor(R.color.white));
                    mTvSave.setBackgroundResource(R.drawable.bg_save_phone_number_clickable_shape);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    //获取国际编码地区列表
    private void getPhoneArea() {
        // Both response listeners dismiss this dialog.
        showProgressDialog();
        FirstCamproRequest.countryArea(this, successGetListener, errorGetListener);
    }

    //处理获取国际区号列表返回
    private FirstCamproCoreRequest.SuccessResponseListener successGetListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String result) {
            dismissProgressDialog();
            // When handleBasicResponse returns false, no more handling is done here.
            if (!handleBasicResponse(result)) {
                return;
            }
            PhoneAreaList basicResult = new Gson().fromJson(result,
                    PhoneAreaList.class);
            if (basicResult.isSuccess()) {
                list = basicResult.getData().getContent();
                // Looks up the id from the Intent. For example, countryCode "74" picks the list
                // entry whose id is "74". When there is no id or no match, the same default area
                // used in getIntentValue is built, and its label reads "Germany +49".
                PhoneArea item = getSelectPosition(countryCode, list);
                if (item != null) {
                    area = item;
                    mTvPhoneArea.setText(area.getName() + area.getPhone());
                } else {
                    area = new PhoneArea();
                    area.setId("74");
                    area.setName("Germany ");
                    area.setPhone("+49");
                    mTvPhoneArea.setText(area.getName() + area.getPhone());
                }

            } else {
                // A server-side failure is shown as a toast through the error listener.
                errorGetListener.onErrorResponse(basicResult.getResultMsg());
            }
        }
    };

    //处理获取国际区号列表错误
    private FirstCamproCoreRequest.ErrorResponseListener errorGetListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String error) {
            dismissProgressDialog();
            showToast(error);
        }
    };

    private void getIntentValue() {
        selectCamerID = getIntent().getStringExtra("selectCamerID");
        phoneNumber = getIntent().getStringExtra("PhoneNumber");
        System.out.println("PhoneNumber5=" + phoneNumber);
        // Enables save directly, because the text watcher is not attached yet when this runs.
        if (phoneNumber != null && phoneNumber.length() > 0) {
            mEtPhoneNumber.setText(phoneNumber);
            mTvSave.setClickable(true);
            mTvSave.setTextColor(getResources().getColor(R.color.white));
            mTvSave.setBackgroundResource(R.drawable.bg_save_phone_number_clickable_shape);
        }

        countryCode = getIntent().getStringExtra("CountryId");
        LogUtil.i("countryCode:" + countryCode);
        // A missing extra and the literal text "null" are handled the same way. The default area
        // is set at once, so back and save work before the list arrives.
        if (countryCode == null || countryCode.equals("null")) {
            area = new PhoneArea();
            area.setId("74");
            area.setName("Germany ");
            area.setPhone("+49");
            mTvPhoneArea.setText(area.getName() + area.getPhone());
        }

    }

    /**
     * 获取到当前国际区号选中项
     *
     * @param selectCountryId
     * @param list
     * @return
     */
    private PhoneArea getSelectPosition(String selectCountryId, List<PhoneArea> list) {
        // Returns null when the id is missing or "null", when the list is empty, or when no entry
        // has that id.
        if (selectCountryId == null || selectCountryId.equals("null")) {
            return null;
        }
        if (list == null || list.size() == 0) {
            return null;
        }
        for (int i = 0; i < list.size(); i++) {
            // Matches the whole id, so "4" does not match "74".
            if (selectCountryId.equals(list.get(i).getId())) {
                return list.get(i);
            }
        }
        return null;
    }

    /**
     * 国际区号选择
     *
     * @param view
     */
    @Event(value = {R.id.rl_international_phone_area})
    private void selectPhoneArea(View view) {
        // Taps are ignored until both a selected area and the server list exist.
        if ((null == area) || (null == list)) {
            return;
        }
        Intent intent = new Intent(this, SelectPhoneAreaActivity.class);
        intent.putExtra("PhoneArea", area);
        intent.putExtra("PhoneAreaList", (Serializable) list);
        // Request code 0 is the one checked in onActivityResult.
        startActivityForResult(intent, 0);
    }

    /**
     * 获取国际区号选择结果
     *
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == RESULT_OK) {
            area = (PhoneArea) data.getSerializableExtra("PhoneArea");
            // The label is updated only when the result carries an area.
            if (null != area) mTvPhoneArea.setText(area.getName() + area.getPhone());
        }
    }

    /**
     * 返回区号、号码及修改成功标记
     */
    @Override
    protected void clickLeft() {
        // Back does nothing while no area is selected, so the result always carries a country id.
        if (null == area) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("CountryId", area.getId());
        // Returns the field, which holds the original number unless a save succeeded.
        intent.putExtra("PhoneNumber", phoneNumber);
        intent.putExtra("isPhoneNumberChanged", isPhoneNumberChanged);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 保存phone
     *
     * @param view
     */
    @Event(value = {R.id.tv_save})
    private void savePhoneNumber(View view) {
        // When the area id and the text both match what was received (for example area "74",
        // countryCode "74" and the same number), the screen closes without a request.
        if (null != area && TextUtils.equals(area.getId(), countryCode) && mEtPhoneNumber.getText().toString().equals(phoneNumber)) {
            clickLeft();
            return;
        }

        //验证手机号长度是否为6-16位
        String phoneNumber = mEtPhoneNumber.getText().toString();
        // Counts characters. For example, "12345" (5) and a 17-digit entry are both rejected with
        // the format dialog.
        if (phoneNumber.length() < 6 || phoneNumber.length() > 16) {
            showOneButtonDialog(getResources().getString(R.string.validPhoneNumberFormat));
            return;
        }

        if (null == area) {
            return;
        }

        //保存手机号
        showProgressDialog();
        // The save result is handled by the two listeners below.
        FirstCamproRequest.savePhoneNumber(this,selectCamerID, area.getId(), phoneNumber, successGetTimeZoneListener, errorGetTimeZoneListener);
    }

    private FirstCamproCoreRequest.SuccessResponseListener successGetTimeZoneListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String result) {
            dismissProgress();
            if (!handleBasicResponse(result)) {
                return;
            }
            BaseResponseBean mBaseBean = (new Gson()).fromJson(result, BaseResponseBean.class); //解析返回结果
            if (mBaseBean.isSuccess()) {
                // Marks the change and keeps the saved text, so clickLeft returns the new number
                // with the flag set.
                isPhoneNumberChanged = true;
                phoneNumber = mEtPhoneNumber.getText().toString();
                clickLeft();
            } else {
                // A server-side failure goes through the error listener and is shown in a
                // one-button dialog.
                errorGetTimeZoneListener.onErrorResponse(mBaseBean.getResultMsg());
            }
        }
    };
    private FirstCamproCoreRequest.ErrorResponseListener errorGetTimeZoneListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String result) {
            dismissProgress();
            showOneButtonDialog(result);
        }
    };
}
