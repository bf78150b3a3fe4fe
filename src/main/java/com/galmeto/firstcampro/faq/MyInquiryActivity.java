/*
 * Shows the user's inquiries as a paged list: page 1 is requested on create, and the next page is
 * requested whenever the list view reports that it reached its end. The first load and every
 * load-more request share one success listener and one error listener. The success listener merges
 * each page's content into a single list behind one adapter. The error listener counts failures
 * and switches the progress view to an error state whose retry button requests the current page
 * again. Tapping a row opens InquiryDetailActivity with that inquiry's Id, and the broadcast
 * receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.galmeto.firstcampro.faq;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.api.FirstCamproRequest;
import com.galmeto.firstcampro.bean.Inquiry;
import com.galmeto.firstcampro.bean.InquiryList;
import com.galmeto.firstcampro.utils.FirstCamproUtils;
import com.galmeto.firstcampro.utils.UovBaseUtils;
import com.galmeto.firstcampro.widget.InquiryAdapter;
import com.galmeto.firstcampro.widget.LoadListView;
import com.galmeto.firstcampro.widget.OneButtonNetErrorDialog;
import com.galmeto.firstcampro.widget.ProgressActivity;

import java.util.List;

public class MyInquiryActivity extends BaseActivity {
    @ViewInject(R.id.lv_my_inquiry)
    private LoadListView mLvMyInquiry;
    @ViewInject(R.id.type_page_progress)
    private ProgressActivity typePageProgress;
    /**
     * Set when the first network-error dialog is dismissed; after that, errors go straight to the
     * error page with no dialog.
     */
    private boolean tempbool = false;
    /**
     * 1-based page number sent with each request; it is raised before a load-more request and
     * lowered when a response carries no content.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Failures since the last good result; passed to the error view and reset to 0 when a result
     * code of 0 arrives.
     */
    private int retryCount = 0;
    /**
     * Null until the first good response, which adopts the parsed list itself; later pages are
     * appended to that same list.
     */
    private List<Inquiry> inquirys;
    InquiryAdapter adapter;
    private aliyunReceiver receiver = new aliyunReceiver();
    /**
     * Retries through getData, which requests whatever page number is current.
     */
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getData();
        }
    };

    @Event(value = R.id.lv_my_inquiry, type = AdapterView.OnItemClickListener.class)
    private void onItemDevicesClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, InquiryDetailActivity.class);
        // position indexes straight into inquirys, which is the list the adapter was built on, so
        // rows and data stay aligned.
        intent.putExtra("Id", inquirys.get(position).getId());
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_inquiry_layout);
        UovBaseUtils.inject(this);
        super.init(getResources().getString(R.string.activity_faq_my_inquiry), R.layout.layout_back_with_icon, 0);
        getData();
        registerBroadcast();
        mLvMyInquiry.setInterface(new LoadListView.IloadListener() {
            @Override
            public void onLoad() {
                // The page is raised before the request so the shared success listener can treat
                // the reply as the next page; an empty reply rolls it back.
                page++;
                showProgressDialog();
                FirstCamproRequest.getMyInquirys(getApplicationContext(), page, pageSize, successResponseListener, errorResponseCallback);
            }
        });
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
            // The footer and dialog are cleared before any check, so they also close on the early
            // return below.
            mLvMyInquiry.loadComplete();
            dismissProgressDialog();
            // When handleBasicResponse returns false, the reply is dropped with no list or
            // error-view change.
            if (!handleBasicResponse(response)) {
                return;
            }
            // A reply without the text "content" counts as an empty page: for example, page goes
            // from 2 to 3, page 3 comes back without content, the toast shows and page returns to
            // 2, so the next scroll asks for 3 again.
            if (response.contains("content")) {
                InquiryList inquiryList = new Gson().fromJson(response, InquiryList.class);
                if (inquiryList.getResultCode() == 0) {
                    retryCount = 0;
                    typePageProgress.showContent();
                    // The adapter holds the same list object, so appending and then calling
                    // notifyDataSetChanged is enough to show later pages.
                    if (inquirys == null) {
                        inquirys = inquiryList.getData().getContent();
                    } else {
                        inquirys.addAll(inquiryList.getData().getContent());
                    }
                    if (adapter == null) {
                        adapter = new InquiryAdapter(MyInquiryActivity.this, inquirys);
                        mLvMyInquiry.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // A non-zero result code goes through the error listener, so it gets the same
                    // dialog, retry count and error page as a network failure.
                    errorResponseCallback.onErrorResponse(inquiryList.getResultMsg());
                }
            } else {
                typePageProgress.showContent();
                // The toast appears only when paging past the first page; an empty first page just
                // shows the empty content.
                if (page > 1) {
                    showToast(getString(R.string.noMoreFiles));
                }
                page--;
            }
        }
    };

    private FirstCamproCoreRequest.ErrorResponseListener errorResponseCallback = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String response) {
            mLvMyInquiry.loadComplete();
            dismissProgressDialog();
            // The count is raised before the error view is shown, so the second failure in a row
            // displays 2.
            retryCount++;
            // The first error shows a dialog, and the error page appears only after the dialog is
            // dismissed; later errors show the error page at once.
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
        // When offline, the network-error page replaces the view only if content is not already
        // showing, so a loaded list stays visible.
        if (FirstCamproUtils.isNetworkConnected(this)) {
            typePageProgress.showLoading();
            // The current page is sent, so a retry after a failed load-more asks for that same
            // page again.
            FirstCamproRequest.getMyInquirys(getApplicationContext(), page, pageSize, successResponseListener, errorResponseCallback);
        } else {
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
