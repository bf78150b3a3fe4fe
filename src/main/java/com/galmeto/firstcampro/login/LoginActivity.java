/*
 * Signs the user in with a user name and password. The login button is clickable only while both
 * fields are non-empty, and a MyTextWatcher on each field keeps that state current. A click sends
 * the login request with listeners tagged NET_REQ_LOGIN. Replies reaching onRequestSuccessCallback
 * or onRequestErrorCallback with that code unlock the button and go to handleLoginSuccess or
 * handleLoginError. A zero result code stores the token and email in FirstCamproAPIConfig and the
 * account details in SharedPreferencUitls, then opens Main2Activity and finishes this screen.
 */
package com.galmeto.firstcampro.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.google.gson.Gson;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.FirstcamproApplication;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.api.FirstCamproAPIConfig;
import com.galmeto.firstcampro.api.FirstCamproRequest;
import com.galmeto.firstcampro.bean.LoginResponse;
import com.galmeto.firstcampro.homepage.Main2Activity;
import com.galmeto.firstcampro.utils.FormatUtils;
import com.galmeto.firstcampro.utils.SharedPreferencUitls;
import com.galmeto.firstcampro.utils.UovBaseUtils;
import com.galmeto.firstcampro.widget.EditTextWithDel;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.regex.Pattern;

import me.leolin.shortcutbadger.ShortcutBadger;

public class LoginActivity extends BaseActivity {

    @ViewInject(R.id.et_user)
    private EditTextWithDel etUserName;
    @ViewInject(R.id.et_pwd)
    private EditTextWithDel etPassword;
    @ViewInject(R.id.v_user_status)
    private View vUserStatus;
    @ViewInject(R.id.v_pwd_status)
    private View vPwdStatus;
    @ViewInject(R.id.bt_login)
    private Button btnLogin;

    public final static int NET_REQ_LOGIN = 1;
    // The request holds its listeners weakly, so the screen keeps them until the reply arrives.
    private OnRequestSuccessListener loginSuccessListener = new OnRequestSuccessListener(this, NET_REQ_LOGIN);
    private OnRequestErrorListener loginErrorListener = new OnRequestErrorListener(this, NET_REQ_LOGIN);


    /**
     * 公开的启动本Activity的方法
     */
    public static void openActivity(Activity act) {

        Intent _intent = new Intent(act, LoginActivity.class);
        act.startActivity(_intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        UovBaseUtils.inject(this);
        initView();
        // The launcher badge count and push notifications are cleared each time this screen is
        // created.
        ShortcutBadger.applyCount(FirstcamproApplication.getInstance(), 0);
        PushServiceFactory.getCloudPushService().clearNotifications();

    }

    private void initView() {
        FormatUtils.setButtonClickAble1(this, btnLogin, false);
        // The stored name is filled in before the watchers are attached, so this setText does not
        // call updateView, and login stays locked until a field is edited.
        etUserName.setText(SharedPreferencUitls.getSetting("UserName"));
        etUserName.addTextChangedListener(new MyTextWatcher(this, R.id.et_user));
        etPassword.addTextChangedListener(new MyTextWatcher(this, R.id.et_pwd));
        etPassword.setTypeface(Typeface.DEFAULT);
    }

    /**
     * The edited field's status mark is hidden first. Login is then enabled when both fields hold
     * any text, and spaces count, because TextUtils.isEmpty checks only the length.
     */
    protected void updateView(int editTextId) {
        switch (editTextId) {
            case R.id.et_user:
                vUserStatus.setVisibility(View.GONE);
                break;
            case R.id.et_pwd:
                vPwdStatus.setVisibility(View.GONE);
                break;
        }

        String userName = etUserName.getText().toString();
        String password = etPassword.getText().toString();

        FormatUtils.setButtonClickAble1(LoginActivity.this, btnLogin, !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password));

    }

