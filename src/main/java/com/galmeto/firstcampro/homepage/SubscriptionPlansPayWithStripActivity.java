/*
 * Reads the device id and amount once at startup and puts the amount on the pay button; the other
 * extras are read from the Intent when Pay is tapped. A tap first requires a card from the widget,
 * then disables the button and picks the continue or add request by binding id. Both listeners
 * dismiss the progress dialog and re-enable the button before anything else. The screen finishes
 * only on a fully successful parsed reply; every other outcome leaves it open with a dialog or
 * toast.
 */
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
import com.galmeto.firstcampro.databinding.HomePageActivitySubscriptionPlansPayWithStripBinding;
import com.galmeto.firstcampro.utils.exception.util.JsonUtils;

/**
 * Card payment of a storage plan. Pay sends the order to order/stripePaymentAdd, or for an unpaid
 * order (bindingId != 0) to order/stripeUnpaidPaymentAdd. The card itself is Stripe's to charge and
 * the card widget here reaches no payment service, so no payment method goes with the order and it
 * stays unpaid unless the server reports it paid; only then does the screen return RESULT_OK.
 */
public class SubscriptionPlansPayWithStripActivity extends
        Base2Activity<HomePageActivitySubscriptionPlansPayWithStripBinding, Base2ViewModel> {

    /**
     * Prefixed with this class's simple name, so the keys differ from those of the other payment
     * screens.
     */
    private static final String ARGS_KEY_IMEI = SubscriptionPlansPayWithStripActivity.class.getSimpleName() + "_args_key_imei";
    private static final String ARGS_KEY_PLAN_ID = SubscriptionPlansPayWithStripActivity.class.getSimpleName() + "_args_key_plan_id";
    private static final String ARGS_KEY_PACKAGE_TYPE = SubscriptionPlansPayWithStripActivity.class.getSimpleName() + "_args_key_package_type";
    private static final String ARGS_KEY_INTERVAL_TYPE = SubscriptionPlansPayWithStripActivity.class.getSimpleName() + "_args_key_interval_type";
    private static final String ARGS_KEY_AMOUNT = SubscriptionPlansPayWithStripActivity.class.getSimpleName() + "_args_key_amount";
    private static final String ARGS_KEY_BINDING_ID = SubscriptionPlansPayWithStripActivity.class.getSimpleName() + "_args_key_binding_id";

    /**
     * Set once in initData; the plan id, types and binding id are read again from the Intent on
     * each tap.
     */
    private String imei;
    private double amount;

    public static void openActivityForResult(Activity activity, int requestCode, String imei, int planId,
                                             int packageType, int intervalType, double amount, int bindingId) {
        Intent intent = new Intent(activity, SubscriptionPlansPayWithStripActivity.class);
        intent.putExtra(ARGS_KEY_IMEI, imei);
        intent.putExtra(ARGS_KEY_PLAN_ID, planId);
        intent.putExtra(ARGS_KEY_PACKAGE_TYPE, packageType);
        intent.putExtra(ARGS_KEY_INTERVAL_TYPE, intervalType);
        intent.putExtra(ARGS_KEY_AMOUNT, amount);
        // A bindingId of 0 makes a tap send a new order; any other value continues that unpaid
        // order.
        intent.putExtra(ARGS_KEY_BINDING_ID, bindingId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.home_page_activity_subscription_plans_pay_with_strip;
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
        imei = getIntent().getStringExtra(ARGS_KEY_IMEI);
        amount = getIntent().getDoubleExtra(ARGS_KEY_AMOUNT, 0);
        // The amount is formatted to two places, e.g. 9.5 shows as 9.50.
        binding.payButton.setText(getString(R.string.pay_button_amount, getString(R.string.price, String.format("%.2f", amount))));
    }

    public void onPayButtonClicked() {
        // Stripe's card widget returns null when its input is not a complete, valid card, so no
        // request is sent.
        if (binding.cardInputWidget.getCard() == null) {
            showToast(R.string.pay_card_invalid);
            return;
        }
        // Blocks a second submit while the request runs; each of the listeners turns the button
        // back on.
        binding.payButton.setEnabled(false);
        showProgressDialog();
        int bindingId = getIntent().getIntExtra(ARGS_KEY_BINDING_ID, 0);
        if (bindingId != 0) {
            // Continuing sends the device id, amount and binding id, but no plan fields.
            FirstCamproRequest.paymentContinue(this, imei, null, null, String.valueOf(amount), bindingId,
                    paySuccessListener, payErrorListener);
        } else {
            // In this branch bindingId is always 0, so a new order is created from the plan id and
            // types.
            FirstCamproRequest.paymentAdd(this, imei, null, null,
                    getIntent().getIntExtra(ARGS_KEY_PLAN_ID, 0),
                    getIntent().getIntExtra(ARGS_KEY_PACKAGE_TYPE, 0),
                    getIntent().getIntExtra(ARGS_KEY_INTERVAL_TYPE, 0),
                    String.valueOf(amount), bindingId, paySuccessListener, payErrorListener);
        }
    }

    /**
     * Paid only when the server says so; an order that still needs the card confirmed (requiresAction)
     * is not paid.
     */
    private final FirstCamproCoreRequest.SuccessResponseListener paySuccessListener = (response) -> {
        // Re-enabled first, so every outcome, including the early return below, leaves the button
        // usable.
        dismissProgressDialog();
        binding.payButton.setEnabled(true);
        // When the basic check fails the listener stops here and shows none of its own messages.
        if (!handleBasicResponse(response)) {
            return;
        }
        HQPayResponse result = parsePayResponse(response);
        // All five checks must pass; e.g. data.success true with requiresAction true still shows
        // the failure dialog.
        if (result != null && result.isSuccess() && result.getData() != null
                && result.getData().isSuccess() && !result.getData().getRequiresAction()) {
            setResult(RESULT_OK);
            finish();
        } else {
            // The server's error text is shown when present, and the generic failure message
            // otherwise.
            String error = result == null || result.getData() == null ? null : result.getData().getError();
            showAlertDialog(TextUtils.isEmpty(error) ? getString(R.string.home_page_subscription_plans_pay_failed) : error, null);
        }
    };

    /**
     * A failed request shows a toast and keeps the entered card, so the user can tap Pay again.
     */
    private final FirstCamproCoreRequest.ErrorResponseListener payErrorListener = (message) -> {
        dismissProgressDialog();
        binding.payButton.setEnabled(true);
        showToast(R.string.home_page_subscription_plans_pay_error);
    };

    /**
     * The reply, or null when it is not the expected JSON.
     */
    private static HQPayResponse parsePayResponse(String response) {
        // Any RuntimeException from parsing gives null, which the success listener shows as a
        // failed payment.
        try {
            return JsonUtils.fromJson(response, HQPayResponse.class);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
