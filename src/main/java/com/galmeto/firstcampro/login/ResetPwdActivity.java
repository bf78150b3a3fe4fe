/*
 * Drives a password-reset screen where the user enters an email address, requests a verification
 * code for it, and then submits the code with a new password typed twice. Text watchers and a
 * focus listener update per-field status markers and decide when the code and reset buttons are
 * clickable. Clicking reset runs a full local check before the request is sent. The code request's
 * outcome goes either to a 60-second countdown that locks the code button or to a shared error
 * listener whose connected flag decides whether the button is re-enabled. Server replies are
 * parsed with Gson into BaseResponseBean, and a resultCode of 0 counts as success.
 */
package com.galmeto.firstcampro.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.api.FirstCamproRequest;
import com.galmeto.firstcampro.bean.BaseResponseBean;
import com.galmeto.firstcampro.utils.FormatUtils;
import com.galmeto.firstcampro.utils.UovBaseUtils;
import com.galmeto.firstcampro.widget.AlertDialog;
import com.galmeto.firstcampro.widget.EditTextWithDel;

public class ResetPwdActivity extends BaseActivity {

    @ViewInject(R.id.et_mail_address)
    private EditTextWithDel mEtEmail;
    @ViewInject(R.id.et_code)
    private EditTextWithDel mEtCode;
    @ViewInject(R.id.et_new_pwd)
    private EditTextWithDel mEtNewPwd;
    @ViewInject(R.id.et_confirm_pwd)
    private EditTextWithDel mEtConfirmPwd;
    @ViewInject(R.id.bt_reset)
    private Button mBtResetPwd;
    @ViewInject(R.id.bt_code)
    private Button mBtCode;
    @ViewInject(R.id.tv_pwd_explain)
    private TextView mTvPwdExplain;
    @ViewInject(R.id.v_confirm_pwd_status)
    private View mVConfirmPwd;
    @ViewInject(R.id.v_new_pwd_status)
    private View mVNewPwd;
    @ViewInject(R.id.v_code_status)
    private View mVCode;
    @ViewInject(R.id.v_email_status)
    private View mVEmailStatus;//email的格式状态
    /**
     * One instance serves every code request, so its connected flag must be reset before each
     * request and set only when the server itself rejected the address.
     */
    private CustomErrorResponseGetCodListener errorResponseGetCodListener = new CustomErrorResponseGetCodListener();
    /**
     * Created only after a code was sent successfully, and cancelled in onDestroy so its callbacks
     * stop touching views after the screen is gone.
     */
    private TimeCount timeCount;

    public static void openActivity(Activity activity) {
        activity.startActivity(new Intent(activity, ResetPwdActivity.class));
    }

    @Event(R.id.bt_reset)
    private void resetPwd(View view) {
        if (checkResetStatus()) {
            view.setClickable(false);
            showProgressDialog();
            FirstCamproRequest.resetPassword(this,
                    mEtEmail.getText().toString(),
                    mEtNewPwd.getText().toString(),
                    mEtCode.getText().toString(),
                    this.successResetListener, errorResponseSignUpListener);
        }
    }

