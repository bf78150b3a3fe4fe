/*
 * Lets the user move a binding's remaining package balance to another device. On start it reads
 * the binding id and names from the launch intent and queries the server for leftover days, quotas
 * and candidate target devices. The user picks a target through a single-choice list screen whose
 * returned position indexes the cached device list. Submitting shows a confirmation dialog that
 * triggers the transfer request, and a successful result sets RESULT_OK for the launching
 * fragment.
 */
package com.galmeto.firstcampro.account.order_info;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.account.order_info.model.OrderInfoQueryFlowTransferResponse;
import com.galmeto.firstcampro.account.order_info.view_model.OrderInfoActivityTransferViewModel;
import com.galmeto.firstcampro.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.application.Base2Activity;
import com.galmeto.firstcampro.bean.BaseResponseBean;
import com.galmeto.firstcampro.databinding.OrderInfoActivityFlowTransferBinding;
import com.galmeto.firstcampro.setting.SingleSelectActivity;
import com.galmeto.firstcampro.utils.exception.util.JsonUtils;
import com.galmeto.firstcampro.widget.AlertDialog;
import com.galmeto.firstcampro.widget.TwoButtonAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class OrderInfoActivityFlowTransfer extends Base2Activity<OrderInfoActivityFlowTransferBinding,
        OrderInfoActivityTransferViewModel> {

    public static final int REQW_CODE_SELECT_DEVICE = 1;
    private static final String ARGS_KEY_BINDING_ID = OrderInfoActivityFlowTransfer.class
            .getSimpleName() + "_ARGS_KEY_BINDING_ID";

    /**
     * Holds the query response's result message, later shown as the confirmation text before a
     * transfer.
     */
    private String waningText;
    /**
     * Boxed so it can stay null until the query succeeds; fillData passes it to the binding as is.
     */
    private Integer days;
    private List<OrderInfoQueryFlowTransferResponse.Content> deviceList;
    private String cameraName;
    private String packageName;
    private int packageBlance;
    private int hqpackageBlance;
    private int bindingId;

    /**
     * Index into deviceList; -1 means nothing is selected, which keeps submit disabled and makes
     * onSubmitClick do nothing.
     */
    private int selectedDeviceIndex = -1;

    /**
     * The request code is chosen by the caller, so the fragment must match it in its own result
     * handling; hqpackageName may be null.
     */
    public static void openActivityForResult(Fragment fragment, int requestCode,
                                             int bindingId, String cameraName, String packageName,String hqpackageName) {
        Intent intent;
        intent = new Intent(fragment.getActivity(), OrderInfoActivityFlowTransfer.class);
        intent.putExtra(ARGS_KEY_BINDING_ID, bindingId);
        intent.putExtra("cameraName", cameraName);
        intent.putExtra("packageName", packageName);
        intent.putExtra("hqpackageName", hqpackageName);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected OrderInfoActivityTransferViewModel generateViewModel() {
        return ViewModelProviders.of(this).get(OrderInfoActivityTransferViewModel.class);
    }

    @Override
    protected void initView() {
        super.init(getString(R.string.order_info_transfer_title), R.layout.layout_back_with_icon, 0);
        binding.setEventHandler(this);
    }

    @Override
    protected void initData() {
        bindingId = getIntent().getIntExtra(ARGS_KEY_BINDING_ID, 0);
        cameraName = getIntent().getStringExtra("cameraName");
        packageName = getIntent().getStringExtra("packageName");
        // When a second package name is present the displayed name becomes two lines, e.g. "Basic"
        // and "HQ" give "Basic\n+HQ".
        if(getIntent().getStringExtra("hqpackageName")!=null){
            packageName =getIntent().getStringExtra("packageName")+"\n+"+getIntent().getStringExtra("hqpackageName");
        }

        // The query runs on every initData call, and the listener fields it uses are already set
        // because instance field initializers run at construction.
        queryRefundTransfer(bindingId);
    }

    /**
     * Pushes all cached state to the binding; submit is enabled only when the list is non-empty
     * and the index is within bounds.
     */
    private void fillData() {
        binding.setCameraName(cameraName);
        binding.setPackageName(packageName);
        binding.setDays(days);
        binding.setPackageBlance(packageBlance);
        binding.setHqpackageBlance(hqpackageBlance);

        if (deviceList == null || deviceList.isEmpty()) {
            binding.setFirstChangeDeviceName(getString(R.string.order_info_transfer_change_devices_for_no_replaceable_device));
            binding.setEnableSubmit(false);
        } else {
            if (selectedDeviceIndex >= 0 && selectedDeviceIndex < deviceList.size()) {
                binding.setFirstChangeDeviceName(deviceList.get(selectedDeviceIndex)
                        .getCameraName());
                binding.setEnableSubmit(true);
            } else {
                // A list exists but no valid choice has been made, so the name field is blanked
                // rather than showing the "no device" text.
                binding.setFirstChangeDeviceName("");
                binding.setEnableSubmit(false);
            }
        }
    }

    /**
     * Device names are added in list order, so the position the picker returns lines up with
     * deviceList indexes; with an empty or null list no picker is opened.
     */
    public void onDeviceListClick() {
        Intent intent = new Intent(this, SingleSelectActivity.class);
        intent.putExtra("Title", getString(R.string.order_info_transfer_select_device));
        ArrayList<String> list = new ArrayList<>();
        if (deviceList != null && !deviceList.isEmpty()) {
            for (int i = 0; i < deviceList.size(); i++) {
                list.add(deviceList.get(i)
                        .getCameraName());
            }
            intent.putStringArrayListExtra("StringArrayList", list);
            intent.putExtra("Position", selectedDeviceIndex);
            this.startActivityForResult(intent, REQW_CODE_SELECT_DEVICE);
        }
    }

    public void onSubmitClick() {
        // Declared final so the anonymous dialog listener can capture it; every branch assigns it
        // exactly once.
        final int cameraId;
        if (deviceList == null || deviceList.isEmpty() || selectedDeviceIndex < 0 || selectedDeviceIndex >= deviceList.size()) {
            cameraId = 0;
        } else {
            cameraId = deviceList.get(selectedDeviceIndex).getCameraId();
        }
        // Only a positive camera id proceeds, so an invalid selection or an id of 0 silently skips
        // the dialog.
        if (cameraId > 0) {

            TwoButtonAlertDialog.ITwoButtonDialogDismiss iTwoButtonDialogDismiss = new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {
                @Override
                public void onDismiss() {
                    // The transfer is sent from the dialog's dismiss callback; the null passed as
                    // the third argument means no other action is attached.
                    applyTransfer(bindingId, cameraId);
                }
            };
            showTwoButtonDialog(waningText, iTwoButtonDialogDismiss, null);
        }
    }



    private void showSuccessDialog(String message) {
        AlertDialog.IDialogDismiss iDialogDismiss = new AlertDialog.IDialogDismiss() {

            @Override
            public void onDismiss() {
                // The result is set before clickLeft so the caller receives RESULT_OK once the
                // success message is closed.
                OrderInfoActivityFlowTransfer.this.setResult(RESULT_OK);
                OrderInfoActivityFlowTransfer.this.clickLeft();
            }
        };
        showOneButtonDialog(message, iDialogDismiss);
    }

    private void showFailedDialog(String message) {
        showOneButtonDialog(message);
    }

    private void showNetworkOperationError() {
        showToast(getString(R.string.pageLoadFail));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Other request codes and cancelled picks are ignored, leaving the previous selection in
        // place.
        if (REQW_CODE_SELECT_DEVICE == requestCode && RESULT_OK == resultCode) {
            try {
                // A missing "Position" extra yields -1, which fillData treats as no selection; a
                // null intent throws here and is caught, leaving the index unchanged.
                selectedDeviceIndex = intent.getIntExtra("Position", -1);
                fillData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void queryRefundTransfer(int bindingId) {
        showProgressDialog();
        viewModel.queryFlowTransferInfo(bindingId, queryRefundTransferSuccessListener,
                queryRefundTransferErrorListener);
    }

    private void applyTransfer(int bindingId, int cameraId) {
        showProgressDialog();
        viewModel.applyFlowTransfer(bindingId, cameraId, applyTransferSuccessListener, applyTransferErrorListener);
    }

    private FirstCamproCoreRequest.SuccessResponseListener queryRefundTransferSuccessListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            dismissProgressDialog();
            try {
                // Any parse failure or a null data section throws a NullPointerException or
                // similar, which is caught below and shown as a load-failure toast.
                OrderInfoQueryFlowTransferResponse data =
                        JsonUtils.fromJson(response, OrderInfoQueryFlowTransferResponse.class);
                waningText = data.getResultMsg();

                days = data.getData().getLeftOverDays();
                // Replacing the list does not reset selectedDeviceIndex, but fillData
                // bounds-checks it against the new size.
                deviceList = data.getData().getCandidateTargets();
                packageBlance = data.getData().getLeftOverQuota();
                hqpackageBlance = data.getData().getLeftOverPayHqPoints();
                fillData();
            } catch (Exception e) {
                e.printStackTrace();
                showNetworkOperationError();
            }
        }
    };


    private FirstCamproCoreRequest.ErrorResponseListener queryRefundTransferErrorListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String error) {
            // A transport error here only hides the progress dialog, so the screen keeps its empty
            // state with submit disabled.
            dismissProgressDialog();
        }
    };

    private FirstCamproCoreRequest.SuccessResponseListener applyTransferSuccessListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            dismissProgressDialog();

            try {
                BaseResponseBean data =
                        JsonUtils.fromJson(response, BaseResponseBean.class);
                // A result code of 0 is treated as success; any other code shows the server's
                // message in a plain dialog and leaves the activity open.
                if (data.getResultCode() == 0) {
                    showSuccessDialog(data.getResultMsg());
                } else {
                    showFailedDialog(data.getResultMsg());
                }
            } catch (Exception e) {
                e.printStackTrace();
                // An unparseable reply is reported with the same generic failure text as a network
                // error.
                showFailedDialog(getString(R.string.pageLoadFail));
            }
        }
    };

    private FirstCamproCoreRequest.ErrorResponseListener applyTransferErrorListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String error) {
            dismissProgressDialog();
            showFailedDialog(getString(R.string.pageLoadFail));
        }
    };


    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.order_info_activity_flow_transfer;
    }

    @Override
    protected boolean userDefaultStatusBar() {
        return true;
    }
}
