/*
 * Runs the account registration screen. Five input fields feed a text watcher and focus listeners
 * that recolour hints, reset per-field status views and enable the sign-up button once every field
 * passes a quick local check. The code button asks the server to email a verification code; a
 * successful reply starts a 60-second TimeCount that takes over the button, and isClickCode keeps
 * the text watcher from overwriting it meanwhile. Sign-up runs a stricter check and sends the
 * request. On success a dialog appears, and closing it logs in with the same credentials, saves
 * the session and opens Main2Activity.
 */
package com.galmeto.firstcampro.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.WebActivity;
import com.galmeto.firstcampro.api.FirstCamproAPIConfig;
import com.galmeto.firstcampro.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.api.FirstCamproRequest;
import com.galmeto.firstcampro.bean.BaseResponseBean;
import com.galmeto.firstcampro.bean.LoginResponse;
import com.galmeto.firstcampro.homepage.Main2Activity;
import com.galmeto.firstcampro.utils.FormatUtils;
import com.galmeto.firstcampro.utils.SharedPreferencUitls;
import com.galmeto.firstcampro.utils.UovBaseUtils;
import com.galmeto.firstcampro.widget.AlertDialog;
import com.galmeto.firstcampro.widget.EditTextWithDel;

public class SignUpActivity extends BaseActivity {

    @ViewInject(R.id.et_user)
    private EditTextWithDel mEtUserName;

    @ViewInject(R.id.et_email)
    private EditTextWithDel mEtEmail;

    @ViewInject(R.id.et_new_pwd)
    private EditTextWithDel mEtNewPwd;

    @ViewInject(R.id.et_confirm_pwd)
    private EditTextWithDel mEtConfirmPwd;

    @ViewInject(R.id.bt_sign_up)
    private Button mBtSignUp;

    @ViewInject(R.id.tv_username_explain)
    private TextView mTvUsernameExplain;

    @ViewInject(R.id.tv_pwd_explain)
    private TextView mTvPwdExplain;

    @ViewInject(R.id.et_code)
    private EditTextWithDel mEtCode;

    @ViewInject(R.id.bt_code)
    private Button mBtCode;

    @ViewInject(R.id.tv_terms)
    private TextView mTvTerms;

    @ViewInject(R.id.tv_privacy)
    private TextView mTvPrivacy;

    @ViewInject(R.id.ll_sign_in_explain)
    private LinearLayout mLlSignInRemind;

    @ViewInject(R.id.ll_sign_in_explain)
    private LinearLayout mLlHaveAccount;

    @ViewInject(R.id.v_usename_status)
    private View  mVUserNameStatus;

    @ViewInject(R.id.v_email_status)
    private View  mVEmailStatus;

    @ViewInject(R.id.v_code_status)
    private View  mVCode;

    @ViewInject(R.id.v_new_pwd_status)
    private View  mVNewPwd;

    @ViewInject(R.id.v_confirm_pwd_status)
    private View mVConfirmPwd;

    /**
     * True from a successful code request until the countdown ends or a server-side code error
     * dialog is closed. While it is true, afterTextChanged leaves the code button's look and
     * clickability to TimeCount.
     */
    private boolean isClickCode = false;
    /**
     * A new timer is made for each successful code request. onDestroy cancels the latest one so
     * that no tick touches the button after the screen is gone.
     */
    private TimeCount mTimeCount;
    // The request holds its listeners weakly, so the screen keeps the post-registration login's.
    private FirstCamproCoreRequest.SuccessResponseListener loginSuccessListener;
    private FirstCamproCoreRequest.ErrorResponseListener loginErrorListener;

    private int currentEditId;

    /**
     * Starts the screen from the given activity. It passes no extras, so every field starts empty.
     */
    public static void openActivity(Activity activity){
        activity.startActivity(new Intent(activity,SignUpActivity.class));
    }


    @Event(value = { R.id.et_new_pwd, R.id.et_confirm_pwd, R.id.et_email, R.id.et_user, R.id.et_code })
    private void clickEditText(View view) {
        currentEditId = view.getId();
    }

