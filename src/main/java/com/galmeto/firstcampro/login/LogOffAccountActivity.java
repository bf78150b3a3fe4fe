/*
 * Deleting the account runs as one path: the button shows a confirm dialog naming the stored user,
 * the dialog's callback shows progress and sends the request, and the success listener clears the
 * session and restarts at login. A failed reply and a failed request both end in the error
 * listener, which shows one dialog.
 */
package com.galmeto.firstcampro.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.google.gson.Gson;
import org.xutils.view.annotation.Event;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.api.FirstCamproAPIConfig;
import com.galmeto.firstcampro.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.api.FirstCamproRequest;
import com.galmeto.firstcampro.bean.BaseResponseBean;
import com.galmeto.firstcampro.utils.SharedPreferencUitls;
import com.galmeto.firstcampro.utils.UovBaseUtils;
import com.galmeto.firstcampro.widget.TwoButtonAlertDialog;

/**
 * Last step of deleting the account, after LogOffCodeActivity verified the e-mail code: confirm,
 * then user/delAccount. On success the stored login is cleared as log out does, and the login
 * screen opens on a fresh task.
 */
public class LogOffAccountActivity extends BaseActivity {

    public static void openActivity(Activity act) {
        act.startActivity(new Intent(act, LogOffAccountActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logoff_account_layout);
        UovBaseUtils.inject(this);
        super.init(getString(R.string.logoff_account_title), R.layout.layout_back_with_icon, 0);
    }

    @Event(R.id.bt_delete_account)
    private void deleteAccount(View view) {
        // Nothing is sent on the tap itself; the request starts only from the dialog's callback,
        // and null is passed as the third argument.
        showTwoButtonDialog(getString(R.string.deleteaccounttips, SharedPreferencUitls.getSetting("UserName")),
                new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {
                    @Override
                    public void onDismiss() {
                        showProgressDialog();
                        FirstCamproRequest.delAccount(getApplicationContext(), delAccountSuccessListener, delAccountErrorListener);
                    }
                }, null);
    }

    // Fields, so the request (which holds listeners weakly) keeps them alive.
    private final FirstCamproCoreRequest.SuccessResponseListener delAccountSuccessListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            dismissProgressDialog();
            // Returns when the base class's check rejects the reply; progress is already
            // dismissed.
            if (!handleBasicResponse(response)) {
                return;
            }
            BaseResponseBean bean = new Gson().fromJson(response, BaseResponseBean.class);
            if (bean.isSuccess()) {
                // Clears the push notifications already shown for this account.
                PushServiceFactory.getCloudPushService().clearNotifications();
                // Only the password and token are cleared; the stored "UserName" is kept.
                SharedPreferencUitls.setSetting("PassWord", "");
                SharedPreferencUitls.setSetting("NewToken", "");
                // Drops the in-memory token as well, so later requests in this process do not send
                // the deleted account's token.
                FirstCamproAPIConfig.TOKEN = null;
                showToast(getString(R.string.successfullyDeleted));
                Intent intent = new Intent(LogOffAccountActivity.this, LoginActivity.class);
                // NEW_TASK with CLEAR_TASK removes every screen of the task, so back from login
                // cannot reach a logged-in screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            } else {
                // A failure reply goes through the error listener, so both failure paths show the
                // same dialog, with resultMsg or the load-fail text.
                delAccountErrorListener.onErrorResponse(bean.getResultMsg());
            }
        }
    };

    private final FirstCamproCoreRequest.ErrorResponseListener delAccountErrorListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String error) {
            dismissProgressDialog();
            // An empty error shows the generic page-load-fail text instead.
            showOneButtonDialog(TextUtils.isEmpty(error) ? getString(R.string.pageLoadFail) : error);
        }
    };
}
