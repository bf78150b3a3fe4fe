/*
 * The flow starts in openActivityForResult, which packs the order into extras. initData reads the
 * amount to label the button, and a click on Pay reads the other extras and sends the request.
 * Both reply listeners close the progress dialog and enable the button again. Only a reply that
 * passes every check in paySuccessListener ends the screen with RESULT_OK; any other outcome
 * leaves it open for another try.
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
import com.galmeto.firstcampro.databinding.FlowSubscriptionPlansPayWithStripBinding;
import com.galmeto.firstcampro.utils.exception.util.JsonUtils;

/**
 * Card payment of a traffic (photo) plan from the checkout. Pay sends the order to order/payTraffic
 * (pay type "stripe"), or for an unpaid order (bindingId != 0) to order/unpaidPayTraffic. As on the
 * other card screens, no Stripe payment method can be made from the card here, so the order stays
 * unpaid unless the server reports it paid; only then does the screen return RESULT_OK.
 */
public class FlowPlansPayWithStripActivity extends Base2Activity<FlowSubscriptionPlansPayWithStripBinding, Base2ViewModel> {

    /**
     * Each key is prefixed with the class's simple name, so these extras belong to this screen.
     */
    private static final String ARGS_KEY_IMEI = FlowPlansPayWithStripActivity.class.getSimpleName() + "_args_key_imei";
    private static final String ARGS_KEY_HQ_PACKAGE_ID = FlowPlansPayWithStripActivity.class.getSimpleName() + "_args_key_hq_package_id";
    private static final String ARGS_KEY_NUM_MONTH = FlowPlansPayWithStripActivity.class.getSimpleName() + "_args_key_num_month";
    private static final String ARGS_KEY_PLAN_ID = FlowPlansPayWithStripActivity.class.getSimpleName() + "_args_key_plan_id";
    private static final String ARGS_KEY_AMOUNT = FlowPlansPayWithStripActivity.class.getSimpleName() + "_args_key_amount";
    private static final String ARGS_KEY_POINT = FlowPlansPayWithStripActivity.class.getSimpleName() + "_args_key_point";
    private static final String ARGS_KEY_BINDING_ID = FlowPlansPayWithStripActivity.class.getSimpleName() + "_args_key_binding_id";

    private double amount;

    /**
     * bindingId 0 means a new order. Any other value continues the unpaid order with that id, and
     * the plan fields are then not sent.
     */
    public static void openActivityForResult(Activity activity, int requestCode, String imei, int hqPackageId,
                                             int numMonth, int planId, double amount, int point, int bindingId) {
        Intent intent = new Intent(activity, FlowPlansPayWithStripActivity.class);
        intent.putExtra(ARGS_KEY_IMEI, imei);
        intent.putExtra(ARGS_KEY_HQ_PACKAGE_ID, hqPackageId);
        intent.putExtra(ARGS_KEY_NUM_MONTH, numMonth);
        intent.putExtra(ARGS_KEY_PLAN_ID, planId);
        intent.putExtra(ARGS_KEY_AMOUNT, amount);
        intent.putExtra(ARGS_KEY_POINT, point);
        intent.putExtra(ARGS_KEY_BINDING_ID, bindingId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.flow_subscription_plans_pay_with_strip;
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
        // The amount is shown with two decimals, so 12.5 shows as 12.50; it is 0 when the extra is
        // missing.
        binding.payButton.setText(getString(R.string.pay_button_amount, getString(R.string.price, String.format("%.2f", amount))));
    }

    public void onPayButtonClicked() {
        // If the widget gives no card, nothing is sent and the button stays enabled.
        if (binding.cardInputWidget.getCard() == null) {
            showToast(R.string.pay_card_invalid);
            return;
        }
        // The button stays disabled until a reply arrives, so a second click cannot send the same
        // order again; each listener enables it again.
        binding.payButton.setEnabled(false);
        showProgressDialog();
        int bindingId = getIntent().getIntExtra(ARGS_KEY_BINDING_ID, 0);
        if (bindingId != 0) {
            FirstCamproRequest.paymentTrafficContinue(this, "stripe", null, null, null, bindingId,
                    paySuccessListener, payErrorListener);
        } else {
            // A new order sends every plan field from the extras, with a missing int sent as 0.
            // The amount goes as String.valueOf text, so 12.5 is sent as "12.5", not as the
            // two-decimal label.
            FirstCamproRequest.paymentTrafficAdd(this, getIntent().getStringExtra(ARGS_KEY_IMEI),
                    getIntent().getIntExtra(ARGS_KEY_HQ_PACKAGE_ID, 0), getIntent().getIntExtra(ARGS_KEY_NUM_MONTH, 0),
                    getIntent().getIntExtra(ARGS_KEY_PLAN_ID, 0), "stripe", null, null, null,
                    String.valueOf(amount), getIntent().getIntExtra(ARGS_KEY_POINT, 0),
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
        // A reply that handleBasicResponse rejects ends here; the button was already enabled
        // above.
        if (!handleBasicResponse(response)) {
            return;
        }
        HQPayResponse result = parsePayResponse(response);
        // Any link that fails, an unparsable reply included, falls through to the alert below.
        if (result != null && result.isSuccess() && result.getData() != null
                && result.getData().isSuccess() && !result.getData().getRequiresAction()) {
            setResult(RESULT_OK);
            finish();
        } else {
            // The server's error text is shown when it is present; otherwise a generic pay-failed
            // message is shown.
            String error = result == null || result.getData() == null ? null : result.getData().getError();
            showAlertDialog(TextUtils.isEmpty(error) ? getString(R.string.home_page_subscription_plans_pay_failed) : error, null);
        }
    };

    private final FirstCamproCoreRequest.ErrorResponseListener payErrorListener = (message) -> {
        dismissProgressDialog();
        binding.payButton.setEnabled(true);
        // A request that fails outright gets a toast rather than the alert, and the screen stays
        // open.
        showToast(R.string.home_page_subscription_plans_pay_error);
    };

    /**
     * The reply, or null when it is not the expected JSON.
     */
    private static HQPayResponse parsePayResponse(String response) {
        try {
            // Any RuntimeException from parsing gives null, which the success listener treats as a
            // failed payment.
            return JsonUtils.fromJson(response, HQPayResponse.class);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
