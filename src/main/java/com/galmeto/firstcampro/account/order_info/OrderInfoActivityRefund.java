/*
 * Shows the refund quote for one bound package and submits the refund after the user confirms. The
 * opener passes binding id, package, camera and type as extras, and initData reads them, binds the
 * text fields and starts queryRefundInfo. Its success listener stores the server's message,
 * months, cost, pay type, balance and sale id in fields, then pushes them to the binding through
 * fillData. onSubmitClick shows the stored message in a confirm dialog and sends those same fields
 * to applyRefund. Only a server result code of 0 leads to the success dialog that sets RESULT_OK.
 */
package com.galmeto.firstcampro.account.order_info;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.account.order_info.model.OrderInfoQueryRefundResponse;
import com.galmeto.firstcampro.account.order_info.view_model.OrderInfoActivityRefundViewModel;
import com.galmeto.firstcampro.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.application.Base2Activity;
import com.galmeto.firstcampro.bean.BaseResponseBean;
import com.galmeto.firstcampro.databinding.OrderInfoActivityRefundBinding;
import com.galmeto.firstcampro.utils.exception.util.JsonUtils;
import com.galmeto.firstcampro.widget.AlertDialog;
import com.galmeto.firstcampro.widget.TwoButtonAlertDialog;

public class OrderInfoActivityRefund extends Base2Activity<OrderInfoActivityRefundBinding, OrderInfoActivityRefundViewModel> {
    /**
     * Server result message from the refund query, shown later as the confirmation text in
     * onSubmitClick; it is null until that query succeeds.
     */
    private String waningText;
    /**
     * refundMonth starts at 0 so the layout has a value before the query answers; type is sent
     * with both server calls.
     */
    private int bindingId, refundMonth = 0, type, balance;
    private String packageName, cameraName, cameraImei, saleId, paymentType;
    /**
     * Stays zero until the query succeeds, so submitting earlier sends 0 as the refund cost.
     */
    private double refundCost = 0D;
    /**
     * Prefixing with the simple name gives keys such as
     * OrderInfoActivityRefund_ARGS_KEY_BINDING_ID.
     */
    private static final String ARGS_KEY_BINDING_ID = OrderInfoActivityRefund.class.getSimpleName() + "_ARGS_KEY_BINDING_ID";
    private static final String ARGS_KEY_PACKAGE_NAME = OrderInfoActivityRefund.class.getSimpleName() + "_ARGS_KEY_PACKAGE_NAME";
    private static final String ARGS_KEY_CAMERA_IMEI = OrderInfoActivityRefund.class.getSimpleName() + "_ARGS_KEY_CAMERA_IMEI";
    private static final String ARGS_KEY_CAMERA_NAME = OrderInfoActivityRefund.class.getSimpleName() + "_ARGS_KEY_CAMERA_NAME";
    private static final String ARGS_KEY_SALE_ID = OrderInfoActivityRefund.class.getSimpleName() + "_ARGS_KEY_SALE_ID";

