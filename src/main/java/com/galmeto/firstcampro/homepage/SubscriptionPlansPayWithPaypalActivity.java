package com.galmeto.firstcampro.homepage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.application.Base2Activity;
import com.galmeto.firstcampro.application.Base2ViewModel;
import com.galmeto.firstcampro.databinding.HomePageActivitySubscriptionPlansPayWithPaypalBinding;

/**
 * The PayPal step of a purchase. PayPal's checkout is a billing service that is not part of this
 * app and is not reached from here: the page shows what would be paid and that no payment was made.
 * The screen hands back an Intent without KEY_ORDER_ID and with RESULT_CANCELED, so callers that
 * read the result get no PayPal order and nothing is paid.
 */
public class SubscriptionPlansPayWithPaypalActivity extends
        Base2Activity<HomePageActivitySubscriptionPlansPayWithPaypalBinding, Base2ViewModel> {

    /** The PayPal order id of a completed payment, in the result Intent. */
    public static final String KEY_ORDER_ID = SubscriptionPlansPayWithPaypalActivity.class.getSimpleName() + "_key_order_id";

    private static final String ARGS_KEY_PLAN_NAME = SubscriptionPlansPayWithPaypalActivity.class.getSimpleName() + "_args_key_plan_name";
    private static final String ARGS_KEY_AMOUNT = SubscriptionPlansPayWithPaypalActivity.class.getSimpleName() + "_args_key_amount";

    /**
     * A storage plan. The plan's id and types go to the server from the caller, with the order id
     * this screen returns.
     */
    public static void openActivityForRresult(Activity activity, String imei, int planId, String planName,
                                              int packageType, int intervalType, double amount, int requestCode) {
        open(activity, planName, amount, requestCode);
    }

    /**
     * A traffic plan or HQ package: the activation price, the plan and its price, the HQ package's
     * price and the total to pay.
     */
    public static void openActivityFlowForRresult(Activity activity, String imei, double activePrice, String planName,
                                                  double planPrice, double hqPrice, double totalPrice, int requestCode) {
        open(activity, planName, totalPrice, requestCode);
    }

    private static void open(Activity activity, String planName, double amount, int requestCode) {
        Intent intent = new Intent(activity, SubscriptionPlansPayWithPaypalActivity.class);
        intent.putExtra(ARGS_KEY_PLAN_NAME, planName);
        intent.putExtra(ARGS_KEY_AMOUNT, amount);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.home_page_activity_subscription_plans_pay_with_paypal;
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
        // The callers read the result Intent whatever the result code, so one is always set.
        setResult(RESULT_CANCELED, new Intent());
        String planName = getIntent().getStringExtra(ARGS_KEY_PLAN_NAME);
        String amount = getString(R.string.price, String.format("%.2f", getIntent().getDoubleExtra(ARGS_KEY_AMOUNT, 0)));
        String page = "<html><body style=\"font-family:sans-serif;padding:16px\">"
                + (TextUtils.isEmpty(planName) ? "" : "<p>" + TextUtils.htmlEncode(planName) + "</p>")
                + "<p>" + TextUtils.htmlEncode(getString(R.string.pay_button_amount, amount)) + "</p>"
                + "<p>" + TextUtils.htmlEncode(getString(R.string.pay_paypal_unavailable)) + "</p>"
                + "</body></html>";
        binding.webView.loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
    }
}
