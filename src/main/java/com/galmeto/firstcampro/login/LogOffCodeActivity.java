/*
 * Verifies an email address and an emailed code before opening LogOffAccountActivity. Shortly
 * after start, a two-button dialog naming the stored user name appears, and cancelling it closes
 * the screen. A CustomTextWatcher on each field decides when the code button and Next are
 * clickable. getCode sends the request, and a successful reply starts a 60-second TimeCount that
 * locks the code button. next sends the email and code for checking, and the listener fields at
 * the end handle the replies; the get-code error listener uses a flag to tell a server-reported
 * failure from an error delivered straight to it.
 */
package com.galmeto.firstcampro.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import com.google.gson.Gson;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.api.FirstCamproRequest;
import com.galmeto.firstcampro.bean.BaseResponseBean;
import com.galmeto.firstcampro.utils.FormatUtils;
import com.galmeto.firstcampro.utils.SharedPreferencUitls;
import com.galmeto.firstcampro.utils.UovBaseUtils;
import com.galmeto.firstcampro.widget.AlertDialog;
import com.galmeto.firstcampro.widget.EditTextWithDel;
import com.galmeto.firstcampro.widget.TwoButtonAlertDialog;

public class LogOffCodeActivity extends BaseActivity {

    @ViewInject(R.id.et_mail_address)
    private EditTextWithDel mEtEmail;
    @ViewInject(R.id.next)
    private Button mnext;
    @ViewInject(R.id.v_code_status)
    private View mVCode;
    @ViewInject(R.id.bt_code)
    private Button mBtCode;
    @ViewInject(R.id.et_code)
    private EditTextWithDel mEtCode;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so the
     * delayed dialog in onCreate runs on the UI thread.
     */
    private Handler mhandler = new Handler();
    /**
     * This stays null until the first successful code request, and each later success replaces it
     * with a new timer.
     */
    private TimeCount mTimeCount;


    public static void openActivity(Activity act) {
        Intent _intent = new Intent(act, LogOffCodeActivity.class);
        act.startActivity(_intent);
    }


    @Event(value = R.id.next)
    private void next(View view) {
        // The button stays locked until a reply arrives. successResetListener unlocks it, while
        // errorResponseSignUpListener leaves it unclickable.
        view.setClickable(false);
        showProgressDialog();
        FirstCamproRequest.verifyCode(
                LogOffCodeActivity.this,
                mEtEmail.getText().toString(),
                mEtCode.getText().toString(),
                successResetListener,
                errorResponseSignUpListener);
    }

