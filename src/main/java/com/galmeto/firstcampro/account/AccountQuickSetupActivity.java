/*
 * Shows the account's quick setups by product in a one-column grid, loaded from the server, and
 * lets the user add or delete entries through adapter callbacks. getData requests the list, and
 * the success listener parses it, appends a placeholder entry for each offered product that has no
 * setup yet, and rebuilds the adapter. Adding asks for a name in a dialog and, once the server
 * accepts it, fetches the whole list again. Deleting asks for confirmation and then removes only
 * the stored item from the adapter. Load failures switch the progress view to an error state with
 * retry, while add and delete failures show a toast.
 */
package com.galmeto.firstcampro.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.api.FirstCamproRequest;
import com.galmeto.firstcampro.bean.BaseResponseBean;
import com.galmeto.firstcampro.bean.Model;
import com.galmeto.firstcampro.bean.QuickSetUp;
import com.galmeto.firstcampro.bean.QuickSetUpTagList;
import com.galmeto.firstcampro.bean.QuickSetupList;
import com.galmeto.firstcampro.utils.FirstCamproUtils;
import com.galmeto.firstcampro.utils.UovBaseUtils;
import com.galmeto.firstcampro.widget.AccountQuickSetupsAdapter;
import com.galmeto.firstcampro.widget.EditDialog;
import com.galmeto.firstcampro.widget.OneButtonNetErrorDialog;
import com.galmeto.firstcampro.widget.ProgressActivity;
import com.galmeto.firstcampro.widget.TwoButtonAlertDialog;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class AccountQuickSetupActivity extends BaseActivity implements AccountQuickSetupsAdapter.IQuickSetupItemClick {

    @ViewInject(R.id.lv_quick_setups)
    private ListView mLvQuickSetups;
    @ViewInject(R.id.type_page_progress)
    private ProgressActivity typePageProgress;
    @ViewInject(R.id.recyclerView)
    private RecyclerView mRyPicture;
    AccountQuickSetupsAdapter mAdapter;
    private QuickSetupList quickSetupList;
    private List<QuickSetUp> mSetUps;
    /**
     * Counts load failures since the last successful load and is passed to the error view; each
     * successful load sets it back to zero.
     */
    private int retryCount = 0;
    /**
     * Set to true once the first network-error dialog is dismissed; after that, load failures go
     * straight to the error view with no dialog.
     */
    private boolean tempbool = false;
    private EditDialog editDialog;

    private String quickSetupName;

    private aliyunReceiver receiver = new aliyunReceiver();

    /**
     * Holds the item being deleted from the confirmation until the server replies, and the success
     * listener removes this item. Only one pending delete is tracked at a time.
     */
    private QuickSetUp mDeleteQuickSetup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_quick_setup_layout);
        UovBaseUtils.inject(this);
        super.init(getResources().getString(R.string.quickSetup), R.layout.layout_back_with_icon, 0);
        // A span count of 1 makes the grid lay out as a single column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        mRyPicture.setLayoutManager(gridLayoutManager);
        mAdapter = new AccountQuickSetupsAdapter(this, gridLayoutManager, this);
        mRyPicture.setAdapter(mAdapter);
        getData();
        registerBroadcast();
    }

    /**
     * 注册广播
     */
    private void registerBroadcast() {
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("com.galmeto.receive");
        // The same receiver instance is unregistered in onDestroy.
        registerReceiver(receiver, mFilter);
    }

    private View.OnClickListener retryListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            getData();
        }
    };

    private void getData() {
        // With no connection nothing is requested. The retry view replaces the screen only when
        // content is not showing, so going offline during a refresh leaves the current list
        // visible.
        if (FirstCamproUtils.isNetworkConnected(this)) {
            typePageProgress.showLoading();
            FirstCamproRequest.getQuickSetupList2(getApplicationContext(), "0", successGetQuickSetupListener,
                    errorGetQuickSetupListener);
        } else {
            if (!typePageProgress.isContent()) {
                typePageProgress.showNetWorkError(retryListener);
            }
        }
    }

    private FirstCamproCoreRequest.SuccessResponseListener successGetQuickSetupListener = new FirstCamproCoreRequest.SuccessResponseListener() {

        @Override
        public void onResponse(String response) {
            if (!handleBasicResponse(response)) {
                return;
            }
            quickSetupList = new Gson().fromJson(response, QuickSetupList.class);
            if (quickSetupList.isSuccess()) {
                retryCount = 0;
                typePageProgress.showContent();
                mSetUps = new ArrayList<>();
                // The raw text check covers a reply with no "content" field at all; in every case
                // mSetUps ends up as a list that the placeholder entries below are appended to.
                if (response.contains("content") && quickSetupList.getData().getContent() != null) {
                    mSetUps = quickSetupList.getData().getContent();
                } else {
                    mSetUps = new ArrayList<>();
                }
                LogUtil.i("mSetUps的大小1：" + mSetUps.size());
                List<Model> product = quickSetupList.getData().getProduct();  //获取所有可获取模板用到的产品
                //将所有存在的产品id与返回的所有可用产品id对比，补上没有模板的产品
                List<String> productId = new ArrayList<>();
                // Collects each distinct product id that already has at least one setup.
                if (mSetUps.size() > 0) {
                    for (int i = 0; i < mSetUps.size(); i++) {
                        if (!productId.contains(mSetUps.get(i).getProductid())) {
                            productId.add(mSetUps.get(i).getProductid());
                        }
                    }
                }
                // Stores indexes into product, not ids, so the loop further down reads both id and
                // name back from the same list.
                List<Integer> noProducts = new ArrayList<>();
                if (product != null && product.size() > 0) {
                    for (int i = 0; i < product.size(); i++) {
                        // With no existing setups, each product gets a placeholder at once;
                        // otherwise only products whose id is missing from productId are queued.
                        // Example: setups for A, A and B, with server products A, B and C, give
                        // productId [A, B] and noProducts [2], so one placeholder for C is added.
                        if (productId.size() > 0) {
                            if (!productId.contains(product.get(i).getId())) {
                                if (!noProducts.contains(i)) {
                                    noProducts.add(i);
                                }
                            }
                        } else {
                            QuickSetUp up = new QuickSetUp();
                            up.setProductid(product.get(i).getId());
                            up.setProductname(product.get(i).getName());
                            mSetUps.add(up);
                        }
                    }
                }
                LogUtil.i("noProducts.size---->>>>" + noProducts.size());
                // Placeholders are appended after the real setups, so they come last in the list
                // passed to the adapter.
                if (noProducts.size() > 0) {
                    for (int i = 0; i < noProducts.size(); i++) {
                        QuickSetUp up = new QuickSetUp();
                        up.setProductid(product.get(noProducts.get(i)).getId());
                        up.setProductname(product.get(noProducts.get(i)).getName());

                        mSetUps.add(up);
                    }
                }
                LogUtil.i("mSetUps的大小2：" + mSetUps.size());
                setNewAddQuickSetUp(mSetUps);
            } else {
                errorGetQuickSetupListener.onErrorResponse(quickSetupList.getResultMsg());
            }
        }
    };

    private FirstCamproCoreRequest.ErrorResponseListener errorGetQuickSetupListener = new FirstCamproCoreRequest.ErrorResponseListener() {

        @Override
        public void onErrorResponse(String errorMsg) {
            // Counted before the dialog or error view is shown, so the first failure passes 1 to
            // showError.
            retryCount++;
            if (!tempbool) {
                showNetErrorDialog(errorMsg, new OneButtonNetErrorDialog.INetDialogDismiss() {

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

    protected void setNewAddQuickSetUp(List<QuickSetUp> mSetUps) {
        // An empty or null list returns before removeAllViews, so the adapter keeps showing what
        // it had before.
        if (mSetUps == null || mSetUps.size() == 0) {
            return;
        }
        int length = mSetUps.size();

        mAdapter.removeAllViews();
        for (int i = 0; i < length; i++) {
            // Entries whose product id is "300" are never shown. getProductid must not return null
            // here, or equals throws.
            if (!mSetUps.get(i).getProductid().equals("300")) {
                mAdapter.addItem(mSetUps.get(i).getProductname(),mSetUps.get(i));
            }
        }
        mAdapter.notifyDataChanged();
    }

    private FirstCamproCoreRequest.SuccessResponseListener successDeleteQuickSetupListener =
            new FirstCamproCoreRequest.SuccessResponseListener() {

                @Override
                public void onResponse(String response) {
                    // The progress dialog from add or delete is dismissed before parsing, so it
                    // also closes when handleBasicResponse stops processing.
                    dismissProgressDialog();
                    if (!handleBasicResponse(response)) {
                        return;
                    }
                    BaseResponseBean result = new Gson().fromJson(response, BaseResponseBean.class);
                    if (result.isSuccess()) {

                        // Removes the stored item from the adapter without reloading, keyed by its
                        // product name and the item itself.
                        mAdapter.removeItem(mDeleteQuickSetup.getProductname(), mDeleteQuickSetup);
                        mAdapter.notifyDataChanged();
                    } else {
                        errorListener.onErrorResponse(result.getResultMsg());
                    }

                }
            };

    private FirstCamproCoreRequest.SuccessResponseListener successAddQuickSetupListener = new FirstCamproCoreRequest.SuccessResponseListener() {

        @Override
        public void onResponse(String response) {
            dismissProgressDialog();
            if (!handleBasicResponse(response)) {
                return;
            }
            QuickSetUpTagList result = new Gson().fromJson(response, QuickSetUpTagList.class);
            if (result.isSuccess()) {
                // After a successful add the full list is fetched again rather than inserted
                // locally. Unlike getData, this path does not switch the progress view to loading.
                FirstCamproRequest.getQuickSetupList2(getApplicationContext(), "0", successGetQuickSetupListener,
                        errorGetQuickSetupListener);

            } else {
                errorListener.onErrorResponse(result.getResultMsg());
            }
        }
    };

    /**
     * Shared by add and delete, for both request errors and replies that report failure; it closes
     * the progress dialog those actions opened.
     */
    private FirstCamproCoreRequest.ErrorResponseListener errorListener = new FirstCamproCoreRequest.ErrorResponseListener() {

        @Override
        public void onErrorResponse(String errorMsg) {
            dismissProgressDialog();
            showToast(errorMsg);
        }
    };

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

    @Override
    public void delete(QuickSetUp item,int position) {
        mDeleteQuickSetup = item;
        showTwoButtonDialog(String.format(getResources().getString(R.string.quickSetupDelete), item.getTitle())
                , new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {

                    @Override
                    public void onDismiss() {
                        showProgressDialog();
                        FirstCamproRequest.deleteQuickSetup(getApplicationContext(), item.getId(),
                                successDeleteQuickSetupListener, errorListener);
                    }
                }, null);
    }

    @Override
    public void add(QuickSetUp item,int position) {
        // The dialog is created once and reused; later calls only clear its previous text.
        if (editDialog == null) {
            editDialog = new EditDialog(this, getResources().getString(R.string.addQuickSetupTitle), null, getString(R.string.quickSetupName));
        } else {
            editDialog.cleanMsg();
        }

        // The listener is set again on every call, so the add request uses the product of the item
        // tapped most recently.
        editDialog.setDialogDismiss(new EditDialog.IDialogDismiss() {
            @Override
            public void onDismiss() {
                // Blank or whitespace-only names are rejected, but the untrimmed text is what gets
                // sent.
                if (editDialog.getMsg() != null && !editDialog.getMsg().equals("") && editDialog.getMsg().trim().length() > 0) {
                    quickSetupName = editDialog.getMsg();
                    showProgressDialog();
                    FirstCamproRequest.addQuickSetup2(getApplicationContext(), item.getProductid(), quickSetupName,
                            successAddQuickSetupListener, errorListener);
                } else {
                    showToast(getString(R.string.noValidQuickSetup));
                }
            }
        });
        editDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Dismissing a dialog that is still showing before the activity is destroyed keeps its
        // window from outliving the activity.
        if (editDialog != null) {
            if (editDialog.isShowing()) {
                editDialog.dismiss();
            }
            editDialog = null;
        }

        // receiver is set when declared and never reset, so this always unregisters what
        // registerBroadcast registered.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    /**
     * Orders setups by product name in ascending String order.
     */
    public class ReverseQuickSetupComparator implements Comparator<QuickSetUp> {

        @Override
        public int compare(QuickSetUp item1, QuickSetUp item2) {
            return item1.getProductname().compareTo(item2.getProductname());
        }
    }

}
