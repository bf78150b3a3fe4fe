/*
 * Shows the subscription plans screen for storage plans. The user picks a category (standard,
 * senior, or an optional free one) and a billing period, sees the price of the matching plan, and
 * pays with Stripe or PayPal. The static openers pass title, IMEI, free/fixed flags, package id
 * and binding id as extras. initView wires the radio groups, and initData reads the extras, sets
 * the default selection and requests the plan list. The plan-list callback stores the plans, can
 * preselect the plan whose id equals the package id, and prices the selection. Payment screens
 * return through onActivityResult, which reports PayPal orders to the server and ends with a
 * success dialog, a failure dialog or a toast.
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
import com.galmeto.firstcampro.databinding.HomePageActivitySubscriptionPlansL3Binding;
import com.galmeto.firstcampro.utils.exception.util.JsonUtils;
import com.galmeto.firstcampro.widget.TwoButtonAlertDialog;

import java.util.List;

/**
 * Acts as the checked-change listener for both the category and the plan-type radio groups;
 * onCheckedChanged tells them apart only by the checked button id.
 */
public class SubscriptionPlansUml3StorageActivity
        extends Base2Activity<HomePageActivitySubscriptionPlansL3Binding, Base2ViewModel>
        implements RadioGroup.OnCheckedChangeListener {

    /**
     * Extra keys are prefixed with this class's simple name. Each one is written by the openers
     * below and read back in initView or initData.
     */
    public static final String ARGS_KEY_TITLE = SubscriptionPlansUml3StorageActivity.class.getSimpleName() + "_args_key_title";
    public static final String ARGS_KEY_IMEI = SubscriptionPlansUml3StorageActivity.class.getSimpleName() + "_args_key_imei";
    public static final String ARGS_KEY_SHOW_FREE = SubscriptionPlansUml3StorageActivity.class.getSimpleName() + "_args_key_show_free";
    public static final String ARGS_KEY_FIXED = SubscriptionPlansUml3StorageActivity.class.getSimpleName() + "_args_key_fixed";
    public static final String ARGS_KEY_PACKAGE_ID = SubscriptionPlansUml3StorageActivity.class.getSimpleName() + "_args_key_package_id";

    /**
     * Only the eight-argument fragment opener writes this key, so every other opener leaves the
     * binding id at its default of 0. That selects paymentAdd rather than paymentContinue after a
     * PayPal payment.
     */
    public static final String ARGS_KEY_BINDING_ID = SubscriptionPlansUml3StorageActivity.class.getSimpleName() + "_args_key_binding_id";

    /**
     * Values accepted by onPaymentMethodSelected; any other value is ignored there.
     */
    public static final int PAYMENT_CREDIT_CARD = 0;
    public static final int PAYMENT_PAYPAL = 1;

    /**
     * Request codes tell onActivityResult which payment screen returned.
     */
    private static final int REQUEST_CODE_PAYMENT_FOR_PAYPAL = 1;

    private static final int REQUEST_CODE_PAYMENT_FOR_STRIP = 2;

    /**
     * Shortcut that uses the default title, shows the free option, leaves the radios unlocked and
     * passes package id 0, so no plan is preselected.
     */
    public static void openActivityForResult(Activity activity, int requestCode, String imei) {
        openActivityForResult(activity, requestCode, null, imei, true, false, 0);
    }

    /**
     * Result comes back to the calling activity under requestCode. No binding id is written, so
     * this screen reads it as 0.
     */
    public static void openActivityForResult(Activity activity, int requestCode, String title, String imei, boolean showFree, boolean isFixed, int packageId) {
        Intent intent = new Intent(activity, SubscriptionPlansUml3StorageActivity.class);
        intent.putExtra(ARGS_KEY_TITLE, title);
        intent.putExtra(ARGS_KEY_IMEI, imei);
        intent.putExtra(ARGS_KEY_SHOW_FREE, showFree);
        intent.putExtra(ARGS_KEY_FIXED, isFixed);
        intent.putExtra(ARGS_KEY_PACKAGE_ID, packageId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same extras as the activity variant, but the result is delivered to the fragment.
     */
    public static void openActivityForResult(Fragment fragment, int requestCode, String title, String imei, boolean showFree, boolean isFixed, int packageId) {
        Intent intent = new Intent(fragment.getContext(), SubscriptionPlansUml3StorageActivity.class);
        intent.putExtra(ARGS_KEY_TITLE, title);
        intent.putExtra(ARGS_KEY_IMEI, imei);
        intent.putExtra(ARGS_KEY_SHOW_FREE, showFree);
        intent.putExtra(ARGS_KEY_FIXED, isFixed);
        intent.putExtra(ARGS_KEY_PACKAGE_ID, packageId);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Only opener that sends a binding id; a nonzero value routes a PayPal result to
     * paymentContinue.
     */
    public static void openActivityForResult(Fragment fragment, int requestCode, String title, String imei, boolean showFree, boolean isFixed, int packageId, int bindingId) {
        Intent intent = new Intent(fragment.getContext(), SubscriptionPlansUml3StorageActivity.class);
        intent.putExtra(ARGS_KEY_TITLE, title);
        intent.putExtra(ARGS_KEY_IMEI, imei);
        intent.putExtra(ARGS_KEY_SHOW_FREE, showFree);
        intent.putExtra(ARGS_KEY_FIXED, isFixed);
        intent.putExtra(ARGS_KEY_PACKAGE_ID, packageId);
        intent.putExtra(ARGS_KEY_BINDING_ID, bindingId);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Passed to both payment screens and to the server calls. It also stands in as the order id
     * when PayPal returns none.
     */
    private String imei;

    private boolean showFree;
    /**
     * When true, all category and period radios are disabled, so the preselected plan cannot be
     * changed.
     */
    private boolean fixed;
    /**
     * A value above 0 makes the plan-list callback search both lists for a plan with this id.
     */
    private int packageId;

    private int bindingId;

    /**
     * Stays null until the plan list loads; until then updatePrice finds no item and shows 0.00.
     */
    private HomePageGetPlanListResponse.Content planData;
    /**
     * Plan currently priced on screen. It is null while free is selected or before data loads, and
     * both pay actions do nothing while it is null.
     */
    private HomePageGetPlanListResponse.Item planItem;

    /**
     * Category 0 is standard and 1 is senior. planType is the list index of the matched plan. Both
     * are set only by the package-id search and are read only by reinitView.
     */
    private int category;
    private int planType;

    @Override
    protected Base2ViewModel generateViewModel() {
        return super.generateViewModel();
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.home_page_activity_subscription_plans_l3;
    }

    @Override
    protected boolean userDefaultStatusBar() {
        return true;
    }

    @Override
    protected void initView() {
        String title = getIntent().getStringExtra(ARGS_KEY_TITLE);
        // A missing or empty title falls back to the default subscription plans string.
        super.init(TextUtils.isEmpty(title) ? getString(R.string.home_page_subscription_plans) : title, R.layout.layout_back_with_icon, 0);
        binding.rgCategories.setOnCheckedChangeListener(this);
        binding.rgPlanTypes.setOnCheckedChangeListener(this);
        // Hands this activity to the layout binding as its event handler.
        binding.setEventHandler(this);
    }

    @Override
    protected void initData() {
        imei = getIntent().getStringExtra(ARGS_KEY_IMEI);
        // Default true matches the shortcut opener, so a missing extra still shows the free
        // option.
        showFree = getIntent().getBooleanExtra(ARGS_KEY_SHOW_FREE, true);
        fixed = getIntent().getBooleanExtra(ARGS_KEY_FIXED, false);
        packageId = getIntent().getIntExtra(ARGS_KEY_PACKAGE_ID, 0);

        bindingId = getIntent().getIntExtra(ARGS_KEY_BINDING_ID,0);

        // INVISIBLE rather than GONE keeps the free button's space in the row when it is hidden.
        if(showFree){
            binding.rbCategoryFree.setVisibility(View.VISIBLE);
        }else{
            binding.rbCategoryFree.setVisibility(View.INVISIBLE);
        }
        // Standard monthly is the default selection. The plan-list response later prices it or
        // replaces it through the package-id search.
        binding.rbCategoryStandard.setChecked(true);
        binding.rbPlanTypeMonthly.setChecked(true);
        // Locking every radio here means reinitView can re-enable only the one button it checks.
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
        // Asynchronous request; the result arrives in getPlanListSuccessListener or
        // getPlanListErrorListener.
        FirstCamproRequest.getPlanListUML3(this, getPlanListSuccessListener, getPlanListErrorListener);
    }

    /**
     * Free disables payment controls and shows only the confirm button. Otherwise the checked
     * payment checkbox decides the button: card checked shows only the card button, and with
     * neither checked both stay hidden. Period radios are left alone when fixed.
     */
    private void updateViews(boolean isFreeSelected) {
        if (!fixed) {
            binding.rbPlanTypeMonthly.setEnabled(!isFreeSelected);
            binding.rbPlanTypeQuarterly.setEnabled(!isFreeSelected);
            binding.rbPlanTypeAnnually.setEnabled(!isFreeSelected);
        }
        binding.llayoutPaymentCreditCardContainer.setEnabled(!isFreeSelected);
        binding.cbPaymentMethodCreditCard.setEnabled(!isFreeSelected);
        binding.llayoutPaymentPaypalContainer.setEnabled(!isFreeSelected);
        binding.cbPaymentMethodPaypal.setEnabled(!isFreeSelected);
        binding.ivPaymentMethodPaypal.setImageResource(isFreeSelected ? R.drawable.home_page_payment_method_option_paypal_icon_disabled : R.drawable.home_page_payment_method_option_paypal_icon);
        if (isFreeSelected) {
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
     * Copies category and planType onto the radios and enables the chosen button even under fixed.
     * A planType of 3 or more matches no case and leaves the period radios as they were.
     */
    private void reinitView() {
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
            default:
                break;
        }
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
            default:
                break;
        }
    }

    /**
     * Parses the plan list and keeps its content. If a package id was given, it searches the
     * standard list and then the senior list. For example, id 42 at standard index 1 gives
     * category 0 and planType 1, which is standard quarterly. Any exception, including missing
     * lists, goes to the error listener's toast.
     */
    private FirstCamproCoreRequest.SuccessResponseListener getPlanListSuccessListener = new FirstCamproCoreRequest.SuccessResponseListener() {

        @Override
        public void onResponse(String stringSuccessResponse) {
            try {
                HomePageGetPlanListResponse response = JsonUtils.fromJson(stringSuccessResponse, HomePageGetPlanListResponse.class);
                if (null != response && response.isSuccess()) {
                    planData = response.getData().getContent();

                    // Preselect the plan matching the requested package id
                    if (packageId > 0) {
                        List<HomePageGetPlanListResponse.Item> prods = response.getData().getContent().getStandard();
                        boolean found = false;
                        for (int i = 0; i < prods.size(); i++) {
                            if (prods.get(i).getId() == packageId) {
                                category = 0;
                                planType = i;
                                reinitView();
                                found = true;
                                break;
                            }
                        }
                        // Searched only when standard has no match; if neither list matches, the
                        // default selection stays.
                        if (!found) {
                            prods = response.getData().getContent().getSenior();
                            for (int i = 0; i < prods.size(); i++) {
                                if (prods.get(i).getId() == packageId) {
                                    category = 1;
                                    planType = i;
                                    reinitView();
                                    break;
                                }
                            }
                        }
                    }
                    // Runs whether or not a plan was preselected, so the price always reflects the
                    // newly stored data.
                    updatePrice();
                }
            } catch (Exception e) {
                getPlanListErrorListener.onErrorResponse(e.toString());
            }
        }
    };

    private FirstCamproCoreRequest.ErrorResponseListener getPlanListErrorListener = new FirstCamproCoreRequest.ErrorResponseListener() {

        @Override
        public void onErrorResponse(String errorResponse) {
            showToast(R.string.pageLoadFail);
        }
    };

    /**
     * Closes the progress dialog before parsing so it is gone even if parsing throws. Result code
     * 110 counts as success; any other code, or a null response, shows the failure dialog.
     */
    private FirstCamproCoreRequest.SuccessResponseListener paymentAddSuccessListener = new FirstCamproCoreRequest.SuccessResponseListener() {

        @Override
        public void onResponse(String stringSuccessResponse) {
            try {
                dismissProgressDialog();
                HomePagePaymentAddResponse response = JsonUtils.fromJson(stringSuccessResponse, HomePagePaymentAddResponse.class);
                if (null != response && response.getResultCode() == 110) {
                    showPaySuccess();
                } else {
                    showPayFailed();
                }
            } catch (Exception e) {
                // Parse errors reuse the error path, which dismisses the dialog again and shows
                // the error toast.
                paymentErrorListener.onErrorResponse(getString(R.string.home_page_subscription_plans_pay_error));
            }
        }
    };

    private FirstCamproCoreRequest.ErrorResponseListener paymentErrorListener = new FirstCamproCoreRequest.ErrorResponseListener() {

        @Override
        public void onErrorResponse(String stringErrorResponse) {
            dismissProgressDialog();
            showPayError();
        }
    };

    /**
     * After the success dialog is clicked, it flags the home page for refresh, sets RESULT_OK and
     * closes through the base class's clickLeft.
     */
    private void showPaySuccess() {
        showAlertDialog(R.string.home_page_subscription_plans_pay_success, new OnClickListener() {

            @Override
            public void onClick(int i) {
                HomePageConfig.setShouldRefresh(true);
                setResult(RESULT_OK);
                SubscriptionPlansUml3StorageActivity.super.clickLeft();
            }
        });
    }

    private void showPayFailed() {
        showAlertDialog(R.string.home_page_subscription_plans_pay_failed);
    }

    private void showPayError() {
        showToast(R.string.home_page_subscription_plans_pay_error);
    }

    /**
     * Standard shows 6 and senior shows 12 with one string, while free shows 10 with another. If
     * no category is checked, the text is set to null.
     */
    private void updateViewHistory() {
        String tvPhotoViewHistory = null;
        if (binding.rbCategoryStandard.isChecked()) {
            tvPhotoViewHistory = getString(R.string.home_page_subscription_plans_photo_view_history_value, 6);
        } else if (binding.rbCategorySenior.isChecked()) {
            tvPhotoViewHistory = getString(R.string.home_page_subscription_plans_photo_view_history_value, 12);
        }else if(binding.rbCategoryFree.isChecked()){
            tvPhotoViewHistory = getString(R.string.home_page_subscription_plans_photo_view_history_value_2, 10);
        }
        binding.tvPhotoViewHistory.setText(tvPhotoViewHistory);
    }

    /**
     * Maps the checked period to a fixed list position (monthly 0, quarterly 1, annually 2), so
     * each category list needs at least three entries. For example, senior with annually checked
     * reads getSenior().get(2). Free leaves item null.
     */
    private void updatePrice() {
        HomePageGetPlanListResponse.Item item = null;
        if (null != planData) {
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
            } else if (binding.rbCategoryFree.isChecked()) {
            }
        }
        planItem = item;
        // Tax tips appear only when a plan is priced; the else branch hides them again.
        binding.taxtips.setVisibility(View.VISIBLE);
        if (null != planItem) {
            // Formatted to two decimals with the default locale, so 9.5 shows as 9.50 or 9,50
            // depending on device settings.
            binding.tvListPrice.setText(String.format("%.2f", planItem.getDiscountPrice()));
            // The original price is shown with a strike-through only when it is positive, next to
            // the discount price.
            if (planItem.getCostPrice() > 0) {
                binding.tvListPriceNoDiscount.setText(getString(R.string.home_page_subscription_plans_list_price_unit) + String.format("%.2f", planItem.getCostPrice()));
                binding.tvListPriceNoDiscount.setVisibility(View.VISIBLE);
                binding.tvListPriceNoDiscount.getPaint().setFlags(binding.tvListPriceNoDiscount.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                binding.tvListPriceNoDiscount.setVisibility(View.GONE);
            }
        } else {
            // With no plan, for example while free is selected, the price reads 0.00 and the
            // extras are hidden.
            binding.tvListPrice.setText(String.format("%.2f", 0d));
            binding.tvListPriceNoDiscount.setVisibility(View.GONE);
            binding.taxtips.setVisibility(View.GONE);
        }
    }

    /**
     * Period buttons fall to the default case and only trigger a reprice. Category buttons also
     * refresh controls and history text.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_category_free:
                updateViews(true);
                updateViewHistory();
                break;
            case R.id.rb_category_standard:
            case R.id.rb_category_senior:
                updateViews(false);
                updateViewHistory();
                break;
            default:
                break;
        }
        updatePrice();
    }

    /**
     * Keeps the two payment checkboxes mutually exclusive. updateViews(false) then shows only the
     * pay button for the chosen method.
     */
    public void onPaymentMethodSelected(int type) {
        switch (type) {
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
            default:
                break;
        }
    }

    /**
     * Shows the Stripe notice first and opens the Stripe screen from its dismiss callback. Unlike
     * the PayPal path, this one also passes the binding id.
     */
    public void onPayWithStrip() {
        TwoButtonAlertDialog dlg = TwoButtonAlertDialog.createTwoButton(this);
        dlg.setMsg(getString( R.string.stripetips));
        dlg.setOnDissmiss(new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {
            @Override
            public void onDismiss() {
                if (null != planItem) {
                    SubscriptionPlansPayWithStripActivity.openActivityForResult(SubscriptionPlansUml3StorageActivity.this, REQUEST_CODE_PAYMENT_FOR_STRIP, imei, planItem.getId(), planItem.getPackageType(), planItem.getIntervalType(), planItem.getDiscountPrice(),bindingId);
                }
            }
        });
        dlg.setOnCancle(null);
        dlg.show();
    }

    /**
     * Starts PayPal with the current plan's details. Reporting the payment to the server happens
     * later in onActivityResult.
     */
    public void onPayWithPaypal() {
        if (null != planItem) {
            SubscriptionPlansPayWithPaypalActivity.openActivityForRresult(this, imei, planItem.getId(),planItem.getPlanName(), planItem.getPackageType(), planItem.getIntervalType(), planItem.getDiscountPrice(), REQUEST_CODE_PAYMENT_FOR_PAYPAL);
        }
    }

    /**
     * Used for the free option; it closes without setting a result, unlike showPaySuccess.
     */
    public void onConfirmClicked() {
        clickLeft();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The PayPal branch reads the order id from the returned intent without checking
        // resultCode. Stripe only acts on RESULT_OK.
        switch (requestCode) {
            case REQUEST_CODE_PAYMENT_FOR_PAYPAL:
                String orderId = data.getStringExtra(SubscriptionPlansPayWithPaypalActivity.KEY_ORDER_ID);
                // Fall back to the IMEI as the order id when none is returned
                orderId = TextUtils.isEmpty(orderId) ? imei : orderId;

                // A nonzero binding id continues an existing binding with just the order id. Zero
                // adds a new payment using the plan fields from planItem.
                if(bindingId != 0) {
                    showProgressDialog();
                    FirstCamproRequest.paymentContinue(this, imei, orderId,bindingId, paymentAddSuccessListener, paymentErrorListener);
                }else {
                    showProgressDialog();
                    FirstCamproRequest.paymentAdd(this, imei, orderId, planItem.getId(), planItem.getPackageType(), planItem.getIntervalType(), planItem.getDiscountPrice(), paymentAddSuccessListener, paymentErrorListener);

                }
                break;


            case REQUEST_CODE_PAYMENT_FOR_STRIP:
                // Stripe reports nothing to the server here; on RESULT_OK it goes straight to the
                // success dialog, and other codes leave the screen unchanged.
                if (resultCode == RESULT_OK) {
                    showPaySuccess();
                }
                break;
        }
    }
}
