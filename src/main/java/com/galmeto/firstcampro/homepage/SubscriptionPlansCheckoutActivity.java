/*
 * Reads the plan, prices, camera name and order state from the launching Intent in initData, then
 * keeps one rounded total that every later step works from. The total is recomputed whenever the
 * HQ box changes or the HQ list arrives, and each recompute re-decides which pay button shows. The
 * card and PayPal screens are started for a result, and onActivityResult decides whether a server
 * call follows. The HQ package is only counted when hqPlan has arrived from the list call and its
 * box is checked, so the order of the list reply and user taps does not matter.
 */
package com.galmeto.firstcampro.homepage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.api.FirstCamproRequest;
import com.galmeto.firstcampro.application.Base2Activity;
import com.galmeto.firstcampro.application.Base2ViewModel;
import com.galmeto.firstcampro.application.widget.dialog.OnClickListener;
import com.galmeto.firstcampro.bean.FlowPlan;
import com.galmeto.firstcampro.bean.HQBean;
import com.galmeto.firstcampro.bean.HQBeanResponse;
import com.galmeto.firstcampro.bean.HQPayResponse;
import com.galmeto.firstcampro.databinding.ActivityFlowsubscriptionCheckoutplansBinding;
import com.galmeto.firstcampro.utils.exception.util.JsonUtils;
import com.galmeto.firstcampro.widget.TwoButtonAlertDialog;

import java.math.BigDecimal;

/**
 * Checkout of a traffic (photo) plan: the camera, the plan and its price, the activation price,
 * the HQ package added to it and the total, then payment by card (FlowPlansPayWithStripActivity)
 * or PayPal. A new order goes to order/payTraffic, an unpaid one (bindingId != 0) to
 * order/unpaidPayTraffic. A paid order sets HomePageConfig's refresh flag and returns RESULT_OK.
 */
