/*
 * Shows the signed-in user's profile and opens the screens that edit each field. The screen loads
 * the profile when it is created, and the result goes to either the success listener or the error
 * listener. The success listener stores the profile in a field and binds it; each edit click reads
 * from that stored profile. Edit screens are started for a result, and when one returns OK the
 * profile is fetched again. A gender result is saved directly through saveInfo. Load failures
 * raise a retry counter; the first failure shows a dialog, and later ones go straight to the error
 * page, whose retry button calls getData again.
 */
package com.galmeto.firstcampro.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.galmeto.firstcampro.bean.PersonalInfo;
import com.galmeto.firstcampro.bean.PersonalInfoObject;
import com.galmeto.firstcampro.utils.DateUtils;
import com.galmeto.firstcampro.utils.FirstCamproUtils;
import com.galmeto.firstcampro.utils.UovBaseUtils;
import com.galmeto.firstcampro.widget.OneButtonNetErrorDialog;
import com.galmeto.firstcampro.widget.ProgressActivity;

public class PersonalInformationActivity extends BaseActivity {

    @ViewInject(R.id.rl_username)
    private RelativeLayout mRlUseName;
    @ViewInject(R.id.rl_phone_number)
    private RelativeLayout mRlPhoneNumber;
    @ViewInject(R.id.rl_email)
    private RelativeLayout mRlEmail;
    @ViewInject(R.id.tv_registration_time)
    private TextView mTvRegistrationTime;
    @ViewInject(R.id.rl_modify_pwd)
    private RelativeLayout mRlModifyPwd;
    @ViewInject(R.id.type_page_progress)
    private ProgressActivity typePageProgress;

    /**
     * This is null until the first load succeeds, and the click handlers read it.
     */
    private PersonalInfo personalInfo;

    /**
     * This counts load failures since the last success and is passed to the error page.
     */
    private int retryCount = 0;
    /**
     * This holds the gender as a zero-based position string, converted from the server's one-based
     * value.
     */
    private String gender_positions = "0";
    private boolean isShowExpainText = false;
    private boolean isShowSaveButton = false;
    private boolean isCanEditText = true;
    private String modifyText, modifyHintText, filedName, title, explainText;
    /**
     * This turns true once the first network-error dialog has been dismissed, so later failures
     * skip the dialog.
     */
    private boolean tempbool = false;

