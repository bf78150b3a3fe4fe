/*
 * Loads the help entries from the server and shows them in a list, with a progress view that
 * switches between loading, content, network-error and error states. getData checks connectivity
 * and then requests the helps. The success listener fills the list, and the error listener counts
 * failures and shows an error state whose retry button calls getData again. A broadcast receiver
 * is registered in onCreate and unregistered in onDestroy.
 */
package com.galmeto.firstcampro.about;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.api.FirstCamproRequest;
import com.galmeto.firstcampro.bean.HelpContent;
import com.galmeto.firstcampro.bean.HelpObjectList;
import com.galmeto.firstcampro.utils.FirstCamproUtils;
import com.galmeto.firstcampro.utils.UovBaseUtils;
import com.galmeto.firstcampro.widget.HelpAdapter;
import com.galmeto.firstcampro.widget.OneButtonNetErrorDialog;
import com.galmeto.firstcampro.widget.ProgressActivity;

import java.util.List;

/**
 * 帮助页面
 */

public class HelperActivity extends BaseActivity {

    @ViewInject(R.id.lv_help)
    private ListView mLvHelp;

    @ViewInject(R.id.type_page_progress)
    private ProgressActivity typePageProgress;

    /**
     * Number of failures in a row, passed to the error view. It resets to 0 after a successful
     * load.
     */
    private int retryCount = 0;

    /**
     * Becomes true after the first error dialog has been dismissed. From then on, errors go
     * straight to the inline error view with no dialog.
     */
    private boolean tempbool = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_layout);
        UovBaseUtils.inject(this);
        super.init(getResources().getString(R.string.activity_about_help), R.layout.layout_back_with_icon, 0);
        getData();
        registerBroadcast();
    }

    /**
     * 注册接收广播
     */
    private void registerBroadcast() {
        // Registered in onCreate with the receiver field, which already exists at that point
        // because field initializers run before onCreate.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.galmeto.receive");
        registerReceiver(receiver, filter);
    }

    private aliyunReceiver receiver = new aliyunReceiver();

    @Override
    protected void onDestroy() {
        if (receiver != null)
            unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * Handles only the "com.galmeto.receive" action. It returns early when the progress view is
     * missing or already shows an error state.
     */
    private class aliyunReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.galmeto.receive")) {
                if (typePageProgress == null)
                    return;
                if (typePageProgress.getState().equals("type_net_work_error"))
                    return;
                if (typePageProgress.getState().equals("type_error")) {
                    return;
                }
            }
        }
    }

    private void getData() {
        // When offline, the network-error view appears only if no content is on screen yet.
        // Content that has already loaded stays visible.
        if (FirstCamproUtils.isNetworkConnected(this)) {
            typePageProgress.showLoading();
            FirstCamproRequest.getHelps(getApplicationContext(), successResponseListener, errorResponseCallback);
        }else{
            if (!typePageProgress.isContent()) {
                typePageProgress.showNetWorkError(retryListener);
            }
        }
    }

    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getData();
        }
    };

    private FirstCamproCoreRequest.SuccessResponseListener successResponseListener = new FirstCamproCoreRequest.SuccessResponseListener() {

        @Override
        public void onResponse(String response) {
            // When handleBasicResponse rejects the response, this returns without touching the
            // progress view or the retry count.
            if (!handleBasicResponse(response)) {
                return;
            }
            Gson gson = new Gson();
            HelpObjectList helpObjectList = gson.fromJson(response, HelpObjectList.class);
            // A result code of 0 means success. Any other code goes through the same error path,
            // carrying the server's message.
            if (helpObjectList.getResultCode() == 0) {
                retryCount = 0;
                typePageProgress.showContent();
                List<HelpContent> helpContentList = helpObjectList.getData().getContent();
                HelpAdapter helpAdapter = new HelpAdapter(HelperActivity.this, helpContentList);
                mLvHelp.setAdapter(helpAdapter);
            } else {
                errorResponseCallback.onErrorResponse(helpObjectList.getResultMsg());
            }
        }
    };
    private FirstCamproCoreRequest.ErrorResponseListener errorResponseCallback = new FirstCamproCoreRequest.ErrorResponseListener() {

        @Override
        public void onErrorResponse(String ex) {
            // The count rises on every failure, including non-zero result codes forwarded from the
            // success listener. For example, two failures in a row show the error view with 2.
            retryCount = retryCount + 1;
            if (!tempbool) {
                // The first failure shows a dialog, and the inline error view appears only after
                // that dialog is dismissed.
                showNetErrorDialog(ex, new OneButtonNetErrorDialog.INetDialogDismiss() {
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
}
