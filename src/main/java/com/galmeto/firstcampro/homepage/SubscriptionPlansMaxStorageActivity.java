/*
 * Lets the user pick a max-storage subscription plan by category (standard, senior or free) and
 * billing period (monthly, quarterly or annually), shows its price, and starts payment through a
 * Stripe or PayPal screen. Callers launch it through the static openActivityForResult helpers,
 * whose extras initData reads before it requests the "max" plan list. The plan-list success
 * listener stores planData and can preselect a plan by package id. Every radio change then
 * recomputes planItem in updatePrice, and both pay actions and onActivityResult read that field. A
 * PayPal return triggers a server confirmation call, while a Stripe RESULT_OK goes straight to the
 * success dialog, which sets RESULT_OK and closes the screen.
 */
package com.galmeto.firstcampro.homepage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.api.FirstCamproRequest;
import com.galmeto.firstcampro.application.Base2Activity;
import com.galmeto.firstcampro.application.Base2ViewModel;
import com.galmeto.firstcampro.application.widget.dialog.OnClickListener;
import com.galmeto.firstcampro.bean.HomePageGetPlanListResponse;
import com.galmeto.firstcampro.bean.HomePagePaymentAddResponse;
import com.galmeto.firstcampro.databinding.HomePageActivitySubscriptionPlansMaxBinding;
import com.galmeto.firstcampro.utils.exception.util.JsonUtils;
import com.galmeto.firstcampro.widget.TwoButtonAlertDialog;

import java.util.List;

public class SubscriptionPlansMaxStorageActivity extends Base2Activity<HomePageActivitySubscriptionPlansMaxBinding, Base2ViewModel> implements RadioGroup.OnCheckedChangeListener {

    /**
     * Each key is prefixed with the class's simple name, so the title key is
     * "SubscriptionPlansMaxStorageActivity_args_key_title".
     */
    public static final String ARGS_KEY_TITLE = SubscriptionPlansMaxStorageActivity.class.getSimpleName() + "_args_key_title";
    public static final String ARGS_KEY_IMEI = SubscriptionPlansMaxStorageActivity.class.getSimpleName() + "_args_key_imei";
    public static final String ARGS_KEY_SHOW_FREE = SubscriptionPlansMaxStorageActivity.class.getSimpleName() + "_args_key_show_free";
    public static final String ARGS_KEY_FIXED = SubscriptionPlansMaxStorageActivity.class.getSimpleName() + "_args_key_fixed";
    public static final String ARGS_KEY_PACKAGE_ID = SubscriptionPlansMaxStorageActivity.class.getSimpleName() + "_args_key_package_id";
    public static final String ARGS_KEY_BINDING_ID = SubscriptionPlansMaxStorageActivity.class.getSimpleName() + "_args_key_binding_id";

    /**
     * These request codes tell the two payment returns apart in onActivityResult: a PayPal return
     * is confirmed with the server, while a Stripe return only needs RESULT_OK.
     */
    private static final int REQUEST_CODE_PAYMENT_FOR_PAYPAL = 1;
    private static final int REQUEST_CODE_PAYMENT_FOR_STRIP = 2;

    public static void openActivityForResult(Activity activity, int requestCode, String imei) {
        // Short form with no title, so the default title is shown, the free option visible,
        // nothing locked and packageId 0, meaning no preselection; no binding id is put, so
        // initData reads 0.
        openActivityForResult(activity, requestCode, null, imei, true, false, 0);
    }