    @Event(value = {R.id.bt_login, R.id.ll_sign_up, R.id.tv_forget_pwd, R.id.tv_guest_login})
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_login:
                doLogin(etUserName.getText().toString(), etPassword.getText().toString());
                break;
            case R.id.ll_sign_up:
                SignUpActivity.openActivity(this);
                break;
            case R.id.tv_forget_pwd:
                ResetPwdActivity.openActivity(this);
                break;
            case R.id.tv_guest_login:
                GuestLoginActivity.openActivity(this);
                // Only guest login finishes this screen; sign-up and password reset leave it on
                // the back stack.
                finish();
                break;
        }
    }

    private boolean checkLoginInput(String userName, String password) {

        boolean isUserValidate = false;
        boolean isPswValidate = false;

        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password)) {

            if (!Pattern.matches("[a-zA-Z0-9_@.]{6,}", etUserName.getText().toString())) {
                FormatUtils.setStatusView(vUserStatus, false);
            } else {
                FormatUtils.setStatusView(vUserStatus, true);
                isUserValidate = true;
            }

            if (password.trim().length() < 8) {
                FormatUtils.setStatusView(vPwdStatus, false);
            } else {
                FormatUtils.setStatusView(vPwdStatus, true);
                isPswValidate = true;
            }

            return isPswValidate && isUserValidate;
        }

        return false;
    }

    /**
     * 开始登录
     */
    private void doLogin(String userName, String password) {

        btnLogin.setClickable(false);
        showProgressDialog();
        FirstCamproRequest.login(getApplicationContext(),
                userName,
                password,
                loginSuccessListener,
                loginErrorListener);
    }

    /**
     * 登陆请求成功后的处理函数
     */
    private void handleLoginSuccess(String response) {

        if (!handleBasicResponse(response)) {
            return;
        }
        Gson gson = new Gson();

        LoginResponse loginResponse = gson.fromJson(response, LoginResponse.class);
        if (loginResponse.getResultCode() == 0) {
            try {
                FormatUtils.setStatusView(vPwdStatus, true);
                FormatUtils.setStatusView(vUserStatus, true);

                FirstCamproAPIConfig.TOKEN = loginResponse.getData().getToken();
                FirstCamproAPIConfig.EMAIL = loginResponse.getData().getEmail();
                // The Customer isFirstRegCallback flag is reset only when the typed name differs
                // from the stored one, ignoring case; for example, stored "Bob" and typed "bob"
                // keep the flag.
                if (!SharedPreferencUitls.getSetting("UserName").equalsIgnoreCase(etUserName.getText().toString())) {
                    SharedPreferencUitls.setSetting("Customer", "isFirstRegCallback", false);
                }
                SharedPreferencUitls.setSetting("LoginType", 0);
                SharedPreferencUitls.setSetting("UserName", etUserName.getText().toString());
                SharedPreferencUitls.setSetting("ConnectionName", loginResponse.getData().getName());
                SharedPreferencUitls.setSetting("PassWord", etPassword.getText().toString());
                SharedPreferencUitls.setSetting("NewToken", loginResponse.getData().getToken());
                SharedPreferencUitls.setSetting("Email", loginResponse.getData().getEmail());
                // The token time is recorded in milliseconds since the epoch.
                SharedPreferencUitls.setSetting("TokenTime", System.currentTimeMillis());
                SharedPreferencUitls.setSetting("UserId", loginResponse.getData().getUid());

                Intent _intent = new Intent(this, Main2Activity.class);
                _intent.putExtra("LoginStatus", loginResponse.getData());
                startActivity(_intent);
                finish();
            } catch (Exception e) {
                System.out.println(Arrays.toString(e.getStackTrace()));
            }

        } else {
            // Any non-zero code marks both fields as failed and shows a fixed retry message
            // instead of the server's text.
            FormatUtils.setStatusView(vPwdStatus, false);
            FormatUtils.setStatusView(vUserStatus, false);
            handleLoginError(getString(R.string.login_a_login_error_msg_enter_again));
        }
    }

    private void handleLoginError(String errorMsg) {
        btnLogin.setClickable(true);
        // Empty messages and the "specialError" marker unlock the button without showing a dialog.
        if (!TextUtils.isEmpty(errorMsg) && !errorMsg.equals("specialError")) {
            showOneButtonDialog(errorMsg);
        }
    }


    @Override
    protected void onRequestSuccessCallback(String result, int requestCode) {
        // The progress dialog is closed before dispatch, whatever the request code.
        dismissProgressDialog();
        switch (requestCode) {
            case NET_REQ_LOGIN:
                btnLogin.setClickable(true);
                handleLoginSuccess(result);
                break;
        }
    }

    @Override
    protected void onRequestErrorCallback(String errorMsg, int requestCode) {
        dismissProgressDialog();
        switch (requestCode) {
            case NET_REQ_LOGIN:
                btnLogin.setClickable(true);
                handleLoginError(errorMsg);
                break;
        }
    }

    /**
     * The class is static and reaches the activity through a WeakReference, so a watcher never
     * keeps a destroyed LoginActivity alive; edits made after the activity is collected are
     * ignored.
     */
    private static class MyTextWatcher implements TextWatcher {
        private WeakReference<LoginActivity> reference;

        private int editTextId;

        public MyTextWatcher(LoginActivity activity, int editTextId) {
            this.reference = new WeakReference<>(activity);
            this.editTextId = editTextId;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            LoginActivity activity = reference.get();
            if (activity != null) {
                activity.updateView(editTextId);
            }
        }
    }
}
