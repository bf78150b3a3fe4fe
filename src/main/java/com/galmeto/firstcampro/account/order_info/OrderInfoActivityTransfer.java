/*
 * Moves a bound package from its current camera to another camera the user picks. initData reads
 * the binding id and queries transfer info. The success listener stores the confirm message,
 * current camera, package name, days left and candidate devices, then fillData updates the
 * binding. onDeviceListClick hands the candidate names to SingleSelectActivity, and
 * onActivityResult stores the returned position in selectedDeviceIndex; fillData and onSubmitClick
 * both check that index against deviceList before using it. After the confirm dialog,
 * applyTransfer sends the binding id and chosen camera id, and a result code of 0 ends in
 * RESULT_OK.
 */
package com.galmeto.firstcampro.account.order_info;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.account.order_info.model.OrderInfoQueryTransferResponse;
import com.galmeto.firstcampro.account.order_info.view_model.OrderInfoActivityTransferViewModel;
import com.galmeto.firstcampro.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.application.Base2Activity;
import com.galmeto.firstcampro.bean.BaseResponseBean;
import com.galmeto.firstcampro.databinding.OrderInfoActivityTransferBinding;
import com.galmeto.firstcampro.setting.SingleSelectActivity;
import com.galmeto.firstcampro.utils.exception.util.JsonUtils;
import com.galmeto.firstcampro.widget.AlertDialog;
import com.galmeto.firstcampro.widget.TwoButtonAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class OrderInfoActivityTransfer extends Base2Activity<OrderInfoActivityTransferBinding, OrderInfoActivityTransferViewModel> {
    /**
     * waningText comes from the query reply and becomes the confirmation dialog's text.
     */
    private String waningText, cameraName, packageName;
    private int days, bindingId;
    /**
     * Candidate target cameras from the query, in server order; indexes into this list match the
     * positions shown in the picker.
     */
    private List<OrderInfoQueryTransferResponse.Content> deviceList;
    /**
     * -1 means no device picked yet, and any value outside the list range is handled the same way.
     */
    private int selectedDeviceIndex = -1;
    private static final String ARGS_KEY_BINDING_ID = OrderInfoActivityTransfer.class.getSimpleName() + "_ARGS_KEY_BINDING_ID";
    /**
     * Request code that onActivityResult matches to recognise the picker's reply.
     */
    public static final int REQW_CODE_SELECT_DEVICE = 1;

    /**
     * Only the binding id is passed; everything else on screen comes from the server query.
     */
    public static void openActivityForResult(Fragment fragment, int requestCode, int bindingId) {
        Intent intent = new Intent(fragment.getActivity(), OrderInfoActivityTransfer.class);
        intent.putExtra(ARGS_KEY_BINDING_ID, bindingId);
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
        queryRefundTransfer(bindingId);
    }

    /**
     * There are three cases for the target row. With no candidates it shows a fixed message and
     * disables submit. With a valid selection it shows that device's name and enables submit.
     * Otherwise the name is empty and submit is disabled. For example, with three devices and
     * index -1 the row is empty; after picking position 2 it shows the third device's name.
     */
    private void fillData() {
        binding.setCameraName(cameraName);
        binding.setPackageName(packageName);
        binding.setDays(days);
        if (null == deviceList || deviceList.isEmpty()) {
            binding.setFirstChangeDeviceName(getString(R.string.order_info_transfer_change_devices_for_no_replaceable_device));
            binding.setEnableSubmit(false);
        } else if (selectedDeviceIndex >= 0 && selectedDeviceIndex < deviceList.size()) {
            binding.setFirstChangeDeviceName(deviceList.get(selectedDeviceIndex).getCameraName());
            binding.setEnableSubmit(true);
        } else {
            binding.setFirstChangeDeviceName("");
            binding.setEnableSubmit(false);
        }
    }

    @Override
    protected boolean userDefaultStatusBar() {
        return true;
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.order_info_activity_transfer;
    }

    public void onDeviceListClick() {
        Intent intent = new Intent(this, SingleSelectActivity.class);
        intent.putExtra("Title", getString(R.string.order_info_transfer_select_device));
        ArrayList<String> deviceNameList = new ArrayList<>();
        // With no candidates nothing is launched, so the picker never opens on an empty list.
        if (null != deviceList && !deviceList.isEmpty()) {
            // Names are added in list order, so the position returned by the picker indexes
            // deviceList directly.
            for (int i = 0; i < deviceList.size(); i++) {
                deviceNameList.add(deviceList.get(i).getCameraName());
            }
            intent.putStringArrayListExtra("StringArrayList", deviceNameList);
            // Passes the current choice, which is -1 when none has been made, under the same
            // "Position" key that onActivityResult reads back.
            intent.putExtra("Position", selectedDeviceIndex);
            startActivityForResult(intent, REQW_CODE_SELECT_DEVICE);
        }
    }

    public void onSubmitClick() {
        // cameraId stays 0 unless the index is valid, and the <= 0 check then also stops a
        // candidate whose own id is zero or negative.
        int cameraId = 0;
        if (null != deviceList && !deviceList.isEmpty() && selectedDeviceIndex >= 0 && selectedDeviceIndex < deviceList.size())
            cameraId = deviceList.get(selectedDeviceIndex).getCameraId();
        if (cameraId <= 0) return;
        // Copied to a final local because cameraId is reassigned, and an anonymous class may only
        // capture effectively final locals.
        final int id = cameraId;
        showTwoButtonDialog(waningText, new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {
            @Override
            public void onDismiss() {
                applyTransfer(bindingId, id);
            }
        }, null);
    }

    private void showSuccessDialog(String message) {
        showOneButtonDialog(message, new AlertDialog.IDialogDismiss() {
            @Override
            public void onDismiss() {
                setResult(RESULT_OK);
                clickLeft();
            }
        });
    }

    private void showFailedDialog(String message) {
        showOneButtonDialog(message);
    }

    private void showNetworkOperationError() {
        showToast(getString(R.string.pageLoadFail));
    }

    private FirstCamproCoreRequest.SuccessResponseListener queryRefundTransferSuccessListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            dismissProgressDialog();
            try {
                OrderInfoQueryTransferResponse refundResponse = JsonUtils.fromJson(response, OrderInfoQueryTransferResponse.class);
                waningText = refundResponse.getResultMsg();
                cameraName = refundResponse.getData().getCameraName();
                packageName = refundResponse.getData().getSubscription();
                days = refundResponse.getData().getLeftOverDays();
                // Replaces the candidate list but keeps selectedDeviceIndex; fillData checks the
                // index again against the new size.
                deviceList = refundResponse.getData().getContent();
                fillData();
            } catch (Exception e) {
                e.printStackTrace();
                showNetworkOperationError();
            }
        }
    };

    private FirstCamproCoreRequest.ErrorResponseListener queryRefundTransferErrorListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        // Only hides the progress dialog. No message is shown, fillData is not run, and the
        // binding keeps its starting values.
        @Override
        public void onErrorResponse(String errorMsg) {
            dismissProgressDialog();
        }
    };

    private FirstCamproCoreRequest.SuccessResponseListener applyTransferSuccessListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            dismissProgressDialog();
            try {
                BaseResponseBean responseBean = JsonUtils.fromJson(response, BaseResponseBean.class);
                // Code 0 leads to the success dialog, whose dismiss sets RESULT_OK; any other code
                // shows the server's message and the screen stays open.
                if (responseBean.getResultCode() == 0)
                    showSuccessDialog(responseBean.getResultMsg());
                else
                    showFailedDialog(responseBean.getResultMsg());
            } catch (Exception e) {
                e.printStackTrace();
                showFailedDialog(getString(R.string.pageLoadFail));
            }
        }
    };

    private FirstCamproCoreRequest.ErrorResponseListener applyTransferErrorListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String errorMsg) {
            dismissProgressDialog();
            showFailedDialog(getString(R.string.pageLoadFail));
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick from the device picker updates the selection; a cancel leaves it
        // unchanged.
        if (REQW_CODE_SELECT_DEVICE == requestCode && RESULT_OK == resultCode)
            try {
                // A null data intent throws here and is caught, keeping the old selection. A
                // missing extra gives -1, which fillData shows as an empty, disabled choice.
                selectedDeviceIndex = data.getIntExtra("Position", -1);
                fillData();
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    private void queryRefundTransfer(int bindingId) {
        // The progress dialog is dismissed by whichever query listener runs.
        showProgressDialog();
        viewModel.queryTransferInfo(bindingId, queryRefundTransferSuccessListener, queryRefundTransferErrorListener);
    }

    private void applyTransfer(int bindingId, int toCameraId) {
        showProgressDialog();
        viewModel.applyTransfer(bindingId, toCameraId, applyTransferSuccessListener, applyTransferErrorListener);
    }
}
