/*
 * Shows the list of common problems fetched from the server and opens ProblemDetailActivity with
 * the id of a tapped entry. getData either requests the list or, when offline, shows a network
 * error page with a retry button. The success callback fills the ListView, and failures switch the
 * ProgressActivity to an error page that also retries through getData. The first failure is shown
 * in a dialog before the error page; later ones go straight to the page. The activity also joins
 * ProblemActivityManager's stack and listens for one broadcast action while it exists.
 */
package com.galmeto.firstcampro.faq;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.api.FirstCamproRequest;
import com.galmeto.firstcampro.bean.Problem;
import com.galmeto.firstcampro.bean.ProblemList;
import com.galmeto.firstcampro.utils.FirstCamproUtils;
import com.galmeto.firstcampro.utils.ProblemActivityManager;
import com.galmeto.firstcampro.utils.UovBaseUtils;
import com.galmeto.firstcampro.widget.OneButtonNetErrorDialog;
import com.galmeto.firstcampro.widget.ProblemAdapter;
import com.galmeto.firstcampro.widget.ProgressActivity;

import java.util.List;

public class CommonProblemsActivity extends BaseActivity {

    @ViewInject(R.id.lv_common_problems)
    private ListView mLvCommonProblems;
    @ViewInject(R.id.type_page_progress)
    private ProgressActivity typePageProgress;

    @Event(type = AdapterView.OnItemClickListener.class, value = R.id.lv_common_problems)
    private void onItemDevicesClick(AdapterView<?> parent, View
            view, int position, long id) {
        Intent intent = new Intent(this, ProblemDetailActivity.class);
        intent.putExtra("Id", problems.get(position).getId());
        startActivity(intent);
    }

    /**
     * Counts failures since the last successful load; it is reset on success and passed to
     * showError.
     */
    private int retryCount = 0;    //断网重连

    private aliyunReceiver receiver = new aliyunReceiver();

    private List<Problem> problems;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_problems_layout);
        ProblemActivityManager.getAppManager().addActivity(this);   //加到堆栈
        UovBaseUtils.inject(this);
        super.init(getString(R.string.activity_faq_common_problems), R.layout.layout_back_with_icon, 0);
        getData();
        registerBroadcast();
    }
    /**
     * Registered in onCreate and unregistered in onDestroy, which ties the receiver to the
     * activity's lifetime.
     */
    private void registerBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.galmeto.receive");
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        if(receiver != null)
            unregisterReceiver(receiver);
        super.onDestroy();
    }

    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getData();
        }
    };

    /**
     * Becomes true once the first error dialog has been dismissed, after which failures skip the
     * dialog.
     */
    private boolean tempbool = false;


    private FirstCamproCoreRequest.SuccessResponseListener successResponseListener =
            new FirstCamproCoreRequest.SuccessResponseListener() {
                @Override
                public void onResponse(String responseString) {
                    if (!handleBasicResponse(responseString))
                        return;
                    ProblemList problemList = new Gson().fromJson(responseString, ProblemList.class);

                    // A reply that parses but reports failure is handled the same way as a failed
                    // request.
                    if (problemList.isSuccess()) {
                        retryCount = 0;
                        typePageProgress.showContent();
                        problems = problemList.getData().getContent();
                        ProblemAdapter adapter = new ProblemAdapter(CommonProblemsActivity.this, problems);
                        mLvCommonProblems.setAdapter(adapter);
                    } else
                        errorResponseCallback.onErrorResponse(problemList.getResultMsg());
                }
            };

    private FirstCamproCoreRequest.ErrorResponseListener errorResponseCallback =
            new FirstCamproCoreRequest.ErrorResponseListener() {
                @Override
                public void onErrorResponse(String errorString) {
                    // Incremented before either branch, so the first error page already shows a
                    // count of 1.
                    retryCount++;
                    if (tempbool == false) {
                        showNetErrorDialog(errorString, new OneButtonNetErrorDialog.INetDialogDismiss() {
                            @Override
                            public void onDismiss() {
                                tempbool = true;
                                // On the first failure, the error page appears only after the
                                // dialog is dismissed.
                                typePageProgress.showError(retryListener, retryCount);
                            }
                        });
                    } else {
                        typePageProgress.showError(retryListener, retryCount);
                    }
                }
            };

    /**
     * When offline, the error page replaces the screen only if content has not been shown yet, so
     * a loaded list stays visible.
     */
    private void getData() {
        if (FirstCamproUtils.isNetworkConnected(this)) {
            typePageProgress.showLoading();
            FirstCamproRequest.getCommonProblems(getApplicationContext(), successResponseListener,
                    errorResponseCallback);
        } else {
            if (!typePageProgress.isContent())
                typePageProgress.showNetWorkError(retryListener);
        }
    }

    private class aliyunReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.galmeto.receive")) {
                if(typePageProgress != null){
                    if(!typePageProgress.getState().equals("type_net_work_error")){
                        typePageProgress.getState().equals("type_error");
                    }
                }
            }
        }
    }
}
