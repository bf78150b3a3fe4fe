/*
 * The login button is enabled by a text watcher on both fields only while each field holds
 * non-blank text. A tap sends the trimmed name and key with the two listener fields. The success
 * listener either stores the guest session and opens the guest home page, or shows a message. The
 * button is also made unclickable while a request runs, and both listeners make it clickable
 * again, so each tap sends at most one request at a time.
 */
package com.galmeto.firstcampro.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import com.google.gson.Gson;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.api.FirstCamproAPIConfig;
import com.galmeto.firstcampro.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.api.FirstCamproRequest;
import com.galmeto.firstcampro.bean.GuestLoginResponse;
import com.galmeto.firstcampro.homepage.GuestMainActivity;
import com.galmeto.firstcampro.utils.FormatUtils;
import com.galmeto.firstcampro.utils.SharedPreferencUitls;
import com.galmeto.firstcampro.utils.UovBaseUtils;
import com.galmeto.firstcampro.widget.EditTextWithDel;

/**
 * Logs in with a guest account's name and key (visitingUser/guestLogin). On success the guest
 * credentials and token are stored the way LogoActivity and GuestMainActivity read them, and the
 * guest home page opens.
 */
public class GuestLoginActivity extends BaseActivity {

    @ViewInject(R.id.et_guest_name)
    private EditTextWithDel mEtName;
    @ViewInject(R.id.et_guest_key)
    private EditTextWithDel mEtKey;
    @ViewInject(R.id.bt_guest_login)
    private Button mBtLogin;

    public static void openActivity(Activity act) {
        act.startActivity(new Intent(act, GuestLoginActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guest_login_layout);
        UovBaseUtils.inject(this);
        super.init(getString(R.string.login_a_guest_login_title), R.layout.layout_back_with_icon, 0);
        // Pre-fills the name saved by the last successful guest login below, so a returning guest
        // only types the key.
        mEtName.setText(SharedPreferencUitls.getSetting("GuestUserName"));
        mEtName.addTextChangedListener(textWatcher);
        mEtKey.addTextChangedListener(textWatcher);
        // Sets the button's first state, since the watcher runs only after a change; the key field
        // starts empty, so the button starts disabled.
        updateLoginButton();
    }

    private void updateLoginButton() {
        // Text of only blanks trims to "" and counts as empty, so "  " in either field keeps the
        // button disabled.
        FormatUtils.setButtonClickAble1(this, mBtLogin,
                !TextUtils.isEmpty(mEtName.getText().toString().trim()) && !TextUtils.isEmpty(mEtKey.getText().toString().trim()));
    }

    @Event(R.id.bt_guest_login)
    private void login(View view) {
        // Blocks a second tap while the request runs; each listener sets it clickable again before
        // doing anything else.
        mBtLogin.setClickable(false);
        showProgressDialog();
        FirstCamproRequest.guestLogin(getApplicationContext(), mEtName.getText().toString().trim(),
                mEtKey.getText().toString().trim(), loginSuccessListener, loginErrorListener);
    }

    /**
     * LoginActivity closed itself when it opened this screen, so back returns to it.
     */
    @Override
    protected void clickLeft() {
        LoginActivity.openActivity(this);
        super.clickLeft();
    }

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateLoginButton();
        }
    };

    // Fields, so the requests (which hold listeners weakly) keep them alive.
    private final FirstCamproCoreRequest.SuccessResponseListener loginSuccessListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            dismissProgressDialog();
            mBtLogin.setClickable(true);
            // Returns when the base class's check rejects the reply; the dialog is already
            // dismissed and the button restored above.
            if (!handleBasicResponse(response)) {
                return;
            }
            GuestLoginResponse loginResponse = new Gson().fromJson(response, GuestLoginResponse.class);
            // The token is read only when all three levels are present; a success reply without
            // content falls to the message branch.
            if (loginResponse.isSuccess() && loginResponse.getData() != null && loginResponse.getData().getContent() != null) {
                String token = loginResponse.getData().getContent().getToken();
                // Kept in memory for the following requests, and saved below as "NewToken" for the
                // next start.
                FirstCamproAPIConfig.TOKEN = token;
                // 1 marks the stored login as a guest login.
                SharedPreferencUitls.setSetting("LoginType", 1);
                SharedPreferencUitls.setSetting("GuestUserName", mEtName.getText().toString().trim());
                SharedPreferencUitls.setSetting("GuestPassWord", mEtKey.getText().toString().trim());
                SharedPreferencUitls.setSetting("NewToken", token);
                Intent intent = new Intent(GuestLoginActivity.this, GuestMainActivity.class);
                intent.putExtra("LoginStatus", loginResponse.getData());
                startActivity(intent);
                // Closes this screen so back from the guest home page does not return here.
                finish();
            } else {
                // Falls back to the generic "enter again" text when the reply carries no message.
                showOneButtonDialog(TextUtils.isEmpty(loginResponse.getResultMsg())
                        ? getString(R.string.login_a_login_error_msg_enter_again) : loginResponse.getResultMsg());
            }
        }
    };

    private final FirstCamproCoreRequest.ErrorResponseListener loginErrorListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String error) {
            dismissProgressDialog();
            mBtLogin.setClickable(true);
            // An empty error or the exact text "specialError" shows no dialog, only the restored
            // button.
            if (!TextUtils.isEmpty(error) && !error.equals("specialError")) {
                showOneButtonDialog(error);
            }
        }
    };
}
