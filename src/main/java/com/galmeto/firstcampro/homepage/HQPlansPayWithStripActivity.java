package com.galmeto.firstcampro.homepage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.api.FirstCamproRequest;
import com.galmeto.firstcampro.application.Base2Activity;
import com.galmeto.firstcampro.application.Base2ViewModel;
import com.galmeto.firstcampro.bean.HQPayResponse;
import com.galmeto.firstcampro.databinding.HqSubscriptionPlansPayWithStripBinding;
import com.galmeto.firstcampro.utils.exception.util.JsonUtils;

/**
 * Card payment of an HQ package. Pay sends the order to order/payHq (pay type "stripe"), or for an
 * unpaid order (bindingId != 0) to order/unpaidPayHq. As on the other card screens, no Stripe
 * payment method can be made from the card here, so the order stays unpaid unless the server
 * reports it paid; then RESULT_OK goes back with the server's text as "message".
 */
public class HQPlansPayWithStripActivity extends Base2Activity<HqSubscriptionPlansPayWithStripBinding, Base2ViewModel> {

    private static final String ARGS_KEY_CAMERA_ID = HQPlansPayWithStripActivity.class.getSimpleName() + "_args_key_camera_id";
    private static final String ARGS_KEY_HQ_PACKAGE_ID = HQPlansPayWithStripActivity.class.getSimpleName() + "_args_key_hq_package_id";
    private static final String ARGS_KEY_AMOUNT = HQPlansPayWithStripActivity.class.getSimpleName() + "_args_key_amount";
    private static final String ARGS_KEY_BINDING_ID = HQPlansPayWithStripActivity.class.getSimpleName() + "_args_key_binding_id";
    private static final String ARGS_KEY_POINT = HQPlansPayWithStripActivity.class.getSimpleName() + "_args_key_point";
    private static final String ARGS_KEY_IMEI = HQPlansPayWithStripActivity.class.getSimpleName() + "_args_key_imei";

    private double amount;

    /**
     * planId and numMonth belong to the traffic plans that share this call's shape; an HQ package
     * has neither, and its callers pass 0.
     */
    public static void openActivityForResult(Activity activity, int requestCode, String cameraId, int planId,
                                             int hqPackageId, int numMonth, double amount, int bindingId,
                                             int point, String imei) {
        Intent intent = new Intent(activity, HQPlansPayWithStripActivity.class);
        intent.putExtra(ARGS_KEY_CAMERA_ID, cameraId);
        intent.putExtra(ARGS_KEY_HQ_PACKAGE_ID, hqPackageId);
        intent.putExtra(ARGS_KEY_AMOUNT, amount);
        intent.putExtra(ARGS_KEY_BINDING_ID, bindingId);
        intent.putExtra(ARGS_KEY_POINT, point);
        intent.putExtra(ARGS_KEY_IMEI, imei);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.hq_subscription_plans_pay_with_strip;
    }

    @Override
    protected boolean userDefaultStatusBar() {
        return true;
    }

    @Override
    protected void initView() {
        super.init(getString(R.string.payment), R.layout.layout_back_with_icon, 0);
        binding.setEventHandler(this);
    }

    @Override
    protected void initData() {
        amount = getIntent().getDoubleExtra(ARGS_KEY_AMOUNT, 0);
        binding.payButton.setText(getString(R.string.pay_button_amount, getString(R.string.price, String.format("%.2f", amount))));
    }

    public void onPayButtonClicked() {
        if (binding.cardInputWidget.getCard() == null) {
            showToast(R.string.pay_card_invalid);
            return;
        }
        binding.payButton.setEnabled(false);
        showProgressDialog();
        int bindingId = getIntent().getIntExtra(ARGS_KEY_BINDING_ID, 0);
        if (bindingId != 0) {
            FirstCamproRequest.paymentHQContinue(this, "stripe", null, null, null, bindingId,
                    paySuccessListener, payErrorListener);
        } else {
            String cameraId = getIntent().getStringExtra(ARGS_KEY_CAMERA_ID);
            FirstCamproRequest.paymentHQAdd(this, TextUtils.isEmpty(cameraId) ? 0 : Integer.parseInt(cameraId),
                    getIntent().getStringExtra(ARGS_KEY_IMEI), getIntent().getIntExtra(ARGS_KEY_HQ_PACKAGE_ID, 0),
                    "stripe", null, null, null, String.valueOf(amount), getIntent().getIntExtra(ARGS_KEY_POINT, 0),
                    paySuccessListener, payErrorListener);
        }
    }

    /**
     * Paid only when the server says so; an order that still needs the card confirmed (requiresAction)
     * is not paid.
     */
    private final FirstCamproCoreRequest.SuccessResponseListener paySuccessListener = (response) -> {
        dismissProgressDialog();
        binding.payButton.setEnabled(true);
        if (!handleBasicResponse(response)) {
            return;
        }
        HQPayResponse result = parsePayResponse(response);
        if (result != null && result.isSuccess() && result.getData() != null
                && result.getData().isSuccess() && !result.getData().getRequiresAction()) {
            Intent data = new Intent();
            data.putExtra("message", result.getResultMsg());
            setResult(RESULT_OK, data);
            finish();
        } else {
            String error = result == null || result.getData() == null ? null : result.getData().getError();
            showAlertDialog(TextUtils.isEmpty(error) ? getString(R.string.home_page_subscription_plans_pay_failed) : error, null);
        }
    };

    private final FirstCamproCoreRequest.ErrorResponseListener payErrorListener = (message) -> {
        dismissProgressDialog();
        binding.payButton.setEnabled(true);
        showToast(R.string.home_page_subscription_plans_pay_error);
    };

    /**
     * The reply, or null when it is not the expected JSON.
     */
    private static HQPayResponse parsePayResponse(String response) {
        try {
            return JsonUtils.fromJson(response, HQPayResponse.class);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