    @Event(value = {R.id.tv_privacy,R.id.tv_terms})
    private void showWebUrl(View view){
        // Any view other than tv_terms gets the privacy title and URL, so the two bound ids map to
        // the two pages.
        Intent intent = new Intent(this,WebActivity.class);
        if(view.getId() == R.id.tv_terms){
            intent.putExtra("Title",getString(R.string.login_a_sign_up_terms_and_privacy_part_2));
            intent.putExtra("Url",FirstCamproAPIConfig.getTermsUrl());
        }else {
            intent.putExtra("Title",getString(R.string.login_a_sign_up_terms_and_privacy_part_4));
            intent.putExtra("Url",FirstCamproAPIConfig.getPrivacyUrl());
        }
        startActivity(intent);
    }

    @Event(value = {R.id.ll_sign_in_explain})
    private void haveAccount(View view){
       // Closes this screen and returns to whatever activity started it.
       finish();
    }

    /**
     * Used by both password fields. onCreateActionMode returns false, so the selection action mode
     * never starts and no copy, cut or paste menu is offered there.
     */
    public ActionMode.Callback callback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before UovBaseUtils.inject so that the @ViewInject fields can be
        // bound. Every later line in onCreate depends on those fields.
        setContentView(R.layout.activity_sign_up_layout);
        UovBaseUtils.inject(this);
        super.init(getResources().getString(R.string.login_a_sign_up_title), R.layout.layout_back_with_text,0);
        // Sign-up starts disabled; setButtonClickAble enables it only after all five fields pass
        // their checks.
        FormatUtils.setButtonClickAble(this,mBtSignUp, false);
        setEditTextNotPaste();
        initFocusChangeListener();
        // The code button stays unclickable until the text watcher sees a valid email address.
        mBtCode.setClickable(false);
        // Each watcher remembers which field it serves, so afterTextChanged can reset only that
        // field's status view.
        mEtUserName.addTextChangedListener(new CustomTextWatcher(R.id.et_user));
        mEtEmail.addTextChangedListener(new CustomTextWatcher(R.id.et_email));
        mEtCode.addTextChangedListener(new CustomTextWatcher(R.id.et_code));
        mEtNewPwd.addTextChangedListener(new CustomTextWatcher(R.id.et_new_pwd));
        mEtConfirmPwd.addTextChangedListener(new CustomTextWatcher(R.id.et_confirm_pwd));
    }

    @Override
    protected void onDestroy() {
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
        super.onDestroy();
    }

     /**
      * Text watcher shared by all five fields. Each edit refreshes the code button (unless a
      * countdown is running), clears the edited field's status marker and then re-evaluates the
      * sign-up button.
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
             // A valid email makes the code button active with white text; an empty or invalid one
             // greys it out and makes it unclickable. Both branches reset the label, so a finished
             // countdown's text never lingers.
             if (!isClickCode) {
                 if (!mEtEmail.getText().toString().isEmpty() && FormatUtils.isEmail(mEtEmail.getText().toString())) {
                     mBtCode.setBackgroundResource(R.drawable.bg_get_verif_code_shape_active);
                     mBtCode.setText(getResources().getString(R.string.login_a_sign_up_btn_get_verification_code));
                     mBtCode.setTextColor(getResources().getColor(R.color.white));
                     mBtCode.setClickable(true);
                 } else {
                     mBtCode.setBackgroundResource(R.drawable.bg_get_verif_code_shape_default);
                     mBtCode.setTextColor(getResources().getColor(R.color.gray_edittext_below_explain));
                     mBtCode.setText(getResources().getString(R.string.login_a_sign_up_btn_get_verification_code));
                     mBtCode.setClickable(false);
                 }
             }

             switch (viewId){
                 case R.id.et_user:
                     mVUserNameStatus.setVisibility(View.GONE);
                     // Only the last character is checked. If it is whitespace it is deleted, for
                     // example "alice " becomes "alice". Editing the Editable here calls this
                     // method again, and that second pass stops because the new last character is
                     // not blank.
                     if(s.length()>0&&s.toString().substring(s.toString().length()-1,s.toString().length()).trim().isEmpty()){
                         s.delete(s.toString().length()-1,s.toString().length());
                     }
                     break;
                 case R.id.et_email:
                     mVEmailStatus.setVisibility(View.GONE);
                     break;
                 case R.id.et_code:
                     mVCode.setVisibility(View.GONE);
                     break;
                 case R.id.et_new_pwd:
                     mVNewPwd.setVisibility(View.GONE);
                     break;
                 case R.id.et_confirm_pwd:
                     mVConfirmPwd.setVisibility(View.GONE);
                     break;
             }
             // Runs after any field-specific cleanup, so the enable decision always sees the
             // trimmed user name.
             setButtonClickAble();
         }
     }


    /**
     * Listeners for the user name and new password fields, which do nothing while their field is
     * empty. Gaining focus resets the hint colour to grey and passes true to setStatusView. Losing
     * focus checks the value and turns the hint red on failure.
     */
    public void initFocusChangeListener() {
        mEtUserName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!mEtUserName.getText().toString().isEmpty()) {
                    if (hasFocus) {
                        mTvUsernameExplain.setTextColor(getResources().getColor(R.color.gray_edittext_below_explain));
                        FormatUtils.setStatusView(mVUserNameStatus, true);
                    } else if (mEtUserName.getText().toString().trim().length() < 6) {
                        FormatUtils.setStatusView(mVUserNameStatus, false);
                        mTvUsernameExplain.setTextColor(getResources().getColor(R.color.red2));
                    } else {
                        FormatUtils.setStatusView(mVUserNameStatus, true);
                    }
                }
            }
        });
        mEtNewPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!mEtNewPwd.getText().toString().isEmpty()) {
                    if (hasFocus) {
                        mTvPwdExplain.setTextColor(getResources().getColor(R.color.gray_edittext_below_explain));
                        FormatUtils.setStatusView(mVNewPwd, true);
                    } else if (mEtNewPwd.getText().toString().length() < 8 || !FormatUtils.isPassWord(mEtNewPwd.getText().toString())) {
                        FormatUtils.setStatusView(mVNewPwd, false);
                        mTvPwdExplain.setTextColor(getResources().getColor(R.color.red2));
                    } else {
                        FormatUtils.setStatusView(mVNewPwd, true);
                    }
                }
            }
        });
    }


    @Event(value = { R.id.bt_code })
    private void getCode(View view) {
        // The button is disabled at once to block duplicate requests. A success starts the
        // countdown; an error re-enables the button or greys it out.
        view.setClickable(false);
        showProgressDialog();
        // One listener instance serves every code request, so the flag is reset before each call.
        // A request failure then shows its message and re-enables the button, while a server-side
        // error sets the flag to true again.
        errorResponseGetCodeListener.setConnected(false);
        // The literal 1 is sent as the request's third argument, alongside the email text as
        // entered.
        FirstCamproRequest.getCode(this, mEtEmail.getText().toString(),
                1, successGetCodeListener, errorResponseGetCodeListener);
    }

    @Event(value = { R.id.bt_sign_up })
    private void signUp(View view) {
        // The stricter check runs only on tap. It marks every failing field and may show a dialog,
        // and nothing is sent unless all checks pass.
        if (checkSignUpStatus()) {
            // errorResponseSignUpListener re-enables the button when the request or the server
            // rejects the sign-up.
            view.setClickable(false);
            showProgressDialog();
            FirstCamproRequest.signUp(this, mEtUserName.getText().toString(), mEtEmail.getText().toString(),
                    mEtNewPwd.getText().toString(), mEtCode.getText().toString(), successSignUpListener,
                    errorResponseSignUpListener);
        }
    }

    /**
     * Stops selection and long press on both password fields, and attaches the callback that
     * blocks the copy/paste menu. The typeface is set explicitly on both fields.
     */
    private void setEditTextNotPaste() {
        mEtNewPwd.setTypeface(Typeface.DEFAULT);
        mEtConfirmPwd.setTypeface(Typeface.DEFAULT);
        mEtNewPwd.setCustomSelectionActionModeCallback(callback);
        mEtConfirmPwd.setCustomSelectionActionModeCallback(callback);
        mEtNewPwd.setLongClickable(false);
        mEtNewPwd.setTextIsSelectable(false);
        mEtConfirmPwd.setTextIsSelectable(false);
        mEtConfirmPwd.setLongClickable(false);
    }

    /**
     * Countdown that owns the code button while it runs. Each tick shows the remaining seconds and
     * keeps the button unclickable; onFinish restores the normal label and clears isClickCode.
     */
    class TimeCount extends CountDownTimer {
        private Button button;

        public TimeCount(Button button, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// param1 is all milliseconds, param2 is milliseconds of interval
            this.button = button;
        }

        @Override
        public void onTick(long millisUntilFinished) {// millisUntilFinished milliseconds left
            button.setBackgroundResource(R.drawable.bg_get_verif_code_shape_default);
            button.setTextColor(getResources().getColor(R.color.gray_edittext_below_explain));
            // The seconds come from integer division: 59400 ms left gives 59, so the label counts
            // down roughly once per second with the 1000 ms interval used.
            button.setText(String.format(getResources().getString(R.string.login_a_sign_up_send_verification_code_again),
                            millisUntilFinished / 1000));
            button.setClickable(false);// the button is not clickable
        }

        @Override
        public void onFinish() {
            // Only emptiness after trimming decides the colours here, not email validity. The
            // button becomes clickable in both branches.
            if (mEtEmail.getText().toString().trim().length() == 0) {
                button.setBackgroundResource(R.drawable.bg_get_verif_code_shape_default);
                button.setTextColor(getResources().getColor(R.color.gray_edittext_below_explain));
            } else {
                button.setBackgroundResource(R.drawable.bg_get_verif_code_shape_active);
                button.setTextColor(getResources().getColor(R.color.white));
            }
            button.setText(getResources().getString(R.string.login_a_sign_up_btn_get_verification_code));
            isClickCode = false;
            button.setClickable(true);
        }
    }

    /**
     * Quick check run after every edit. The user name needs at least 6 characters (untrimmed
     * here), email, code and confirmation only need to be non-empty, and the new password needs 8
     * or more characters passing isPassWord. Each field's tag records its own result, and the
     * button is enabled only when all five are true.
     */
    private void setButtonClickAble() {
        Boolean bUser = true, bEmail = true, bCode = true, bNewPwd = true, bConfirmPwd = true;
        if (mEtUserName.getText().toString().length() >= 6) {
            mEtUserName.setTag(true);
        } else {
            mEtUserName.setTag(false);
            bUser = false;
        }
        if (!mEtEmail.getText().toString().isEmpty()) {
            mEtEmail.setTag(true);
        } else {
            mEtEmail.setTag(false);
            bEmail = false;
        }
        if (!mEtCode.getText().toString().isEmpty()) {
            mEtCode.setTag(true);
        } else {
            mEtCode.setTag(false);
            bCode = false;
        }
        if (mEtNewPwd.getText().toString().length() >= 8 && FormatUtils.isPassWord(mEtNewPwd.getText().toString())) {
            mEtNewPwd.setTag(true);
        } else {
            mEtNewPwd.setTag(false);
            bNewPwd = false;
        }
        if (!mEtConfirmPwd.getText().toString().isEmpty()) {
            mEtConfirmPwd.setTag(true);
        } else {
            mEtConfirmPwd.setTag(false);
            bConfirmPwd = false;
        }
        if (bUser && bEmail && bCode && bNewPwd && bConfirmPwd) {
            FormatUtils.setButtonClickAble(this, mBtSignUp, true);
        } else {
            FormatUtils.setButtonClickAble(this, mBtSignUp, false);
        }
    }


    /**
     * Submit-time check. It runs every test without stopping early so that each field's status
     * view is updated. It is stricter than setButtonClickAble: the email must pass isEmail, the
     * user name and code are trimmed, and the confirmation must match.
     */
    private boolean checkSignUpStatus() {
        boolean loginStatus = true;
        if (mEtUserName.getText().toString().trim().length() < 6) {
            FormatUtils.setStatusView(mVUserNameStatus, false);
            loginStatus = false;
        } else {
            FormatUtils.setStatusView(mVUserNameStatus, true);
        }
        if (!FormatUtils.isEmail(mEtEmail.getText().toString())) {
            FormatUtils.setStatusView(mVEmailStatus, false);
            loginStatus = false;
        } else {
            FormatUtils.setStatusView(mVEmailStatus, true);
        }
        if (mEtCode.getText().toString().trim().isEmpty()) {
            FormatUtils.setStatusView(mVCode, false);
            loginStatus = false;
        } else {
            FormatUtils.setStatusView(mVCode, true);
        }
        if (mEtNewPwd.getText().toString().trim().length() < 8 ||( !FormatUtils.isPassWord(mEtNewPwd.getText().toString()))) {
            FormatUtils.setStatusView(mVNewPwd, false);
            loginStatus = false;
        } else {
            FormatUtils.setStatusView(mVNewPwd, true);
        }
        // A confirmation shorter than 8 trimmed characters or different from the new password
        // fails here. For example "abcdefg12" against "abcdefg13" fails, and either condition
        // shows the same mismatch dialog.
        if (mEtConfirmPwd.getText().toString().trim().length() < 8 ||
                !mEtConfirmPwd.getText().toString().equals(mEtNewPwd.getText().toString())) {
            FormatUtils.setStatusView(mVConfirmPwd, false);
            loginStatus = false;
            showOneButtonDialog(getResources().getString(R.string.login_a_sign_up_two_passwords_do_not_match));
        }else {
            FormatUtils.setStatusView(mVConfirmPwd, true);
            // Reached only when both passwords match, so a content failure marks both password
            // fields.
            if (!FormatUtils.checkPasswordContent(mEtConfirmPwd.getText().toString())){
                showOneButtonDialog(getString(R.string.login_a_sign_up_password_tip));
                FormatUtils.setStatusView(mVConfirmPwd,false);
                FormatUtils.setStatusView(mVNewPwd,false);
                loginStatus = false;
            }
        }
        return loginStatus;
    }

    /**
     * Maps the server's message key to a field. "1" to "5" mark user name, email, code, new
     * password and confirmation as failed, and any other key marks nothing.
     */
    private void chargeLocation(String value) {
        if(value.equals("1")) {
            FormatUtils.setStatusView(mVUserNameStatus, false);
        }else if(value.equals("2")) {
            FormatUtils.setStatusView(mVEmailStatus, false);
        }else if(value.equals("3")) {
            FormatUtils.setStatusView(mVCode, false);
        }else if(value.equals("4")) {
            FormatUtils.setStatusView(mVNewPwd, false);
        }else if(value.equals("5")){
            FormatUtils.setStatusView(mVConfirmPwd, false);
        }
    }

    private FirstCamproCoreRequest.SuccessResponseListener successSignUpListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String result) {
            dismissProgressDialog();
            // Stops here when handleBasicResponse rejects the raw result; the progress dialog has
            // already been dismissed.
            if (!handleBasicResponse(result)) return;

            BaseResponseBean baseResponseBean = new Gson().fromJson(result, BaseResponseBean.class);
            if (baseResponseBean.getResultCode() == 0) {
               // Login waits until the success dialog is closed. It then uses the user name and
               // new password still held in the fields.
               showOneButtonDialog(getString(R.string.login_a_sign_up_registered_success), new AlertDialog.IDialogDismiss() {
                   @Override
                   public void onDismiss() {
                       showProgressDialog();
                       //do request for login
                       FirstCamproRequest.login(SignUpActivity.this, mEtUserName.getText().toString(),
                               mEtNewPwd.getText().toString(), loginSuccessListener = new FirstCamproCoreRequest.SuccessResponseListener() {
                                   @Override
                                   public void onResponse(String result) {
                                       dismissProgressDialog();
                                       if (!handleBasicResponse(result)) return;

                                       LoginResponse baseResponseBean = new Gson().fromJson(result, LoginResponse.class);
                                       if (baseResponseBean.getResultCode() == 0) {
                                           FirstCamproAPIConfig.TOKEN = baseResponseBean.getData().getToken();
                                           FirstCamproAPIConfig.EMAIL = baseResponseBean.getData().getEmail();
                                           // When the saved user name differs from this one
                                           // (ignoring case), the Customer isFirstRegCallback flag
                                           // is reset to false before the new name replaces the
                                           // old.
                                           if (!SharedPreferencUitls.getSetting("UserName").equalsIgnoreCase(mEtUserName.getText().toString())) {
                                               SharedPreferencUitls.setSetting("Customer", "isFirstRegCallback", false);
                                           }
                                           SharedPreferencUitls.setSetting("LoginType", 0);
                                           SharedPreferencUitls.setSetting("UserName", mEtUserName.getText().toString());
                                           SharedPreferencUitls.setSetting("ConnectionName", baseResponseBean.getData().getName());
                                           SharedPreferencUitls.setSetting("PassWord", mEtNewPwd.getText().toString());
                                           SharedPreferencUitls.setSetting("NewToken", FirstCamproAPIConfig.TOKEN);
                                           SharedPreferencUitls.setSetting("Email", FirstCamproAPIConfig.EMAIL);
                                           // The current time is stored with the new token, so
                                           // other code can tell how old the token is.
                                           SharedPreferencUitls.setSetting("TokenTime", System.currentTimeMillis());
                                           Intent intent = new Intent(SignUpActivity.this, Main2Activity.class);
                                           intent.putExtra("LoginStatus", baseResponseBean.getData());
                                           startActivity(intent);
                                           // The sign-up screen is closed so that Back from
                                           // Main2Activity does not return to it. A non-zero login
                                           // result code only dismisses the progress dialog.
                                           finish();
                                       }
                                   }
                               }, loginErrorListener = new FirstCamproCoreRequest.ErrorResponseListener() {
                                   @Override
                                   public void onErrorResponse(String error) {
                                       dismissProgressDialog();
                                       showOneButtonDialog(error);
                                   }
                               });
                   }
               });
            }else {
                // A rejected sign-up first marks the field the server named. The message then goes
                // through the error listener, which closes progress, re-enables the sign-up button
                // and shows the text.
                chargeLocation(baseResponseBean.getMsgKey());
                errorResponseSignUpListener.onErrorResponse(baseResponseBean.getResultMsg());
            }
        }
    };

    private FirstCamproCoreRequest.SuccessResponseListener successGetCodeListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String result) {
            if (!handleBasicResponse(result)) return;
            BaseResponseBean baseResponseBean = new Gson().fromJson(result, BaseResponseBean.class);
            // A positive result code is treated as a server-side failure. The flag is set first so
            // the shared error listener takes its connected branch. A zero or negative code counts
            // as sent.
            if(baseResponseBean != null && baseResponseBean.getResultCode() > 0) {
                FormatUtils.setStatusView(mVEmailStatus,false);
                errorResponseGetCodeListener.setConnected(true);
                errorResponseGetCodeListener.onErrorResponse(baseResponseBean.getResultMsg());
            }else {
                dismissProgressDialog();
                // Made clickable here, but the countdown's first tick makes it unclickable again
                // right away.
                mBtCode.setClickable(true);
                showOneButtonDialog(getString(R.string.login_a_sign_up_have_sent_verification_code));
                isClickCode = true;
                // 60000 ms in total, ticking every 1000 ms. isClickCode is set first so that edits
                // during the countdown leave the button alone.
                mTimeCount = new TimeCount(mBtCode, 60000, 1000);
                mTimeCount.start();//The countdown time is 60 seconds for each time
            }
        }
    };

    private FirstCamproCoreRequest.ErrorResponseListener errorResponseSignUpListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String error) {
            dismissProgressDialog();
            // Undoes the disable done in signUp so the user can fix the input and try again.
            mBtSignUp.setClickable(true);
            showOneButtonDialog(error);
        }
    };

    /**
     * Error handling for the code request, with two cases. After a server-side error, closing the
     * dialog greys out and disables the code button until the next edit re-checks the email. After
     * a request failure, the button is re-enabled at once.
     */
    class CustomErrorResponseGetCodListener implements FirstCamproCoreRequest.ErrorResponseListener {
        // true when the error comes from a server response rather than a failed request
        private boolean connected;

        public void setConnected(boolean connected) {
            this.connected = connected;
        }

        @Override
        public void onErrorResponse(String errorMessage) {
            dismissProgressDialog();
            if(connected){
                showOneButtonDialog(errorMessage, new AlertDialog.IDialogDismiss() {
                    @Override
                    public void onDismiss() {
                        // Clearing the flag lets the next text change restore the button if the
                        // email is still valid.
                        isClickCode = false;
                        mBtCode.setClickable(false);
                        mBtCode.setBackgroundResource(R.drawable.bg_get_verif_code_shape_default);
                    }
                });
            }else {
                showOneButtonDialog(errorMessage);
                mBtCode.setClickable(true);
            }
        }
    }

    /**
     * The single instance used by getCode and successGetCodeListener. Its connected flag persists
     * between requests, which is why getCode resets it.
     */
    private CustomErrorResponseGetCodListener errorResponseGetCodeListener = new CustomErrorResponseGetCodListener();

}