    /**
     * 页面重试的点击事件
     */
    private View.OnClickListener retryListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            getData();
        }
    };

    /**
     * 获取信息成功的监听
     */
    private FirstCamproCoreRequest.SuccessResponseListener successGetInfoListener = new FirstCamproCoreRequest.SuccessResponseListener() {

        @Override
        public void onResponse(String data) {
            dismissProgressDialog();
            // The progress dialog is dismissed first, and processing stops here when
            // handleBasicResponse returns false.
            if (!handleBasicResponse(data)) {
                return;
            }
            PersonalInfoObject response = new Gson().fromJson(data, PersonalInfoObject.class);
            if (response.isSuccess()) {
                // A successful load resets the failure count and swaps the progress page for the
                // content.
                retryCount = 0;
                typePageProgress.showContent();
                personalInfo = response.getData().getContent();
                personalInfo.setAddress(personalInfo.getAddress());
                bindInfo(personalInfo);
            } else {
                errorGetInfoListener.onErrorResponse(response.getResultMsg());
            }

        }
    };

    /**
     * 获取信息失败的监听
     */
    private FirstCamproCoreRequest.ErrorResponseListener errorGetInfoListener = new FirstCamproCoreRequest.ErrorResponseListener() {

        @Override
        public void onErrorResponse(String msg) {
            dismissProgressDialog();
            // The counter is raised before either branch, so the error page always receives the
            // updated count.
            retryCount++;
            // Only the first failure shows the dialog, and the error page appears once that dialog
            // is dismissed.
            if (tempbool != true) {
                showNetErrorDialog(msg, new OneButtonNetErrorDialog.INetDialogDismiss() {

                    @Override
                    public void onDismiss() {
                        tempbool = true;
                        typePageProgress.showError(retryListener, retryCount);
                    }
                });
            } else {
                typePageProgress.showError(retryListener, retryCount);
            }
        }
    };

    /**
     * 成功响应保存信息的监听
     */
    private FirstCamproCoreRequest.SuccessResponseListener successSaveListener = new FirstCamproCoreRequest.SuccessResponseListener() {

        @Override
        public void onResponse(String data) {
            dismissProgressDialog();
            if (!handleBasicResponse(data)) {
                return;
            }
            BaseResponseBean response = new Gson().fromJson(data, BaseResponseBean.class);
            // A successful save needs no further action, and only a failure is reported, as a
            // toast.
            if (!response.isSuccess()) {
                errorSaveListener.onErrorResponse(response.getResultMsg());
            }
        }
    };

    /**
     * 错误响应保存信息的监听
     */
    private FirstCamproCoreRequest.ErrorResponseListener errorSaveListener = new FirstCamproCoreRequest.ErrorResponseListener() {

        @Override
        public void onErrorResponse(String msg) {
            dismissProgressDialog();
            showToast(msg);
        }
    };

    @Event(R.id.rl_modify_pwd)
    private void modifyPassword(View view) {
        Intent intent = new Intent(this, ModifyPasswordActivity.class);
        // The password screen receives the stored phone number, still in its combined form, as
        // ModifyText.
        intent.putExtra("ModifyText", personalInfo.getPhonenumber());
        startActivity(intent);
    }

    @Event({ R.id.rl_email, R.id.rl_username, R.id.rl_address, R.id.rl_phone_number })
    private void modify(View view) {
        Intent intent = new Intent(this, ModifyInformationActivity.class);
        // Each case sets only some of the shared fields. Any field a case leaves unset keeps the
        // value from the previous click, and all of them are still sent as extras below.
        switch (view.getId()) {
        case R.id.rl_email: // 邮箱
            isShowExpainText = false;
            isShowSaveButton = false;
            isCanEditText = false;
            explainText = "";
            modifyText = personalInfo.getEmail();
            modifyHintText = "";
            filedName = "email";
            title = getResources().getString(R.string.login_a_sign_up_email_hint);
            break;
        case R.id.rl_username: // 用户名
            isShowExpainText = true;
            isShowSaveButton = true;
            isCanEditText = true;
            explainText = getResources().getString(R.string.login_a_sign_up_user_name_tip);
            modifyText = personalInfo.getUsername();
            modifyHintText = getResources().getString(R.string.login_a_sign_up_user_name_hint);
            filedName = "username";
            title = getResources().getString(R.string.login_a_sign_up_user_name_hint);
            break;
        case R.id.rl_address: // 地址
            intent.setClass(this, ModifyInformationAddressActivity.class);
            isShowSaveButton = true;
            modifyText = personalInfo.getAddress();
            filedName = "address";
            title = getResources().getString(R.string.address);
            break;
        case R.id.rl_phone_number: // 电话号码, saved by ModifyPhoneActivity as "areaId|number"
            intent.setClass(this, ModifyPhoneActivity.class);
            // For example, "1|2345" gives a CountryCode of "1" and ModifyText "2345". A value with
            // no bar gives a null CountryCode and the whole string.
            String[] phone = personalInfo.getPhonenumber().split("\\|");
            intent.putExtra("CountryCode", phone.length > 1 ? phone[0] : null);
            modifyText = phone[phone.length - 1];
            break;
        }
        intent.putExtra("IsShowExpainText", isShowExpainText);
        intent.putExtra("IsShowSaveButton", isShowSaveButton);
        intent.putExtra("IsCanEditText", isCanEditText);
        intent.putExtra("ModifyText", modifyText);
        intent.putExtra("ModifyHintText", modifyHintText);
        intent.putExtra("FiledName", filedName);
        intent.putExtra("Title", title);
        intent.putExtra("ExplainText", explainText);
        // Request code 1 makes onActivityResult reload the profile after an OK result.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_information_layout);
        UovBaseUtils.inject(this);
        super.init(getResources().getString(R.string.personalInformation), R.layout.layout_back_with_icon, 0);
        getData();
    }

    private void getData() {
        // With no connection, the network-error page appears only if the content is not already
        // showing, so loaded data stays visible.
        if (FirstCamproUtils.isNetworkConnected(this)) {
            typePageProgress.showLoading();
            FirstCamproRequest.getPersonalInfo(getApplicationContext(), successGetInfoListener, errorGetInfoListener);
        } else if (!typePageProgress.isContent()) {
            typePageProgress.showNetWorkError(retryListener);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The gender picker returns a zero-based Position, which is saved one-based; for
            // example, position 0 is saved as "1". A missing Position (-1) saves nothing.
            if (requestCode == 0) { // 性别
                int position = data.getIntExtra("Position", -1);
                if (position != -1) {
                    gender_positions = String.valueOf(position);
                    saveInfo("gender", String.valueOf(Integer.parseInt(gender_positions) + 1));
                }
            } else if (requestCode == 1) { // 修改信息
                // This reload uses a progress dialog instead of the full loading page, because the
                // content is already on screen.
                showProgressDialog();
                FirstCamproRequest.getPersonalInfo(getApplicationContext(), successGetInfoListener, errorGetInfoListener);
            }
        }
    }

    private void saveInfo(String fieldName, String fieldValue) {
        showProgressDialog();
        FirstCamproRequest.savePersonalInfo(getApplicationContext(), fieldName, fieldValue, successSaveListener,
                errorSaveListener);
    }

    protected void bindInfo(PersonalInfo personalInfo) {
        // The server's UTC signup time is shown as a local date in yyyy-MM-dd.
        mTvRegistrationTime.setText(DateUtils.utc2Local(personalInfo.getSignuptime(), "yyyy-MM-dd"));

        gender_positions = personalInfo.getGender();
        // Gender arrives one-based and must be numeric; for example, "2" becomes position "1".
        gender_positions = String.valueOf(Integer.parseInt(gender_positions) - 1);
    }
}