public class SubscriptionPlansCheckoutActivity extends
        Base2Activity<ActivityFlowsubscriptionCheckoutplansBinding, Base2ViewModel> {

    /**
     * Each key is prefixed with this class's simple name, so it differs from the similarly named
     * keys of the other payment screens.
     */
    private static final String ARGS_KEY_TITLE = SubscriptionPlansCheckoutActivity.class.getSimpleName() + "_args_key_title";
    private static final String ARGS_KEY_IMEI = SubscriptionPlansCheckoutActivity.class.getSimpleName() + "_args_key_imei";
    private static final String ARGS_KEY_PACKAGE_ID = SubscriptionPlansCheckoutActivity.class.getSimpleName() + "_args_key_package_id";
    private static final String ARGS_KEY_PLAN = SubscriptionPlansCheckoutActivity.class.getSimpleName() + "_args_key_plan";
    private static final String ARGS_KEY_CAMERA_NAME = SubscriptionPlansCheckoutActivity.class.getSimpleName() + "_args_key_camera_name";
    private static final String ARGS_KEY_ACTIVE_PRICE = SubscriptionPlansCheckoutActivity.class.getSimpleName() + "_args_key_active_price";
    private static final String ARGS_KEY_NUM_MONTH = SubscriptionPlansCheckoutActivity.class.getSimpleName() + "_args_key_num_month";
    private static final String ARGS_KEY_BINDING_ID = SubscriptionPlansCheckoutActivity.class.getSimpleName() + "_args_key_binding_id";
    private static final String ARGS_KEY_HQ_SELECTABLE = SubscriptionPlansCheckoutActivity.class.getSimpleName() + "_args_key_hq_selectable";
    private static final String ARGS_KEY_HQ_NAME = SubscriptionPlansCheckoutActivity.class.getSimpleName() + "_args_key_hq_name";
    private static final String ARGS_KEY_IS_UML3 = SubscriptionPlansCheckoutActivity.class.getSimpleName() + "_args_key_is_uml3";

    /**
     * Used by onPaymentMethodSelected; any other value unchecks both boxes, so no pay button shows
     * while total is above zero.
     */
    public static final int PAYMENT_CREDIT_CARD = 0;
    public static final int PAYMENT_PAYPAL = 1;

    /**
     * Tell the two payment screens' results apart in onActivityResult.
     */
    private static final int REQUEST_CODE_PAYMENT_FOR_PAYPAL = 1;
    private static final int REQUEST_CODE_PAYMENT_FOR_STRIP = 2;

    private String imei;
    private int packageId;
    private FlowPlan plan;
    private double activePrice;
    private int numMonth;
    /**
     * Zero means a new order; any other value is the unpaid order being paid, and it picks the
     * continue call over the add call.
     */
    private int bindingId;
    /** The HQ package offered with a new order; null when none is offered. */
    private HQBean hqPlan;
    /**
     * Sum of plan, activation and added HQ price, rounded to cents by updateTotal; it is the
     * amount sent to both payment screens and to the server.
     */
    private double total;

    /**
     * A new order from the plan screens. hqSelectable offers the HQ package as an add-on.
     */
    public static void openActivityForResult(Activity activity, int requestCode, String imei, FlowPlan plan,
                                             String cameraName, double activePrice, int numMonth, int bindingId,
                                             boolean hqSelectable, boolean isUml3) {
        // The plan's own id serves as the package id, so plan must not be null here.
        activity.startActivityForResult(newIntent(activity, null, imei, plan.getId(), plan, cameraName, activePrice,
                numMonth, bindingId, hqSelectable, null, isUml3), requestCode);
    }

    /**
     * "Pay now" of an unpaid order from the order list. The order's plan is fixed in any case (the
     * checkout offers no plan choice), so fixed changes nothing here; hqName is the HQ package
     * already in the order, if any.
     */
    public static void openActivityForResult(Fragment fragment, int requestCode, String title, String imei,
                                             boolean hqSelectable, boolean fixed, int packageId, FlowPlan plan,
                                             String cameraName, double activePrice, int numMonth, int bindingId,
                                             String hqName, boolean isUml3) {
        // The Intent is built with the Fragment's context, and the result goes back to the
        // Fragment.
        fragment.startActivityForResult(newIntent(fragment.getContext(), title, imei, packageId, plan, cameraName,
                activePrice, numMonth, bindingId, hqSelectable, hqName, isUml3), requestCode);
    }

    /**
     * Both entry points build the Intent here; the plan-screen entry passes a null title, so
     * initView falls back to the checkout title, and a null hqName.
     */
    private static Intent newIntent(Context context, String title, String imei, int packageId,
                                    FlowPlan plan, String cameraName, double activePrice, int numMonth,
                                    int bindingId, boolean hqSelectable, String hqName, boolean isUml3) {
        Intent intent = new Intent(context, SubscriptionPlansCheckoutActivity.class);
        intent.putExtra(ARGS_KEY_TITLE, title);
        intent.putExtra(ARGS_KEY_IMEI, imei);
        intent.putExtra(ARGS_KEY_PACKAGE_ID, packageId);
        intent.putExtra(ARGS_KEY_PLAN, plan);
        intent.putExtra(ARGS_KEY_CAMERA_NAME, cameraName);
        intent.putExtra(ARGS_KEY_ACTIVE_PRICE, activePrice);
        intent.putExtra(ARGS_KEY_NUM_MONTH, numMonth);
        intent.putExtra(ARGS_KEY_BINDING_ID, bindingId);
        intent.putExtra(ARGS_KEY_HQ_SELECTABLE, hqSelectable);
        intent.putExtra(ARGS_KEY_HQ_NAME, hqName);
        intent.putExtra(ARGS_KEY_IS_UML3, isUml3);
        return intent;
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_flowsubscription_checkoutplans;
    }

    @Override
    protected boolean userDefaultStatusBar() {
        return true;
    }

    @Override
    protected void initView() {
        String title = getIntent().getStringExtra(ARGS_KEY_TITLE);
        // A missing or empty title falls back to the default checkout title.
        super.init(TextUtils.isEmpty(title) ? getString(R.string.checkout_title) : title, R.layout.layout_back_with_icon, 0);
        binding.setEventHandler(this);
        // The box itself toggles the HQ package, and so does a tap on its row (onHqSelected).
        binding.hqselect.setClickable(true);
        // Fires on every change of the box, whether it comes from a tap on the box, from
        // onHqSelected's toggle or from setChecked in initData.
        binding.hqselect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateTotal();
            }
        });
    }

    @Override
    protected void initData() {
        // Missing extras fall back to null or 0; a bindingId of 0 marks a new order.
        imei = getIntent().getStringExtra(ARGS_KEY_IMEI);
        packageId = getIntent().getIntExtra(ARGS_KEY_PACKAGE_ID, 0);
        plan = (FlowPlan) getIntent().getSerializableExtra(ARGS_KEY_PLAN);
        activePrice = getIntent().getDoubleExtra(ARGS_KEY_ACTIVE_PRICE, 0);
        numMonth = getIntent().getIntExtra(ARGS_KEY_NUM_MONTH, 0);
        bindingId = getIntent().getIntExtra(ARGS_KEY_BINDING_ID, 0);

        binding.selectcamera.setText(getIntent().getStringExtra(ARGS_KEY_CAMERA_NAME));
        // plan is read without a null check, so every caller must put one in the Intent.
        binding.planname.setText(plan.getPlanName());
        binding.tvListPrice.setText(String.format("%.2f", plan.getActualPrice()));
        // The crossed-out original price shows only when it is above zero, e.g. 12.00 crossed out
        // next to 9.99.
        if (plan.getInflatedPrice() > 0) {
            binding.tvListPriceNoDiscount.setText(getString(R.string.home_page_subscription_plans_list_price_unit) + String.format("%.2f", plan.getInflatedPrice()));
            // OR-ing keeps the Paint's existing flags and adds only the strike-through.
            binding.tvListPriceNoDiscount.getPaint().setFlags(binding.tvListPriceNoDiscount.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            binding.tvListPriceNoDiscount.setVisibility(View.VISIBLE);
        } else {
            binding.tvListPriceNoDiscount.setVisibility(View.GONE);
        }
        // The activation row hides at 0, but its text is still set so the row is never left stale.
        binding.activeLayout.setVisibility(activePrice > 0 ? View.VISIBLE : View.GONE);
        binding.tvListActiveprice.setText(String.format("%.2f", activePrice));
        // The tax note shows only when the plan itself costs something.
        binding.taxtips.setVisibility(plan.getActualPrice() > 0 ? View.VISIBLE : View.GONE);

        String hqName = getIntent().getStringExtra(ARGS_KEY_HQ_NAME);
        // Hidden until the HQ list reply fills it, or until the branch below shows an HQ package
        // the order already has.
        binding.hqContainer.setVisibility(View.GONE);
        // Only an offered package triggers the list call; the UML3 extra picks which of two list
        // requests is made, and both share the same listeners.
        if (getIntent().getBooleanExtra(ARGS_KEY_HQ_SELECTABLE, false)) {
            if (getIntent().getBooleanExtra(ARGS_KEY_IS_UML3, false)) {
                FirstCamproRequest.getuml3HQList(this, hqListSuccessListener, hqListErrorListener);
            } else {
                FirstCamproRequest.getHQList(this, hqListSuccessListener, hqListErrorListener);
            }
        } else if (!TextUtils.isEmpty(hqName)) {
            // Already part of the order and of its price.
            binding.hqContainer.setVisibility(View.VISIBLE);
            binding.hqname.setText(hqName);
            binding.hqprice.setVisibility(View.GONE);
            // Called after plan is set, so the listener's updateTotal is safe; hqPlan is still
            // null, so the package's price is not added twice.
            binding.hqselect.setChecked(true);
            binding.hqselect.setEnabled(false);
        }
        // Selects card by default; updateButtons runs here with total still 0, so the following
        // updateTotal is what sets the real buttons.
        onPaymentMethodSelected(PAYMENT_CREDIT_CARD);
        updateTotal();
    }

    /**
     * Both conditions are needed: in the fixed-HQ case the box is checked but hqPlan is null, so
     * nothing is added to the price or the order.
     */
    private boolean isHqAdded() {
        return hqPlan != null && binding.hqselect.isChecked();
    }

    private void updateTotal() {
        // The double sum is rounded half-up to two places, e.g. 9.99 + 0 + 2.99 gives 12.98, and a
        // sum such as 0.30000000000000004 becomes 0.30.
        total = new BigDecimal(plan.getActualPrice() + activePrice + (isHqAdded() ? hqPlan.getPrice() : 0)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        binding.totalprice.setText(getString(R.string.price, String.format("%.2f", total)));
        updateButtons();
    }

    /**
     * Nothing to pay leaves only Confirm; otherwise the button of the chosen payment method shows.
     */
    private void updateButtons() {
        // A total of 0, as with a free plan and no activation or HQ price, disables both method
        // rows and greys out the PayPal icon.
        boolean payable = total > 0;
        binding.llayoutPaymentCreditCardContainer.setEnabled(payable);
        binding.cbPaymentMethodCreditCard.setEnabled(payable);
        binding.llayoutPaymentPaypalContainer.setEnabled(payable);
        binding.cbPaymentMethodPaypal.setEnabled(payable);
        binding.ivPaymentMethodPaypal.setImageResource(payable ? R.drawable.home_page_payment_method_option_paypal_icon
                : R.drawable.home_page_payment_method_option_paypal_icon_disabled);
        // At most one pay button shows, and only for the method whose box is checked.
        binding.btnPayWithCard.setVisibility(payable && binding.cbPaymentMethodCreditCard.isChecked() ? View.VISIBLE : View.GONE);
        binding.btnPayWithPaypal.setVisibility(payable && binding.cbPaymentMethodPaypal.isChecked() ? View.VISIBLE : View.GONE);
        binding.btnPayConfirm.setVisibility(payable ? View.GONE : View.VISIBLE);
    }

    /**
     * A tap on the HQ row toggles the package like its box does, unless the order fixes it.
     */
    public void onHqSelected() {
        // A disabled box, which is the fixed-HQ case, ignores row taps; toggle fires the change
        // listener, which recomputes the total.
        if (binding.hqselect.isEnabled()) {
            binding.hqselect.toggle();
        }
    }

    public void onPaymentMethodSelected(int paymentMethod) {
        // Two checkboxes act like a radio pair: exactly one is checked for either constant.
        binding.cbPaymentMethodCreditCard.setChecked(paymentMethod == PAYMENT_CREDIT_CARD);
        binding.cbPaymentMethodPaypal.setChecked(paymentMethod == PAYMENT_PAYPAL);
        updateButtons();
    }

    public void onPayWithStrip() {
        // The card screen is opened from the dialog's dismiss callback, with the HQ id and point
        // sent only when the package is added, and 0 otherwise.
        TwoButtonAlertDialog dialog = TwoButtonAlertDialog.createTwoButton(this);
        dialog.setMsg(getString(R.string.stripetips));
        dialog.setOnDissmiss(new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {
            @Override
            public void onDismiss() {
                FlowPlansPayWithStripActivity.openActivityForResult(SubscriptionPlansCheckoutActivity.this,
                        REQUEST_CODE_PAYMENT_FOR_STRIP, imei, isHqAdded() ? hqPlan.getHqPackageId() : 0, numMonth,
                        packageId, total, isHqAdded() ? hqPlan.getPoint() : 0, bindingId);
            }
        });
        dialog.setOnCancle(null);
        dialog.show();
    }

    public void onPayWithPaypal() {
        // The PayPal screen gets the price breakdown, and it is shown total as the amount.
        SubscriptionPlansPayWithPaypalActivity.openActivityFlowForRresult(this, imei, activePrice, plan.getPlanName(),
                plan.getActualPrice(), isHqAdded() ? hqPlan.getPrice() : 0, total, REQUEST_CODE_PAYMENT_FOR_PAYPAL);
    }

    /**
     * Nothing to pay: leaves without a result, like the free plan on the other plan screens.
     */
    public void onConfirmClicked() {
        clickLeft();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK from either screen is ignored and leaves the checkout
        // open.
        if (resultCode != RESULT_OK) {
            return;
        }
        // A PayPal result is only used with a non-empty order id; without one nothing goes to the
        // server.
        if (requestCode == REQUEST_CODE_PAYMENT_FOR_PAYPAL && data != null) {
            String orderId = data.getStringExtra(SubscriptionPlansPayWithPaypalActivity.KEY_ORDER_ID);
            if (TextUtils.isEmpty(orderId)) {
                return;
            }
            showProgressDialog();
            // An unpaid order is continued by its binding id alone; a new order sends the plan, HQ
            // package and total with the PayPal order id.
            if (bindingId != 0) {
                FirstCamproRequest.paymentTrafficContinue(this, "paypal", null, null, orderId, bindingId,
                        paymentSuccessListener, paymentErrorListener);
            } else {
                FirstCamproRequest.paymentTrafficAdd(this, imei, isHqAdded() ? hqPlan.getHqPackageId() : 0, numMonth,
                        packageId, "paypal", null, null, orderId, String.valueOf(total),
                        isHqAdded() ? hqPlan.getPoint() : 0, paymentSuccessListener, paymentErrorListener);
            }
        } else if (requestCode == REQUEST_CODE_PAYMENT_FOR_STRIP) {
            // For the card path no server call is made here; only the success dialog is shown.
            showPaySuccess();
        }
    }

    private void showPaySuccess() {
        showAlertDialog(R.string.home_page_subscription_plans_pay_success, new OnClickListener() {
            @Override
            public void onClick(int which) {
                // The refresh flag is set before the result, so that it has already changed when
                // the caller gets RESULT_OK.
                HomePageConfig.setShouldRefresh(true);
                setResult(RESULT_OK);
                clickLeft();
            }
        });
    }

    /**
     * A reply that cannot be parsed is treated like an empty list: the HQ row stays hidden and no
     * package can be added.
     */
    private final FirstCamproCoreRequest.SuccessResponseListener hqListSuccessListener = (response) -> {
        HQBeanResponse result;
        try {
            result = JsonUtils.fromJson(response, HQBeanResponse.class);
        } catch (RuntimeException e) {
            result = null;
        }
        if (result != null && result.isSuccess() && result.getData() != null && result.getData().size() > 0) {
            // Only the first package in the list is offered, and updateTotal adds its price if the
            // box is already checked.
            hqPlan = result.getData().get(0);
            binding.hqname.setText(hqPlan.getDesc());
            binding.hqprice.setText(getString(R.string.price, String.format("%.2f", hqPlan.getPrice())));
            binding.hqContainer.setVisibility(View.VISIBLE);
            updateTotal();
        }
    };

    /**
     * On a failed list call only a toast shows; checkout goes on without the HQ package.
     */
    private final FirstCamproCoreRequest.ErrorResponseListener hqListErrorListener = (message) -> {
        showToast(R.string.pageLoadFail);
    };

    private final FirstCamproCoreRequest.SuccessResponseListener paymentSuccessListener = (response) -> {
        dismissProgressDialog();
        HQPayResponse result = parsePayResponse(response);
        // Here a result code of 0 alone counts as paid; the card screens check the reply's data
        // instead.
        if (result != null && result.getResultCode() == 0) {
            showPaySuccess();
        } else {
            // Covers both a non-zero result code and a reply that could not be parsed.
            showAlertDialog(R.string.home_page_subscription_plans_pay_failed);
        }
    };

    /**
     * A failed request shows a toast only; the checkout stays open so the user can try again.
     */
    private final FirstCamproCoreRequest.ErrorResponseListener paymentErrorListener = (message) -> {
        dismissProgressDialog();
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