    /**
     * Started from a fragment so the result comes back to that fragment's onActivityResult under
     * requestCode; type goes under the plain key "type", which initData reads back with the same
     * literal.
     */
    public static void openActivityForResult(Fragment fragment, int requestCode, int bindingId, String packageName, String cameraImei, String cameraName, int type) {
        Intent intent = new Intent(fragment.getActivity(), OrderInfoActivityRefund.class);
        intent.putExtra(ARGS_KEY_BINDING_ID, bindingId);
        intent.putExtra(ARGS_KEY_PACKAGE_NAME, packageName);
        intent.putExtra(ARGS_KEY_CAMERA_IMEI, cameraImei);
        intent.putExtra(ARGS_KEY_CAMERA_NAME, cameraName);
        intent.putExtra("type", type);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected OrderInfoActivityRefundViewModel generateViewModel() {
        return ViewModelProviders.of(this).get(OrderInfoActivityRefundViewModel.class);
    }

    @Override
    protected void initView() {
        super.init(getString(R.string.order_info_list_item_refund), R.layout.layout_back_with_icon, 0);
        binding.setEventHandler(this);
        // Binds the starting zero month and cost; fillData binds them again once the query
        // returns.
        binding.setRefundMonth(refundMonth);
        binding.setRefundCost(refundCost);
    }

    @Override
    protected void initData() {
        // A missing binding id or type reads as 0; the binding id read here is used for both the
        // query and the refund.
        bindingId = getIntent().getIntExtra(ARGS_KEY_BINDING_ID, 0);
        packageName = getIntent().getStringExtra(ARGS_KEY_PACKAGE_NAME);
        cameraImei = getIntent().getStringExtra(ARGS_KEY_CAMERA_IMEI);
        cameraName = getIntent().getStringExtra(ARGS_KEY_CAMERA_NAME);
        type = getIntent().getIntExtra("type", 0);
        binding.setPackageName(packageName);
        binding.setCameraName(cameraName);
        binding.setCameraImei(cameraImei);
        // The query starts only after type and bindingId, which it sends, have been read from the
        // intent.
        queryRefundInfo(bindingId);
    }

    /**
     * Copies the fields set by the query listener into the binding; type and balance are bound
     * only here, not in initView.
     */
    private void fillData() {
        binding.setRefundMonth(refundMonth);
        binding.setRefundCost(refundCost);
        binding.setType(type);
        binding.setBalance(balance);
    }

    public void onSubmitClick() {
        showTwoButtonDialog(waningText, new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {
            @Override
            public void onDismiss() {
                // Concatenating with an empty string turns a null saleId into the text "null";
                // cost and pay type are whatever the last successful query stored.
                applyRefund(bindingId, "" + saleId, refundCost, paymentType);
            }
        }, null);
    }

    @Override
    protected boolean userDefaultStatusBar() {
        return true;
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.order_info_activity_refund;
    }

    private void showSuccessDialog(String message) {
        showOneButtonDialog(message, new AlertDialog.IDialogDismiss() {
            @Override
            public void onDismiss() {
                // This is the only setResult call in the class, so the opener sees RESULT_OK only
                // after the server accepted the refund with code 0.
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

    private void queryRefundInfo(int bindingId) {
        // The progress dialog stays up until one of the two query listeners dismisses it.
        showProgressDialog();
        viewModel.queryRefundInfo(type, bindingId, queryRefundInfoSuccessListener, queryRefundInfoErrorListener);
    }

    private void applyRefund(int bindingId, String saleId, double refundCost, String paymentType) {
        showProgressDialog();
        viewModel.applyRefund(type, bindingId, saleId, refundCost, paymentType, applyRefundSuccessListener, applyRefundErrorListener);
    }

    private FirstCamproCoreRequest.SuccessResponseListener queryRefundInfoSuccessListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            dismissProgressDialog();
            try {
                // A parse failure or a null data object throws into the catch; fields assigned
                // before the throw keep their new values, but fillData is skipped. For example,
                // with null data only waningText changes.
                OrderInfoQueryRefundResponse refundResponse = JsonUtils.fromJson(response, OrderInfoQueryRefundResponse.class);
                waningText = refundResponse.getResultMsg();
                refundMonth = refundResponse.getData().getMonth();
                refundCost = refundResponse.getData().getRefundCost();
                paymentType = refundResponse.getData().getPayType();
                balance = refundResponse.getData().getLeftOverQuota();
                saleId = refundResponse.getData().getSaleId();
                fillData();
            } catch (Exception e) {
                e.printStackTrace();
                showNetworkOperationError();
            }
        }
    };

    private FirstCamproCoreRequest.ErrorResponseListener queryRefundInfoErrorListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String errorMsg) {
            // A failed query hides the progress dialog and shows a toast. The bound values stay at
            // their defaults.
            dismissProgressDialog();
            showNetworkOperationError();
        }
    };

    private FirstCamproCoreRequest.SuccessResponseListener applyRefundSuccessListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            dismissProgressDialog();
            try {
                BaseResponseBean responseBean = JsonUtils.fromJson(response, BaseResponseBean.class);
                // Result code 0 means accepted; any other code shows the server's message and
                // leaves the screen open.
                if (responseBean.getResultCode() == 0)
                    showSuccessDialog(responseBean.getResultMsg());
                else
                    showFailedDialog(responseBean.getResultMsg());
            } catch (Exception e) {
                e.printStackTrace();
                // An unreadable reply gets the same failure dialog as a network error, and no
                // result is set.
                showFailedDialog(getString(R.string.pageLoadFail));
            }
        }
    };

    private FirstCamproCoreRequest.ErrorResponseListener applyRefundErrorListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String errorMsg) {
            dismissProgressDialog();
            showFailedDialog(getString(R.string.pageLoadFail));
        }
    };
}