    @Event(R.id.bt_code)
    private void getCode(View view) {
        view.setClickable(false);
        showProgressDialog();
        // Clearing the flag means an error delivered straight to this listener, rather than
        // forwarded from successGetCodeListener, takes the branch that re-enables the code button
        // for a retry.
        errorResponseGetCodListener.setConnected(false);
        FirstCamproRequest.getCode(this, mEtEmail.getText().toString(),
                2, this.successGetCodeListener,
                errorResponseGetCodListener);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pwd_layout);
        UovBaseUtils.inject(this);
        super.init(getResources().getString(R.string.login_a_reset_password_title), R.layout.layout_back_with_text, 0);
        // Both action buttons start disabled; CustomTextWatcher enables them once the input
        // qualifies.
        FormatUtils.setButtonClickAble(this, mBtResetPwd, false);
        initOnFocusChangeListener();
        mBtCode.setClickable(false);
        mEtEmail.addTextChangedListener(new CustomTextWatcher(R.id.et_mail_address));
        mEtCode.addTextChangedListener(new CustomTextWatcher(R.id.et_code));
        mEtNewPwd.addTextChangedListener(new CustomTextWatcher(R.id.et_new_pwd));
        mEtConfirmPwd.addTextChangedListener(new CustomTextWatcher(R.id.et_confirm_pwd));
        // Forces both password fields into the default typeface so they render like the other
        // inputs.
        mEtNewPwd.setTypeface(Typeface.DEFAULT);
        mEtConfirmPwd.setTypeface(Typeface.DEFAULT);
    }

    @Override
    protected void onDestroy() {
        // Stopping the timer here prevents onTick and onFinish from running against a destroyed
        // activity.
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
        super.onDestroy();
    }

    private void initOnFocusChangeListener() {

        mEtNewPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Empty or one-character input leaves the marker and explanation untouched.
                // Gaining focus resets the explanation to gray and shows the OK state, while
                // losing focus requires at least 8 characters that also pass isPassWord, otherwise
                // the explanation turns red.
                if (mEtNewPwd.getText().toString().length() > 1) {
                    //mEtNewPwd输入框逻辑控制
                    if (hasFocus) {
                        //输入框有焦点，输入状态的判断
                        mTvPwdExplain.setTextColor(getResources().getColor(R.color.gray_edittext_below_explain));
                        FormatUtils.setStatusView(mVNewPwd, true);
                    } else {
                        //输入框无焦点，错误状态的判断
                        if (mEtNewPwd.getText().toString().length() >= 8 && FormatUtils.isPassWord(mEtNewPwd.getText().toString())) {
                            FormatUtils.setStatusView(mVNewPwd, true);
                        } else {
                            FormatUtils.setStatusView(mVNewPwd, false);
                            mTvPwdExplain.setTextColor(getResources().getColor(R.color.red2));
                        }
                    }
                }
            }
        });
    }

    /**
     * One watcher is attached per field and keyed by that field's view id. After each edit it
     * hides the edited field's status marker, updates the code button if the email changed, then
     * re-decides whether reset is enabled.
     */
    class CustomTextWatcher implements TextWatcher {
        private int viewId;

        public CustomTextWatcher(int viewId) {
            this.viewId = viewId;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            switch (viewId) {
                case R.id.et_mail_address:
                    mVEmailStatus.setVisibility(View.GONE);
                    // The code button becomes usable only for a non-empty address that passes
                    // isEmail; any other text reverts it to the gray, unclickable look with the
                    // default label.
                    if (!mEtEmail.getText().toString().isEmpty() && FormatUtils.isEmail(mEtEmail.getText().toString())) {
                        mBtCode.setBackgroundResource(R.drawable.bg_get_verif_code_shape_active);
                        mBtCode.setText(getResources().getString(R.string.login_a_reset_password_btn_get_verification_code));
                        mBtCode.setTextColor(getResources().getColor(R.color.white));
                        mBtCode.setClickable(true);
                    } else {
                        mBtCode.setBackgroundResource(R.drawable.bg_get_verif_code_shape_default);
                        mBtCode.setTextColor(getResources().getColor(R.color.gray_edittext_below_explain));
                        mBtCode.setText(getResources().getString(R.string.login_a_reset_password_btn_get_verification_code));
                        mBtCode.setClickable(false);
                    }
                    break;
                case R.id.et_new_pwd:
                    mVNewPwd.setVisibility(View.GONE);
                    break;
                case R.id.et_confirm_pwd:
                    mVConfirmPwd.setVisibility(View.GONE);
                    break;
                case R.id.et_code:
                    mVCode.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            // Enabling needs a valid email, a non-empty code, a new password of at least 8
            // characters passing isPassWord, and a non-empty confirmation. Code length and whether
            // the confirmation matches are left to checkResetStatus, so a code of "12" still
            // enables the button but fails on click.
            if (!mEtEmail.getText().toString().isEmpty() && FormatUtils.isEmail(mEtEmail.getText().toString())
                    && !mEtCode.getText().toString().isEmpty() && !mEtNewPwd.getText().toString().isEmpty()
                    && FormatUtils.isPassWord(mEtNewPwd.getText().toString()) && mEtNewPwd.getText().toString().length() >= 8
                    && !mEtConfirmPwd.getText().toString().isEmpty()
                    ) {
                FormatUtils.setButtonClickAble(ResetPwdActivity.this, mBtResetPwd, true);
            } else {
                FormatUtils.setButtonClickAble(ResetPwdActivity.this, mBtResetPwd, false);
            }

        }
    }

    /**
     * Every field is checked and marked, so all errors show at once rather than stopping at the
     * first. For example, a 5-character code sets result false, yet the checks go on, and if the
     * passwords match and pass checkPasswordContent the method returns false with only the code
     * marker showing.
     */
    private boolean checkResetStatus() {
        boolean result = true;
        if (FormatUtils.isEmail(mEtEmail.getText().toString())) {
            FormatUtils.setStatusView(mVEmailStatus, true);
        } else {
            result = false;
            FormatUtils.setStatusView(mVEmailStatus, false);
        }
        // Trimming means a code made only of spaces counts as empty and fails the 6-character
        // minimum.
        if (mEtCode.getText().toString().trim().length() >= 6) {
            FormatUtils.setStatusView(mVCode, true);
        } else {
            result = false;
            FormatUtils.setStatusView(mVCode, false);
        }
        if (mEtNewPwd.getText().toString().trim().length() >= 8 && FormatUtils.isPassWord(mEtNewPwd.getText().toString())) {
            FormatUtils.setStatusView(mVNewPwd, true);
        } else {
            result = false;
            FormatUtils.setStatusView(mVNewPwd, false);
        }
        // A mismatch or a short confirmation shows a dialog and returns at once, so
        // checkPasswordContent is never reached in that case.
        if (mEtConfirmPwd.getText().toString().trim().length() >= 8 && mEtConfirmPwd.getText().toString().equals(mEtNewPwd.getText().toString())) {
            FormatUtils.setStatusView(mVConfirmPwd, true);
        } else {
            result = false;
            FormatUtils.setStatusView(mVConfirmPwd, false);
            showOneButtonDialog(getString(R.string.login_a_reset_password_response_error));
            return result;
        }
        // By this point the confirmation equals the new password, so checking one checks both; on
        // failure both password markers are set to error.
        if (FormatUtils.checkPasswordContent(mEtConfirmPwd.getText().toString())) {
            return result;
        } else {
            result = false;
            showOneButtonDialog(getString(R.string.login_a_reset_password_password_tip));
            FormatUtils.setStatusView(mVConfirmPwd, false);
            FormatUtils.setStatusView(mVNewPwd, false);
            return result;
        }
    }


    private FirstCamproCoreRequest.SuccessResponseListener successResetListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            dismissProgressDialog();
            // The button is made clickable before the reply is inspected, so every outcome leaves
            // reset usable again.
            mBtResetPwd.setClickable(true);
            if (!handleBasicResponse(response)) {
                return;
            }
            Gson gson = new Gson();
            BaseResponseBean baseBean = gson.fromJson(response, BaseResponseBean.class);
            // On success the activity closes only when the user dismisses the dialog. Otherwise
            // the server's msgKey marks the offending field, and the message goes through the
            // reset error listener, which hides the progress dialog and restores the button.
            if (baseBean.getResultCode() == 0) {
                showOneButtonDialog(getString(R.string.login_a_reset_password_response_success), new AlertDialog.IDialogDismiss() {
                    @Override
                    public void onDismiss() {
                        finish();
                    }
                });
            } else {
                chargeLocation(baseBean.getMsgKey());
                errorResponseSignUpListener.onErrorResponse(baseBean.getResultMsg());
            }
        }
    };

    private FirstCamproCoreRequest.ErrorResponseListener errorResponseSignUpListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String message) {
            dismissProgressDialog();
            mBtResetPwd.setClickable(true);
            // This restores the inactive background while keeping the button clickable, so it
            // stays usable after an error.
            mBtResetPwd.setBackgroundResource(R.drawable.bg_get_verif_code_shape_default);
            showOneButtonDialog(message);
        }
    };

    private FirstCamproCoreRequest.SuccessResponseListener successGetCodeListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            if (!handleBasicResponse(response)) {
                return;
            }
            Gson gson = new Gson();
            BaseResponseBean baseBean = gson.fromJson(response, BaseResponseBean.class);
            // A positive resultCode means the server refused the address. The email is marked
            // invalid, and connected is set to true so the error listener keeps the code button
            // locked. A resultCode of 0 or below counts as sent.
            if (baseBean.getResultCode() > 0) {
                FormatUtils.setStatusView(mVEmailStatus, false);
                errorResponseGetCodListener.setConnected(true);
                errorResponseGetCodListener.onErrorResponse(baseBean.getResultMsg());
            } else {
                dismissProgressDialog();
                showOneButtonDialog(getString(R.string.login_a_reset_password_have_sent_verification_code));

                // The countdown runs for 60 s with 1 s ticks. Each tick shows millisUntilFinished
                // / 1000 with truncation, so 59 500 ms remaining displays as 59.
                timeCount = new TimeCount(mBtCode, 60000, 1000);
                timeCount.start();
            }
        }
    };

    /**
     * 计时器
     */
    class TimeCount extends CountDownTimer {
        /**
         * This is the code button the countdown relabels and locks.
         */
        private Button button;

        public TimeCount(Button button, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.button = button;
        }

        @Override
        public void onFinish() {
            // When the countdown ends the button is re-enabled even if the email is invalid; only
            // its colours reflect whether the field is empty.
            if (mEtEmail.getText().toString().trim().length() == 0) {
                button.setBackgroundResource(R.drawable.bg_get_verif_code_shape_default);
                button.setTextColor(getResources().getColor(R.color.gray_edittext_below_explain));
            } else {
                button.setBackgroundResource(R.drawable.bg_get_verif_code_shape_active);
                button.setTextColor(getResources().getColor(R.color.white));
            }
            button.setText(getResources().getString(R.string.login_a_reset_password_btn_get_verification_code));
            button.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick reapplies the inactive look and clickable=false, which overrides any
            // change the email watcher made within the past second.
            button.setBackgroundResource(R.drawable.bg_get_verif_code_shape_default);
            button.setTextColor(getResources().getColor(R.color.gray_edittext_below_explain));
            button.setText(String.format(getResources().
                    getString(R.string.login_a_reset_password_send_verification_code_again),
                    millisUntilFinished / 1000));
            button.setClickable(false);
        }
    }

    /**
     * The connected flag tells a server-side rejection (true) apart from any other failure
     * (false).
     */
    class CustomErrorResponseGetCodListener implements FirstCamproCoreRequest.ErrorResponseListener {
        private boolean connected;

        public void setConnected(boolean connected) {
            this.connected = connected;
        }

        @Override
        public void onErrorResponse(String message) {
            dismissProgressDialog();
            // After a rejection the button stays unclickable once the dialog closes; only editing
            // the email to a valid address makes it clickable again. Any other failure re-enables
            // it straight away.
            if (connected) {
                showOneButtonDialog(message, new AlertDialog.IDialogDismiss() {
                    @Override
                    public void onDismiss() {
                        mBtCode.setClickable(false);
                        mBtCode.setBackgroundResource(R.drawable.bg_get_verif_code_shape_default);
                    }
                });
            } else {
                showOneButtonDialog(message);
                mBtCode.setClickable(true);
            }
        }
    }

    /**
     * Maps the server's msgKey to the field markers it concerns, and unknown keys change nothing.
     * Password errors mark both password fields. A switch on a String needs a non-null key, since
     * null throws NullPointerException.
     */
    private void chargeLocation(String msgKey) {
        switch (msgKey) {
            case "email_empty":
            case "email_format_error":
                FormatUtils.setStatusView(mVEmailStatus, false);
                break;
            case "verify_code_not_ok":
                FormatUtils.setStatusView(mVCode, false);
                break;
            case "password_empty":
            case "password_format_error":
                FormatUtils.setStatusView(mVNewPwd, false);
                FormatUtils.setStatusView(mVConfirmPwd, false);
                break;
            default:
                break;
        }
    }
}
