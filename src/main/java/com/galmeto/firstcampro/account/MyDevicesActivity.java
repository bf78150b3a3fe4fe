/*
 * Lists the account's devices and opens a detail screen for the one tapped. getData checks
 * connectivity and then requests the list. The success callback marks the first and last devices
 * for their head and foot styling and installs a new adapter each time. Failures count up
 * retryCount. The first failure shows a dialog, and every later one goes straight to the retry
 * page. When the detail screen returns with its refresh flag, the list reloads and the home page
 * is flagged to reload too.
 */
package com.galmeto.firstcampro.account;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.homepage.HomePageConfig;
import com.galmeto.firstcampro.account.device_details.MyDeviceDetailsActivity;
import com.galmeto.firstcampro.api.FirstCamproAPIConfig;
import com.galmeto.firstcampro.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.api.FirstCamproRequest;
import com.galmeto.firstcampro.bean.Device;
import com.galmeto.firstcampro.bean.DevicesList;
import com.galmeto.firstcampro.utils.FirstCamproUtils;
import com.galmeto.firstcampro.utils.UovBaseUtils;
import com.galmeto.firstcampro.widget.AccountDevicesRecyclerAdapter;
import com.galmeto.firstcampro.widget.OneButtonNetErrorDialog;
import com.galmeto.firstcampro.widget.ProgressActivity;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * my devices activity.
 *
 */
public class MyDevicesActivity extends BaseActivity {

    /**
     * Request code for the detail screen; onActivityResult checks it before reading the refresh
     * flag.
     */
    public static final int REQ_CODE_SHOW_DETAILS = 0x100;

    @ViewInject(R.id.lv_my_devices)
    private RecyclerView mLvDevices;
    @ViewInject(R.id.type_page_progress)
    private ProgressActivity typePageProgress;

    private AccountDevicesRecyclerAdapter adapter;
    private List<Device> devices;
    /**
     * When this is true and the response has no camera list, it is reset and
     * FirstCamproAPIConfig.DELETEALL is set.
     */
    private boolean checkCount = false;
    private LinearLayoutManager layoutManager;
    /**
     * Count of failures since the last success. It is shown by the error page and reset to 0 on
     * success.
     */
    private int retryCount = 0;
    /**
     * Becomes true once the first error dialog is dismissed, so later failures skip the dialog.
     */
    private boolean tempbool = false;
    /**
     * The same map instance goes to every adapter built here, so it is shared across reloads.
     */
    private HashMap<String, List<Device>> modelMap = new LinkedHashMap<>();//存放从网络上获取的设备数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_devices_layout);
        UovBaseUtils.inject(this);
        super.init(getResources().getString(R.string.devices2), R.layout.layout_back_with_icon, 0);
        initRecycler();
        getData();
    }

    private void initRecycler() {
        layoutManager = new LinearLayoutManager(this);
        mLvDevices.setLayoutManager(layoutManager);
        mLvDevices.setHasFixedSize(true);//设置固定大小
    }

    private void getData() {
        // Offline, the network error page appears only if content is not already shown, so a
        // loaded list stays visible.
        if (FirstCamproUtils.isNetworkConnected(MyDevicesActivity.this)) {
            typePageProgress.showLoading();
            FirstCamproRequest.getDevices(getApplicationContext(), "", "", responseCallback, errorResponseCallback);
        } else if (!typePageProgress.isContent()) {
            typePageProgress.showNetWorkError(retryListener);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three checks are needed, and data must be non-null before its extra is read.
        if (resultCode == RESULT_OK && requestCode == REQ_CODE_SHOW_DETAILS && data != null) {
            boolean refresh = data.getBooleanExtra(MyDeviceDetailsActivity.ARGS_KEY_REFRESH, false);
            if (refresh) {
                // The home list shows the same devices, so it reloads when it shows again.
                HomePageConfig.setShouldRefresh(true);
                getData();
            }
        }
    }

    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getData();
        }
    };

    private FirstCamproCoreRequest.SuccessResponseListener responseCallback = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String result) {
            dismissProgressDialog();
            if (!handleBasicResponse(result)) {
                return;
            }
            DevicesList data = new Gson().fromJson(result, DevicesList.class);
            if (data.isSuccess()) {
                retryCount = 0;
                typePageProgress.showContent();
                // A missing camera list goes to the else branch. An empty but present list still
                // builds an adapter with no rows.
                if (null != data && null != data.getData().getCamlist()) {
                    devices = data.getData().getCamlist();
                    // For example, with three devices the first gets the head flag and the third
                    // the foot flag. A single device gets both.
                    if (null != devices && !devices.isEmpty()) {
                        devices.get(0).setShowHead(true);//设置第一个数据的头部为白色，其它的为灰色
                        devices.get(devices.size() - 1).setShowFoot(true);//设置最后一条数据的脚部为白色，其它的为灰色
                    }
                    // The listener is attached right after the new adapter is set, because each
                    // reload replaces the adapter.
                    adapter = new AccountDevicesRecyclerAdapter(MyDevicesActivity.this, devices, modelMap);
                    mLvDevices.setAdapter(adapter);
                    adapter.setItemEventListener(itemEventListener);
                } else {
                    if (null != adapter) {
                        adapter.ClearData();//清除Adapter里的数据
                    }
                    if (checkCount) {//判断是否是从删除或添加设备后进行刷新
                        checkCount = false;
                        FirstCamproAPIConfig.DELETEALL = true;//这里设置为true表示没有摄像头了
                    }
                }
            } else {
                // A failure in the body takes the same path as a request error, so it also raises
                // retryCount.
                errorResponseCallback.onErrorResponse(data.getResultMsg());
            }
        }
    };

    /**
     * 请求失败时调用
     */
    private FirstCamproCoreRequest.ErrorResponseListener errorResponseCallback = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String result) {
            dismissProgressDialog();
            // This is incremented before use, so the first failure shows a count of 1.
            retryCount++;
            if (!tempbool) {
                // The error page appears only after this dialog is dismissed, and tempbool is set
                // at the same moment.
                showNetErrorDialog(result, new OneButtonNetErrorDialog.INetDialogDismiss() {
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


    private AccountDevicesRecyclerAdapter.ItemEventListener itemEventListener = new AccountDevicesRecyclerAdapter.ItemEventListener() {
        @Override
        public void onItemClick(Device data) {
            Log.d("Adam", data.getImei());
            // The result comes back to onActivityResult under REQ_CODE_SHOW_DETAILS.
            MyDeviceDetailsActivity.openActivityForResult(MyDevicesActivity.this, REQ_CODE_SHOW_DETAILS, data);
        }
    };
}