    /**
     * Activity-based launcher, so the result is delivered to the calling activity's
     * onActivityResult under requestCode.
     */
    public static void openActivityForResult(Activity activity, int requestCode, String title, String imei, boolean showFree, boolean fixed, int packageId) {
        Intent intent = new Intent(activity, SubscriptionPlansMaxStorageActivity.class);
        intent.putExtra(ARGS_KEY_TITLE, title);
        intent.putExtra(ARGS_KEY_IMEI, imei);
        intent.putExtra(ARGS_KEY_SHOW_FREE, showFree);
        intent.putExtra(ARGS_KEY_FIXED, fixed);
        intent.putExtra(ARGS_KEY_PACKAGE_ID, packageId);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openActivityForResult(Fragment fragment, int requestCode, String title, String imei,
                                             boolean showFree, boolean fixed, int packageId) {
        // The fragment's context builds the intent and the result returns to the fragment itself.
        Intent intent = new Intent(fragment.getContext(), SubscriptionPlansMaxStorageActivity.class);
        intent.putExtra(ARGS_KEY_TITLE, title);
        intent.putExtra(ARGS_KEY_IMEI, imei);
        intent.putExtra(ARGS_KEY_SHOW_FREE, showFree);
        intent.putExtra(ARGS_KEY_FIXED, fixed);
        intent.putExtra(ARGS_KEY_PACKAGE_ID, packageId);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as the fragment launcher above plus a binding id; a nonzero value sends the PayPal
     * return through paymentContinue instead of paymentAdd and is forwarded to the Stripe screen.
     */
    public static void openActivityForResult(Fragment fragment, int requestCode, String title, String imei,
                                             boolean showFree, boolean fixed, int packageId, int bindingId) {
        Intent intent = new Intent(fragment.getContext(), SubscriptionPlansMaxStorageActivity.class);
        intent.putExtra(ARGS_KEY_TITLE, title);
        intent.putExtra(ARGS_KEY_IMEI, imei);
        intent.putExtra(ARGS_KEY_SHOW_FREE, showFree);
        intent.putExtra(ARGS_KEY_FIXED, fixed);
        intent.putExtra(ARGS_KEY_PACKAGE_ID, packageId);
        intent.putExtra(ARGS_KEY_BINDING_ID, bindingId);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 选择支付方式
     */
    public static final int PAYMENT_CREDIT_CARD = 0;
    /**
     * Only these two values change anything in onPaymentMethodSelected; any other value leaves
     * both checkboxes untouched.
     */
    public static final int PAYMENT_PAYPAL = 1;

    /**
     * Sent with every payment request and also used as the order id when PayPal returns none.
     */
    private String imei;
    /**
     * Stays null until the plan list loads or if it fails, and while null updatePrice finds no
     * plan.
     */
    private HomePageGetPlanListResponse.Content planData;
    /**
     * The plan matching the current radio selection, rewritten on each updatePrice; it is null for
     * the free category or before data arrives, and then neither pay action opens a payment
     * screen.
     */
    private HomePageGetPlanListResponse.Item planItem;

    private boolean showFree;
    /**
     * When true, every category and period button is disabled, so only a package-id preselection
     * can change the choice.
     */
    private boolean fixed;

    /**
     * Set only when packageId matches a loaded plan; category 0 is standard and 1 is senior, and
     * planType is the matched item's index in that list, which reinitView maps to a period button.
     */
    private int category;
    private int planType;

    /**
     * A value of 0 or less skips the preselection search.
     */
    private int packageId;

    private int bindingId;

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.home_page_activity_subscription_plans_max;
    }

    @Override
    protected Base2ViewModel generateViewModel() {
        return super.generateViewModel();
    }

    @Override
    protected void initView() {
        String title = getIntent().getStringExtra(ARGS_KEY_TITLE);
        // A null or empty title falls back to the default subscription-plans string.
        super.init(TextUtils.isEmpty(title) ? getString(R.string.home_page_subscription_plans) : title, R.layout.layout_back_with_icon, 0);

        // Both groups share one listener; onCheckedChanged tells them apart by the checked
        // button's id.
        binding.rgCategories.setOnCheckedChangeListener(this);
        binding.rgPlanTypes.setOnCheckedChangeListener(this);

        // Hands this activity to the layout binding as its event handler.
        binding.setEventHandler(this);
    }

    @Override
    protected void initData() {
        imei = getIntent().getStringExtra(ARGS_KEY_IMEI);
        // Defaults when an extra is absent: free shown, not locked, both ids 0.
        showFree = getIntent().getBooleanExtra(ARGS_KEY_SHOW_FREE, true);
        fixed = getIntent().getBooleanExtra(ARGS_KEY_FIXED, false);
        packageId = getIntent().getIntExtra(ARGS_KEY_PACKAGE_ID, 0);
        bindingId = getIntent().getIntExtra(ARGS_KEY_BINDING_ID, 0);

        if (showFree) {
            binding.rbCategoryFree.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the button's space, so the other category buttons
            // don't shift.
            binding.rbCategoryFree.setVisibility(View.INVISIBLE);
        }

        // Default selection is standard monthly, which updatePrice maps to index 0 of the standard
        // list.
        binding.rbCategoryStandard.setChecked(true);
        binding.rbPlanTypeMonthly.setChecked(true);

        if (fixed) {
            binding.rbCategoryStandard.setEnabled(false);
            binding.rbCategorySenior.setEnabled(false);
            binding.rbCategoryFree.setEnabled(false);

            binding.rbPlanTypeMonthly.setEnabled(false);
            binding.rbPlanTypeQuarterly.setEnabled(false);
            binding.rbPlanTypeAnnually.setEnabled(false);

        } else {
            binding.rbCategoryStandard.setEnabled(true);
            binding.rbCategorySenior.setEnabled(true);
            binding.rbCategoryFree.setEnabled(true);

            binding.rbPlanTypeMonthly.setEnabled(true);
            binding.rbPlanTypeQuarterly.setEnabled(true);
            binding.rbPlanTypeAnnually.setEnabled(true);

        }

        // Asynchronous; the result arrives in getPlanListSuccessListener or
        // getPlanListErrorListener.
        FirstCamproRequest.getPlanList(this, "max", getPlanListSuccessListener, getPlanListErrorListener);
    }

    // ======================================= 配置界面 ========================================= //

    private void updateViews(boolean freeMoreLimited) {


        // A fixed screen keeps the period buttons disabled from initData whatever the category.
        if (!fixed) {
            binding.rbPlanTypeMonthly.setEnabled(!freeMoreLimited);
            binding.rbPlanTypeQuarterly.setEnabled(!freeMoreLimited);
            binding.rbPlanTypeAnnually.setEnabled(!freeMoreLimited);
        }

        binding.llayoutPaymentCreditCardContainer.setEnabled(!freeMoreLimited);
        binding.cbPaymentMethodCreditCard.setEnabled(!freeMoreLimited);
        binding.llayoutPaymentPaypalContainer.setEnabled(!freeMoreLimited);
        binding.cbPaymentMethodPaypal.setEnabled(!freeMoreLimited);
        binding.ivPaymentMethodPaypal.setImageResource(freeMoreLimited ? R.drawable.home_page_payment_method_option_paypal_icon_disabled : R.drawable.home_page_payment_method_option_paypal_icon);

        // Free hides both pay buttons and shows confirm; otherwise a pay button shows only if its
        // checkbox is checked, so before a method is picked neither appears.
        if (freeMoreLimited) {
            binding.btnPayWithCard.setVisibility(View.GONE);
            binding.btnPayWithPaypal.setVisibility(View.GONE);
            binding.btnPayConfirm.setVisibility(View.VISIBLE);
        } else {
            binding.btnPayWithCard.setVisibility(binding.cbPaymentMethodCreditCard.isChecked() ? View.VISIBLE : View.GONE);
            binding.btnPayWithPaypal.setVisibility(binding.cbPaymentMethodPaypal.isChecked() ? View.VISIBLE : View.GONE);
            binding.btnPayConfirm.setVisibility(View.GONE);
        }

    }

    /**
     * according to category/planType
     */
    private void reinitView() {
        // Checking a button here raises onCheckedChanged, which runs updatePrice; the chosen
        // button is also re-enabled so a fixed screen still shows it active. For example, senior
        // index 1 checks senior and quarterly.
        switch (category) {
            case 0:
                binding.rbCategoryStandard.setChecked(true);
                binding.rbCategoryStandard.setEnabled(true);
                binding.rbCategorySenior.setChecked(false);
                break;

            case 1:
                binding.rbCategoryStandard.setChecked(false);
                binding.rbCategorySenior.setChecked(true);
                binding.rbCategorySenior.setEnabled(true);
                break;
        }
        // Only indices 0 to 2 map to a period button; a higher index leaves the period buttons as
        // they were.
        switch (planType) {
            case 0:
                binding.rbPlanTypeMonthly.setChecked(true);
                binding.rbPlanTypeMonthly.setEnabled(true);

                binding.rbPlanTypeQuarterly.setChecked(false);
                binding.rbPlanTypeAnnually.setChecked(false);
                break;

            case 1:
                binding.rbPlanTypeMonthly.setChecked(false);

                binding.rbPlanTypeQuarterly.setChecked(true);
                binding.rbPlanTypeQuarterly.setEnabled(true);

                binding.rbPlanTypeAnnually.setChecked(false);

                break;

            case 2:
                binding.rbPlanTypeMonthly.setChecked(false);
                binding.rbPlanTypeQuarterly.setChecked(false);

                binding.rbPlanTypeAnnually.setChecked(true);
                binding.rbPlanTypeAnnually.setEnabled(true);
                break;
        }
    }

    private void showPaySuccess() {
        // The dialog's click sets the refresh flag and RESULT_OK, then leaves through the
        // Base2Activity clickLeft.
        showAlertDialog(R.string.home_page_subscription_plans_pay_success, new OnClickListener() {
            @Override
            public void onClick(int which) {
                HomePageConfig.setShouldRefresh(true);
                setResult(RESULT_OK);
                SubscriptionPlansMaxStorageActivity.super.clickLeft();
            }
        });
    }

    private void showPayFailed() {
        // Only a dialog is shown, so the screen stays open and the user can pay again.
        showAlertDialog(R.string.home_page_subscription_plans_pay_failed);
    }

    private void showPayError() {
        // Used for request or parse errors, as opposed to a response that simply did not succeed.
        showToast(R.string.home_page_subscription_plans_pay_error);
    }

    private void updateViewHistory() {
        String viewHistory = null;
        // Standard shows 6, senior 12, and free 10 with a different string; with nothing checked
        // the text is cleared.
        if (binding.rbCategoryStandard.isChecked()) {
            viewHistory = getString(R.string.home_page_subscription_plans_photo_view_history_value, 6);
        } else if (binding.rbCategorySenior.isChecked()) {
            viewHistory = getString(R.string.home_page_subscription_plans_photo_view_history_value, 12);
        } else if (binding.rbCategoryFree.isChecked()) {
            viewHistory = getString(R.string.home_page_subscription_plans_photo_view_history_value_2, 10);
        }
        binding.tvPhotoViewHistory.setText(viewHistory);
    }

    private void updatePrice() {
        HomePageGetPlanListResponse.Item item = null;
        // Each list is read by position, 0 monthly, 1 quarterly, 2 annually, so both lists must
        // hold at least three items in that order or get throws.
        if (planData != null) {
            if (binding.rbCategoryStandard.isChecked()) {
                if (binding.rbPlanTypeMonthly.isChecked()) {
                    item = planData.getStandard().get(0);
                } else if (binding.rbPlanTypeQuarterly.isChecked()) {
                    item = planData.getStandard().get(1);
                } else if (binding.rbPlanTypeAnnually.isChecked()) {
                    item = planData.getStandard().get(2);
                }
            } else if (binding.rbCategorySenior.isChecked()) {
                if (binding.rbPlanTypeMonthly.isChecked()) {
                    item = planData.getSenior().get(0);
                } else if (binding.rbPlanTypeQuarterly.isChecked()) {
                    item = planData.getSenior().get(1);
                } else if (binding.rbPlanTypeAnnually.isChecked()) {
                    item = planData.getSenior().get(2);
                }
            }
        }
        // Stays null for the free category or when planData is null.
        planItem = item;

        binding.taxtips.setVisibility(View.VISIBLE);
        if (planItem != null) {
            // A discount price of 9.9 shows as "9.90".
            binding.tvListPrice.setText(String.format("%.2f", planItem.getDiscountPrice()));
            if (planItem.getCostPrice() > 0) {
                binding.tvListPriceNoDiscount.setText(getString(R.string.home_page_subscription_plans_list_price_unit) + String.format("%.2f", planItem.getCostPrice()));
                binding.tvListPriceNoDiscount.setVisibility(View.VISIBLE);
                // ORing in the flag adds strikethrough while keeping the paint's other flags.
                binding.tvListPriceNoDiscount.getPaint().setFlags(binding.tvListPriceNoDiscount.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                binding.tvListPriceNoDiscount.setVisibility(View.GONE);
            }
        } else {
            // With no plan the price reads 0.00 and both the crossed-out price and tax tips are
            // hidden.
            binding.tvListPrice.setText(String.format("%.2f", 0.0d));
            binding.tvListPriceNoDiscount.setVisibility(View.GONE);
            binding.taxtips.setVisibility(View.GONE);
        }
    }

    // 分别处理RadioButton的选中和隐藏
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {

        // Period button ids match no case and only fall through to updatePrice.
        switch (i) {
            case R.id.rb_category_standard:
                updateViews(false);
                updateViewHistory();
                break;
            case R.id.rb_category_senior:
                updateViews(false);
                updateViewHistory();
                break;
            case R.id.rb_category_free:
                updateViews(true);
                updateViewHistory();
                break;
        }
        updatePrice();
    }

    /**
     * 选择支付方式
     *
     * @param method
     */
    public void onPaymentMethodSelected(int method) {
        // The two checkboxes are kept exclusive by hand, and updateViews(false) then shows the pay
        // button for the checked one.
        switch (method) {
            case PAYMENT_CREDIT_CARD:
                binding.cbPaymentMethodCreditCard.setChecked(true);
                binding.cbPaymentMethodPaypal.setChecked(false);

                updateViews(false);
                break;

            case PAYMENT_PAYPAL:
                binding.cbPaymentMethodCreditCard.setChecked(false);
                binding.cbPaymentMethodPaypal.setChecked(true);

                updateViews(false);
                break;

        }
    }

    /**
     * Shows the Stripe notice, then opens the Stripe payment screen for the selected plan.
     */
    public void onPayWithStrip() {
        // The Stripe screen opens when this notice is dismissed rather than from a button, and the
        // cancel handler is cleared below.
        TwoButtonAlertDialog dialog = TwoButtonAlertDialog.createTwoButton(this);
        dialog.setMsg(getString(R.string.stripetips));
        dialog.setOnDissmiss(new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {
            @Override
            public void onDismiss() {

                // With no selected plan the notice just closes without opening the payment screen.
                if (planItem != null) {
                    SubscriptionPlansPayWithStripActivity.openActivityForResult(
                            SubscriptionPlansMaxStorageActivity.this,
                            REQUEST_CODE_PAYMENT_FOR_STRIP,
                            imei,
                            planItem.getId(),
                            planItem.getPackageType(),
                            planItem.getIntervalType(),
                            planItem.getDiscountPrice(), bindingId);
                }
            }
        });

        dialog.setOnCancle(null);

        dialog.show();
    }


    public void onPayWithPaypal() {
        // The binding id is not passed here; it is used in onActivityResult when PayPal returns.
        if (planItem != null)
            SubscriptionPlansPayWithPaypalActivity.openActivityForRresult(
                    this,
                    imei,
                    planItem.getId(),
                    planItem.getPlanName(),
                    planItem.getPackageType(),
                    planItem.getIntervalType(),
                    planItem.getDiscountPrice(),
                    REQUEST_CODE_PAYMENT_FOR_PAYPAL);
    }

    public void onConfirmClicked() {
        // Shown for the free plan; it leaves without setting a result.
        clickLeft();
    }

    // ============================================ 回调 ======================================== //

    private FirstCamproCoreRequest.SuccessResponseListener getPlanListSuccessListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String jsonStr) {
            // Parse or access failures are routed to the error listener, which shows the
            // load-failure toast.
            try {
                HomePageGetPlanListResponse response = JsonUtils.fromJson(jsonStr, HomePageGetPlanListResponse.class);
                if (response != null && response.isSuccess()) {
                    // Stored before the search, so the updatePrice raised by reinitView already
                    // sees the data.
                    planData = response.getData().getContent();

                    // If packageId is 42 and standard.get(2) has id 42, category becomes 0 and
                    // planType 2, selecting standard annual.
                    if (packageId > 0) {
                        List<HomePageGetPlanListResponse.Item> standard = response.getData().getContent().getStandard();
                        boolean found = false;
                        for (int i = 0; i < standard.size(); i++) {
                            if (standard.get(i).getId() == packageId) {
                                category = 0;
                                planType = i;
                                reinitView();
                                found = true;
                                break;
                            }
                        }
                        // the senior plans are only searched when no standard plan matches
                        if (!found) {
                            List<HomePageGetPlanListResponse.Item> senior = response.getData().getContent().getSenior();
                            for (int i = 0; i < senior.size(); i++) {
                                if (senior.get(i).getId() == packageId) {
                                    category = 1;
                                    planType = i;
                                    reinitView();
                                    break;
                                }
                            }
                        }
                    }

                    // Runs even when nothing matched, so the default selection gets its price once
                    // data exists.
                    updatePrice();
                }
            } catch (Exception e) {
                getPlanListErrorListener.onErrorResponse(e.toString());
            }
        }
    };

    private FirstCamproCoreRequest.SuccessResponseListener paymentAddSuccessListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String jsonStr) {
            try {
                // Dismissed before parsing so the progress dialog closes on every outcome.
                dismissProgressDialog();
                HomePagePaymentAddResponse response = JsonUtils.fromJson(jsonStr, HomePagePaymentAddResponse.class);
                // Result code 110 is the only success; any other code or a null response shows the
                // failure dialog.
                if (response != null && response.getResultCode() == 110) {
                    showPaySuccess();
                } else {
                    showPayFailed();
                }
            } catch (Exception e) {
                // Exceptions reuse the payment error path, which dismisses the dialog again and
                // shows the error toast.
                paymentErrorListener.onErrorResponse(getString(R.string.home_page_subscription_plans_pay_error));
            }
        }
    };

    private FirstCamproCoreRequest.ErrorResponseListener getPlanListErrorListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String errorMsg) {
            // planData stays null, so prices read 0.00 and no pay action can open a payment
            // screen.
            showToast(R.string.pageLoadFail);
        }
    };

    private FirstCamproCoreRequest.ErrorResponseListener paymentErrorListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String errorMsg) {
            dismissProgressDialog();

            showPayError();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The PayPal return is confirmed with the server whatever the result code, using the
        // returned order id or imei when it is empty.
        if (requestCode == REQUEST_CODE_PAYMENT_FOR_PAYPAL) {

            String orderId = data.getStringExtra(SubscriptionPlansPayWithPaypalActivity.KEY_ORDER_ID);
            if (TextUtils.isEmpty(orderId)) orderId = imei;

            // A nonzero binding id calls paymentContinue with that id and no plan fields;
            // otherwise paymentAdd sends the selected plan's id, type, interval and price.
            if (bindingId != 0) {
                // pay for Continued membership fees
                showProgressDialog();
                FirstCamproRequest.paymentContinue(this, imei, orderId, bindingId, paymentAddSuccessListener, paymentErrorListener);
            } else {
                // pay
                showProgressDialog();
                FirstCamproRequest.paymentAdd(this, imei, orderId, planItem.getId(), planItem.getPackageType(), planItem.getIntervalType(), planItem.getDiscountPrice(), paymentAddSuccessListener, paymentErrorListener);
            }
        } else if (requestCode == REQUEST_CODE_PAYMENT_FOR_STRIP) {
            // Any result other than RESULT_OK from Stripe leaves the screen unchanged.
            if (resultCode == RESULT_OK) {
                showPaySuccess();
            }
        }
    }

    @Override
    protected boolean userDefaultStatusBar() {
        return true;
    }

}
