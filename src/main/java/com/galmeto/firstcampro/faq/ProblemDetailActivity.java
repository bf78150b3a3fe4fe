/*
 * Displays one help article, requested by the "Id" intent extra, as a title and a formatted body.
 * getData shows a loading state and sends the request. The success listener fills the two text
 * views, while network failures and unsuccessful results both go to the error listener, which
 * counts retries and shows an error page with a retry button. The activity joins
 * ProblemActivityManager, so close can finish every activity in that group, while back finishes
 * only this one. A broadcast receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.galmeto.firstcampro.faq;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.api.FirstCamproRequest;
import com.galmeto.firstcampro.bean.HelpContent;
import com.galmeto.firstcampro.bean.HelpObjectList;
import com.galmeto.firstcampro.utils.FirstCamproUtils;
import com.galmeto.firstcampro.utils.FormatUtils;
import com.galmeto.firstcampro.utils.ProblemActivityManager;
import com.galmeto.firstcampro.utils.UovBaseUtils;
import com.galmeto.firstcampro.widget.OneButtonNetErrorDialog;
import com.galmeto.firstcampro.widget.ProgressActivity;

public class ProblemDetailActivity extends BaseActivity {
    @ViewInject(R.id.ll_back)
    private LinearLayout mLlBack;
    @ViewInject(R.id.tv_close)
    private TextView mTvClose;
    @ViewInject(R.id.type_page_progress)
    private ProgressActivity typePageProgress;
    @ViewInject(R.id.tv_problem_title)
    private TextView mTvTitle;
    @ViewInject(R.id.tv_problem_content)
    private TextView mTvContent;

    /**
     * Failures since the last successful result; passed to the error view.
     */
    private int retryCount = 0;
    /**
     * Set when the first error dialog is dismissed, so later errors skip the dialog and go
     * straight to the error page.
     */
    private boolean tempbool = false;
    private aliyunReceiver receiver = new aliyunReceiver();
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getData();
        }
    };

    @Event(R.id.ll_back)
    private void back(View view) {
        // Back closes only this screen and leaves the other activities registered with the manager
        // open.
        finish();
    }

    @Event(R.id.tv_close)
    private void close(View view) {
        // Close finishes every activity registered with ProblemActivityManager, this one included.
        ProblemActivityManager.getAppManager().finishAllActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem_detail_layout);
        // Registration happens before any request, so a close from a later screen in the same
        // group also finishes this one.
        ProblemActivityManager.getAppManager().addActivity(this);
        UovBaseUtils.inject(this);
        getData();
        registerBroadcast();
    }

    private void registerBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.galmeto.receive");
        registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    private FirstCamproCoreRequest.SuccessResponseListener successResponseListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            // When handleBasicResponse returns false, the reply is dropped and the view state
            // stays as it was.
            if (!handleBasicResponse(response)) {
                return;
            }
            HelpObjectList object = new Gson().fromJson(response, HelpObjectList.class);
            // The retry count resets only on success, so the error view's count grows across
            // consecutive failures.
            if (object.isSuccess()) {
                retryCount = 0;
                typePageProgress.showContent();
                // Only the first entry of the content list is shown.
                HelpContent helpContent = object.getData().getContent().get(0);
                mTvTitle.setText(helpContent.getTitle());
                // Only the body goes through FormatUtils.formatReceive; the title is shown as
                // received.
                mTvContent.setText(FormatUtils.formatReceive(helpContent.getContent()));
            } else {
                // An unsuccessful result reuses the error listener, so it gets the same dialog and
                // retry page as a network failure.
                errorResponseCallback.onErrorResponse(object.getResultMsg());
            }
        }
    };

    private FirstCamproCoreRequest.ErrorResponseListener errorResponseCallback = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String response) {
            // The count is raised before the error view is shown, so it displays the updated
            // number.
            retryCount++;
            // The first error shows a dialog, and the error page appears only after it is
            // dismissed.
            if (!tempbool) {
                showNetErrorDialog(response, new OneButtonNetErrorDialog.INetDialogDismiss() {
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

    private void getData() {
        if (FirstCamproUtils.isNetworkConnected(this)) {
            typePageProgress.showLoading();
            // The same Id extra is read again on every retry, so a retry requests the same
            // article.
            FirstCamproRequest.getProblemDetail(getApplicationContext(), getIntent().getStringExtra("Id"), successResponseListener, errorResponseCallback);
        } else {
            // When offline, the network-error page is shown only if the article is not already
            // displayed.
            if (!typePageProgress.isContent()) {
                typePageProgress.showNetWorkError(retryListener);
            }
        }
    }

    private class aliyunReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.galmeto.receive")) {
                if (typePageProgress != null) {
                    if (!typePageProgress.getState().equals("type_net_work_error")) {
                        if (typePageProgress.getState().equals("type_error")) {
                        }
                    }
                }
            }
        }
    }
}