    @Event(value = R.id.bt_code)
    private void getCode(View view) {
        view.setClickable(false);
        showProgressDialog();
        // The flag is reset before every request, so an error sent directly to the listener counts
        // as not connected and unlocks the code button at once; only successGetCodeListener sets
        // it true.
        errorResponseGetCodListener.setConnected(false);
        FirstCamproRequest.getCode(LogOffCodeActivity.this, mEtEmail.getText().toString(), 3, successGetCodeListener, errorResponseGetCodListener);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logoff_code_layout);
        UovBaseUtils.inject(this);
        init(getResources().getString(R.string.confirmemail), R.layout.layout_back_with_icon, 0);
        // Both buttons start locked, and the watchers unlock them once the email passes
        // FormatUtils.isEmail and, for Next, a code has been typed.
        FormatUtils.setButtonClickAble(this, mnext, false);
        mBtCode.setClickable(false);
        mEtEmail.addTextChangedListener(new CustomTextWatcher(R.id.et_mail_address));
        mEtCode.addTextChangedListener(new CustomTextWatcher(R.id.et_code));
        // The tip appears 400 ms after creation. Only the cancel callback acts, by finishing the
        // screen; the dismiss callback is empty, so the user stays.
        mhandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showTwoButtonDialog( getResources().getString(R.string.deleteaccounttips, SharedPreferencUitls.getSetting("UserName")), new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {
                    @Override
                    public void onDismiss() {

                    }
                }, new TwoButtonAlertDialog.ITwoButtonDialogCancle() {
                    @Override
                    public void onCancle() {
                        LogOffCodeActivity.this.finish();

                    }
                });
            }
        }, 400);

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish calls from writing to this activity's
        // buttons after destruction.
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
        super.onDestroy();
    }

    /**
     * One class serves both fields: viewId picks the field-specific step, and the Next check at
     * the end runs for either field.
     */
    class CustomTextWatcher implements TextWatcher {
        private int viewId;

        public CustomTextWatcher(int viewId) {
            this.viewId = viewId;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            switch (viewId) {
                case R.id.et_mail_address:
                    // While the code button's text contains the again1 string resource, the method
                    // returns before touching either button, so neither the code button nor Next
                    // changes on this edit.
                    if (mBtCode.getText().toString().contains(getString(R.string.login_a_reset_password_send_verification_code_again1))) {
                        return;
                    }
                    if (!mEtEmail.getText().toString().isEmpty() && FormatUtils.isEmail(mEtEmail.getText().toString())) {
                        mBtCode.setBackgroundResource(R.drawable.bg_get_verif_code_shape_active1);
                        mBtCode.setText(getResources().getString(R.string.login_a_reset_password_btn_get_verification_code));
                        mBtCode.setTextColor(getResources().getColor(R.color.white));
                        mBtCode.setClickable(true);
                    } else {
                        mBtCode.setBackgroundResource(R.drawable.bg_get_verif_code_shape_default1);
                        mBtCode.setTextColor(getResources().getColor(R.color.gray_edittext_below_explain));
                        mBtCode.setText(getResources().getString(R.string.login_a_reset_password_btn_get_verification_code));
                        mBtCode.setClickable(false);
                    }

                    break;
                case R.id.et_code:
                    // Editing the code hides any status mark that chargeLocation or
                    // checkResetStatus may have shown.
                    mVCode.setVisibility(View.GONE);
                    break;
            }

            // Next needs a valid email and any non-empty code; code length is not checked here, so
            // a single digit already enables it.
            if (!mEtEmail.getText().toString().isEmpty() && FormatUtils.isEmail(mEtEmail.getText().toString()) && !mEtCode.getText().toString().isEmpty()) {
                FormatUtils.setButtonClickAble(LogOffCodeActivity.this, mnext, true);
            } else {
                FormatUtils.setButtonClickAble(LogOffCodeActivity.this, mnext, false);
            }
        }

    }

    class TimeCount extends CountDownTimer {
        private Button button;

        public TimeCount(Button button, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.button = button;
        }

        @Override
        public void onFinish() {
            // The button becomes clickable in both branches, and only its style depends on the
            // current email, so a cleared email leaves it clickable but grey.
            if (mEtEmail.getText().toString().trim().length() == 0 || !FormatUtils.isEmail(mEtEmail.getText().toString())) {
                button.setBackgroundResource(R.drawable.bg_get_verif_code_shape_default1);
                button.setTextColor(getResources().getColor(R.color.gray_edittext_below_explain));
            } else {
                button.setBackgroundResource(R.drawable.bg_get_verif_code_shape_active1);
                button.setTextColor(getResources().getColor(R.color.white));
            }
            button.setText(getResources().getString(R.string.login_a_reset_password_btn_get_verification_code));
            button.setClickable(true);

        }

        @Override
        public void onTick(long millisUntilFinished) {
            button.setBackgroundResource(R.drawable.bg_get_verif_code_shape_default1);
            button.setTextColor(getResources().getColor(R.color.gray_edittext_below_explain));
            // The seconds shown come from integer division: 59500 ms shows 59, and 999 ms shows 0.
            button.setText(String.format(getResources().getString(R.string.login_a_reset_password_send_verification_code_again), millisUntilFinished / 1000));
            button.setClickable(false);

        }
    }

    /**
     * This returns true only when the trimmed code has six or more characters; for example, "
     * 12345 " trims to 5 and fails. The status mark is set in both cases.
     */
    private boolean checkResetStatus() {
        boolean res = true;

        int input_code = mEtCode.getText().toString().trim().length();

        if (input_code < 6) {
            res = false;
            FormatUtils.setStatusView(mVCode, false);
        } else {
            FormatUtils.setStatusView(mVCode, true);
        }

        return res;
    }

    /**
     * The server's msgKey is mapped to a number. email_empty and verify_code_not_ok both mark the
     * code status as failed, while password_empty (2) and unknown keys (-1) change nothing.
     */
    private void chargeLocation(String msgKey) {
        int type = -1;
        switch (msgKey) {
            case "email_empty":
                type = 0;
                break;
            case "verify_code_not_ok":
                type = 1;
                break;
            case "password_empty":
                type = 2;
                break;
        }
        switch (type) {
            case 0:
            case 1:
                FormatUtils.setStatusView(mVCode, false);
                break;
        }
    }

    private FirstCamproCoreRequest.SuccessResponseListener successResetListener = new FirstCamproCoreRequest.SuccessResponseListener() {

        @Override
        public void onResponse(String result) {
            dismissProgressDialog();
            // Next is unlocked before parsing, so it stays usable when handleBasicResponse rejects
            // the reply.
            mnext.setClickable(true);
            if (!handleBasicResponse(result)) {
                return;
            }
            Gson gson = new Gson();
            BaseResponseBean baseResponseBean = gson.fromJson(result, BaseResponseBean.class);
            // Only resultCode 0 opens the next screen. Any other code marks the field through
            // chargeLocation and passes the message to errorResponseSignUpListener, which locks
            // Next again.
            if (baseResponseBean.getResultCode() == 0) {
                LogOffAccountActivity.openActivity(LogOffCodeActivity.this);
            } else {
                chargeLocation(baseResponseBean.getMsgKey());
                errorResponseSignUpListener.onErrorResponse(baseResponseBean.getResultMsg());

            }
        }
    };
    private FirstCamproCoreRequest.SuccessResponseListener successGetCodeListener = new FirstCamproCoreRequest.SuccessResponseListener() {

        @Override
        public void onResponse(String result) {
            if (!handleBasicResponse(result)) {
                return;
            }
            Gson gson = new Gson();
            BaseResponseBean baseResponseBean = gson.fromJson(result, BaseResponseBean.class);
            // Only codes above zero count as failures, and they set the flag so that dismissing
            // the error dialog keeps the code button locked. Zero or below closes the progress
            // dialog, confirms the sending and starts a 60000 ms countdown with 1000 ms ticks.
            if (baseResponseBean.getResultCode() > 0) {
                errorResponseGetCodListener.setConnected(true);
                errorResponseGetCodListener.onErrorResponse(baseResponseBean.getResultMsg());
            } else {
                dismissProgressDialog();
                showOneButtonDialog(getString(R.string.login_a_reset_password_have_sent_verification_code));
                mTimeCount = new TimeCount(mBtCode, 60000, 1000);
                mTimeCount.start();
            }
        }
    };


    private FirstCamproCoreRequest.ErrorResponseListener errorResponseSignUpListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String errorMsg) {
            dismissProgressDialog();
            mnext.setClickable(false);
            mnext.setBackgroundResource(R.drawable.bg_get_verif_code_shape_default1);
            showOneButtonDialog(errorMsg);
        }

    };

    class CustomErrorResponseGetCodListener implements FirstCamproCoreRequest.ErrorResponseListener {
        private boolean connected;

        public void setConnected(boolean connected) {
            this.connected = connected;
        }

        @Override
        public void onErrorResponse(String errorMsg) {
            dismissProgressDialog();
            // After a server-reported failure, the code button is locked when the dialog is
            // dismissed; otherwise it becomes clickable right away for a retry.
            if (connected) {
                showOneButtonDialog(errorMsg, new AlertDialog.IDialogDismiss() {

                    @Override
                    public void onDismiss() {
                        mBtCode.setClickable(false);
                        mBtCode.setBackgroundResource(R.drawable.bg_get_verif_code_shape_default1);
                    }
                });
            } else {
                showOneButtonDialog(errorMsg);
                mBtCode.setClickable(true);
            }
        }
    }

    /**
     * This single shared instance keeps its connected flag between requests until getCode resets
     * it.
     */
    private CustomErrorResponseGetCodListener errorResponseGetCodListener = new CustomErrorResponseGetCodListener();
}
