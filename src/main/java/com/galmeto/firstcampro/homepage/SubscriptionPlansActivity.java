/*
 * Shows subscription plans for the device given by the imei extra and lets the user pick a
 * category (standard, senior, or an optional free one) and a billing period, then hands the chosen
 * plan to a card or PayPal payment screen. initData reads the launch extras, sets the default
 * selection and requests the plan list. The success listener stores the returned content, moves
 * the radio selection onto the plan matching packageId, and calls updatePrice. Radio changes flow
 * through onCheckedChanged into updateViews, updateViewHistory and updatePrice, which keeps
 * planItem in step with the checked buttons. Payment screens report back through onActivityResult,
 * where the PayPal route registers the payment with the server and the card route needs only
 * RESULT_OK.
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
import com.galmeto.firstcampro.databinding.HomePageActivitySubscriptionPlansBinding;
import com.galmeto.firstcampro.utils.exception.util.JsonUtils;
import com.galmeto.firstcampro.widget.TwoButtonAlertDialog;

import java.util.List;

public class SubscriptionPlansActivity extends Base2Activity<HomePageActivitySubscriptionPlansBinding, Base2ViewModel> implements RadioGroup.OnCheckedChangeListener {

    /**
     * Each extra key is prefixed with this class's simple name, e.g.
     * SubscriptionPlansActivity_args_key_title.
     */
    public static final String ARGS_KEY_TITLE = SubscriptionPlansActivity.class.getSimpleName() + "_args_key_title";
    public static final String ARGS_KEY_IMEI = SubscriptionPlansActivity.class.getSimpleName() + "_args_key_imei";
    public static final String ARGS_KEY_SHOW_FREE = SubscriptionPlansActivity.class.getSimpleName() + "_args_key_show_free";
    public static final String ARGS_KEY_FIXED = SubscriptionPlansActivity.class.getSimpleName() + "_args_key_fixed";
    public static final String ARGS_KEY_PACKAGE_ID = SubscriptionPlansActivity.class.getSimpleName() + "_args_key_package_id";
    public static final String ARGS_KEY_BINDING_ID = SubscriptionPlansActivity.class.getSimpleName() + "_args_key_binding_id";

    /**
     * Values accepted by onPaymentMethodSelected; any other value is ignored there.
     */
    public static final int PAYMENT_CREDIT_CARD = 0;
    public static final int PAYMENT_PAYPAL = 1;

    /**
     * Request codes that tell onActivityResult which payment screen has returned.
     */
    private static final int REQUEST_CODE_PAYMENT_FOR_PAYPAL = 1;
    private static final int REQUEST_CODE_PAYMENT_FOR_STRIP = 2;

    private String imei;
    private boolean showFree;
    private boolean fixed;
    private int packageId;//当前package id ，需要选中
    private int bindingId; // 当前 bindingId；


    private int category;    // 0: standard, 1: senior
    private int planType;    // 0: monthly, 1: quarterly, 2: annually
    /**
     * Full plan content from the server; null until the plan list loads, and while null
     * updatePrice shows a price of 0.00.
     */
    private HomePageGetPlanListResponse.Content planData;
    /**
     * Plan matching the checked buttons, recomputed by updatePrice; null for the free category or
     * before data loads, and both pay actions do nothing while it is null.
     */
    private HomePageGetPlanListResponse.Item planItem;

    /**
     * Opens the screen with no title, the free option shown, selection not fixed and no package
     * preselected.
     */
    public static void openActivityForResult(Activity activity, int requestCode, String imei) {
        openActivityForResult(activity, requestCode, null, imei, true,false,0);
    }

    /**
     * Puts no bindingId extra, so initData reads 0 and a PayPal result is later sent through
     * paymentAdd rather than paymentContinue.
     */
    public static void openActivityForResult(Activity activity, int requestCode, String title, String imei, boolean showFree,boolean fixed,int packageId) {
        Intent intent = new Intent(activity, SubscriptionPlansActivity.class);
        intent.putExtra(ARGS_KEY_TITLE, title);
        intent.putExtra(ARGS_KEY_IMEI, imei);
        intent.putExtra(ARGS_KEY_SHOW_FREE, showFree);
        intent.putExtra(ARGS_KEY_FIXED,fixed);
        intent.putExtra(ARGS_KEY_PACKAGE_ID,packageId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same extras as the Activity overload, but the result is delivered to the fragment.
     */
    public static void openActivityForResult(Fragment fragment, int requestCode, String title, String imei, boolean showFree,boolean fixed,int packageId) {
        Intent intent = new Intent(fragment.getContext(), SubscriptionPlansActivity.class);
        intent.putExtra(ARGS_KEY_TITLE, title);
        intent.putExtra(ARGS_KEY_IMEI, imei);
        intent.putExtra(ARGS_KEY_SHOW_FREE, showFree);
        intent.putExtra(ARGS_KEY_FIXED,fixed);
        intent.putExtra(ARGS_KEY_PACKAGE_ID,packageId);
        fragment.startActivityForResult(intent, requestCode);
    }


    /**
     * The only launcher that passes bindingId; a nonzero value makes a completed PayPal payment go
     * through paymentContinue.
     */
    public static void openActivityForResult(Fragment fragment, int requestCode, String title, String imei, boolean showFree,boolean fixed,int packageId,int bindingId) {
        Intent intent = new Intent(fragment.getContext(), SubscriptionPlansActivity.class);
        intent.putExtra(ARGS_KEY_TITLE, title);
        intent.putExtra(ARGS_KEY_IMEI, imei);
        intent.putExtra(ARGS_KEY_SHOW_FREE, showFree);
        intent.putExtra(ARGS_KEY_FIXED,fixed);
        intent.putExtra(ARGS_KEY_PACKAGE_ID,packageId);
        intent.putExtra(ARGS_KEY_BINDING_ID,bindingId);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Parses the plan list and, when a packageId was passed, uses the matching item's list index
     * as planType. Example: a match at index 2 of the senior list gives category 1 and planType 2,
     * so reinitView checks Senior and Annually; a match at index 3 or higher fits no case in
     * reinitView and leaves the buttons as they were.
     */
    private FirstCamproCoreRequest.SuccessResponseListener getPlanListSuccessListener = (response) -> {
        try {
            HomePageGetPlanListResponse result = JsonUtils.fromJson(response, HomePageGetPlanListResponse.class);
            if (result != null && result.isSuccess()) {
                planData = result.getData().getContent();
                // packageId 0, the default when the extra is absent, skips preselection entirely.
                if(packageId>0){
                    boolean found=false;
                    List<HomePageGetPlanListResponse.Item> standardList = result.getData().getContent().getStandard();
                    for (int i = 0; i < standardList.size(); i++) {
                        if (standardList.get(i).getId() == packageId) {
                            found=true;
                            category = 0;
                            planType = i;
                            reinitView();
                            break;
                        }
                    }
                    // The senior list is searched only when the standard list had no match.
                    if(!found){
                        List<HomePageGetPlanListResponse.Item> list2 = result.getData().getContent().getSenior();
                        for (int i = 0; i < list2.size(); i++) {
                            if (list2.get(i).getId() == packageId) {
                                category = 1;
                                planType = i;
                                reinitView();
                                break;
                            }
                        }
                    }
                }
                // Runs whether or not a match was found, so the price reflects whatever is now
                // checked.
                updatePrice();
            }
        } catch (Exception e) {
            // Any failure, including a parse error or a null list, ends in the same page-load
            // toast as a network error.
            this.getPlanListErrorListener.onErrorResponse(e.toString());
        }
    };

    /**
     * Closes the progress dialog before parsing, so it is gone whatever the outcome. Only a result
     * code of 110 counts as success; any other code or a null parse shows the failure dialog, and
     * an exception leads to the error toast.
     */
    private FirstCamproCoreRequest.SuccessResponseListener paymentAddSuccessListener = (response) -> {
        try {
            dismissProgressDialog();
            HomePagePaymentAddResponse result = JsonUtils.fromJson(response, HomePagePaymentAddResponse.class);
            if (result != null && result.getResultCode() == 110) {
                showPaySuccess();
            } else {
                showPayFailed();
            }
        } catch (Exception e) {
            this.paymentErrorListener.onErrorResponse(getString(R.string.home_page_subscription_plans_pay_error));
        }
    };

    /**
     * The error message is ignored; the user sees only a generic load-failure toast.
     */
    private FirstCamproCoreRequest.ErrorResponseListener getPlanListErrorListener = (message) -> {
        showToast(R.string.pageLoadFail);
    };

    /**
     * Closes the progress dialog opened in onActivityResult before reporting the error.
     */
    private FirstCamproCoreRequest.ErrorResponseListener paymentErrorListener = (message) -> {
        dismissProgressDialog();
        showPayError();
    };


    @Override
    protected Base2ViewModel generateViewModel() {
        return super.generateViewModel();
    }

    @Override
    protected void initView() {
        // The title may be null (the imei-only launcher passes null); a null or empty title falls
        // back to the default plans title.
        String title = getIntent().getStringExtra(ARGS_KEY_TITLE);
        super.init(TextUtils.isEmpty(title) ? getString(R.string.home_page_subscription_plans) : title, R.layout.layout_back_with_icon, 0);
        // Both groups share one listener, which acts on category IDs only but recomputes the price
        // for any change.
        binding.rgCategories.setOnCheckedChangeListener(this);
        binding.rgPlanTypes.setOnCheckedChangeListener(this);
        binding.setEventHandler(this);
    }

    @Override
    protected void initData() {
        // Get init data
        imei = getIntent().getStringExtra(ARGS_KEY_IMEI);
        // The free option is shown when the extra is missing.
        showFree = getIntent().getBooleanExtra(ARGS_KEY_SHOW_FREE, true);
        fixed = getIntent().getBooleanExtra(ARGS_KEY_FIXED,false);
        packageId = getIntent().getIntExtra(ARGS_KEY_PACKAGE_ID,0);
        bindingId = getIntent().getIntExtra(ARGS_KEY_BINDING_ID,0);

        // INVISIBLE rather than GONE keeps the free button's space in the layout.
        binding.rbCategoryFree.setVisibility(showFree ? View.VISIBLE : View.INVISIBLE);
        // Standard and Monthly are the default selection until plan data arrives and possibly
        // moves it.
        binding.rbCategoryStandard.setChecked(true);
        binding.rbPlanTypeMonthly.setChecked(true);
        // A fixed plan disables all options
        if (fixed) {
            binding.rbCategoryStandard.setEnabled(false);
            binding.rbCategorySenior.setEnabled(false);
            binding.rbCategoryFree.setEnabled(false);
            binding.rbPlanTypeMonthly.setEnabled(false);
            binding.rbPlanTypeQuarterly.setEnabled(false);
            binding.rbPlanTypeAnnually.setEnabled(false);
        } else {
            // A selection that is not fixed starts with every option enabled.
            binding.rbCategoryStandard.setEnabled(true);
            binding.rbCategorySenior.setEnabled(true);
            binding.rbCategoryFree.setEnabled(true);
            binding.rbPlanTypeMonthly.setEnabled(true);
            binding.rbPlanTypeQuarterly.setEnabled(true);
            binding.rbPlanTypeAnnually.setEnabled(true);
        }
        // The response is handled by getPlanListSuccessListener or getPlanListErrorListener above.
        FirstCamproRequest.getPlanList(this, getPlanListSuccessListener, getPlanListErrorListener);
    }

    /**
     * Greys out the period and payment options when the free category is chosen and swaps the pay
     * buttons for a single confirm button. Period buttons are left alone on a fixed screen so they
     * stay disabled; the payment options are not gated on fixed.
     */
    private void updateViews(boolean isFreeSelected) {
        // Update Payment Options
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

        // Update Pay button
        if (isFreeSelected) {
            binding.btnPayWithCard.setVisibility(View.GONE);
            binding.btnPayWithPaypal.setVisibility(View.GONE);
            binding.btnPayConfirm.setVisibility(View.VISIBLE);
        } else {
            // If neither payment checkbox is checked, no pay button is visible.
            binding.btnPayWithCard.setVisibility(binding.cbPaymentMethodCreditCard.isChecked() ? View.VISIBLE : View.GONE);
            binding.btnPayWithPaypal.setVisibility(binding.cbPaymentMethodPaypal.isChecked() ? View.VISIBLE : View.GONE);
            binding.btnPayConfirm.setVisibility(View.GONE);
        }
    }

    /**
     * Checks the buttons for category and planType and enables only the chosen ones, so a fixed
     * screen still shows its preselected options enabled while the rest stay disabled. Values
     * outside the listed cases leave the buttons unchanged, and the free button is never touched
     * here.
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
        }
    }


    /**
     * Only the dialog's click marks the home page for refresh, sets RESULT_OK and calls the base
     * class's clickLeft; the success state is not recorded before that click.
     */
    private void showPaySuccess() {
        showAlertDialog(R.string.home_page_subscription_plans_pay_success, new OnClickListener() {
            @Override
            public void onClick(int which) {
                HomePageConfig.setShouldRefresh(true);
                SubscriptionPlansActivity.this.setResult(RESULT_OK);
                SubscriptionPlansActivity.super.clickLeft();
            }
        });

    }

    /**
     * Shows the failure dialog without a click handler, so the user stays on this screen.
     */
    private void showPayFailed() {
        showAlertDialog(R.string.home_page_subscription_plans_pay_failed);
    }

    private void showPayError() {
        showToast(R.string.home_page_subscription_plans_pay_error);
    }

    /**
     * Standard and senior share one format string with arguments 6 and 12, and free uses a second
     * format with 10. If no category is checked, the text is set to null.
     */
    private void updateViewHistory() {
        String viewHistory = null;
        if (binding.rbCategoryStandard.isChecked()) {
            viewHistory = getString(R.string.home_page_subscription_plans_photo_view_history_value, 6);
        } else if (binding.rbCategorySenior.isChecked()) {
            viewHistory = getString(R.string.home_page_subscription_plans_photo_view_history_value, 12);
        } else if (binding.rbCategoryFree.isChecked()) {
            viewHistory = getString(R.string.home_page_subscription_plans_photo_view_history_value_2, 10);
        }
        binding.tvPhotoViewHistory.setText(viewHistory);
    }

    /**
     * Maps the period buttons to list indexes 0, 1 and 2 (monthly, quarterly, annually), so each
     * category list needs at least three entries in that order. Free or missing data leaves
     * planItem null.
     */
    private void updatePrice() {
        planItem = null;
        if (planData != null) {
            if (binding.rbCategoryStandard.isChecked()) {
                if (binding.rbPlanTypeMonthly.isChecked()) {
                    planItem = planData.getStandard().get(0);
                } else if (binding.rbPlanTypeQuarterly.isChecked()) {
                    planItem = planData.getStandard().get(1);
                } else if (binding.rbPlanTypeAnnually.isChecked()) {
                    planItem = planData.getStandard().get(2);
                }
            } else if (binding.rbCategorySenior.isChecked()) {
                if (binding.rbPlanTypeMonthly.isChecked()) {
                    planItem = planData.getSenior().get(0);
                } else if (binding.rbPlanTypeQuarterly.isChecked()) {
                    planItem = planData.getSenior().get(1);
                } else if (binding.rbPlanTypeAnnually.isChecked()) {
                    planItem = planData.getSenior().get(2);
                }
            } else if (binding.rbCategoryFree.isChecked()) {
            }
        }
        // The tax tips are shown by default and hidden again only when there is no plan.
        binding.taxtips.setVisibility(View.VISIBLE);
        if (planItem != null) {
            // String.format uses the default locale, e.g. a discount price of 9.9 becomes "9.90",
            // or "9,90" in a comma-decimal locale.
            binding.tvListPrice.setText(String.format("%.2f", planItem.getDiscountPrice()));
            // The original price is shown, struck through, only when it is positive.
            if (planItem.getCostPrice() > 0.0) {
                binding.tvListPriceNoDiscount.setText(getString(R.string.home_page_subscription_plans_list_price_unit) + String.format("%.2f", planItem.getCostPrice()));
                binding.tvListPriceNoDiscount.setVisibility(View.VISIBLE);
                // OR-ing with the current flags adds strike-through without clearing the other
                // paint flags.
                binding.tvListPriceNoDiscount.getPaint().setFlags(binding.tvListPriceNoDiscount.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                binding.tvListPriceNoDiscount.setVisibility(View.GONE);
            }
        } else {
            binding.tvListPrice.setText(String.format("%.2f", 0.0));
            binding.tvListPriceNoDiscount.setVisibility(View.GONE);
            binding.taxtips.setVisibility(View.GONE);
        }
    }

    /**
     * Period buttons hit the default case, but updatePrice still runs, so the price follows period
     * changes too.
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
     * The two checkboxes are kept mutually exclusive by hand, and updateViews(false) then shows
     * the pay button for whichever one is now checked.
     */
    public void onPaymentMethodSelected(int paymentMethod) {
        switch (paymentMethod) {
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
     * The card payment screen opens from the dialog's dismiss callback, and only when a plan is
     * selected. The cancel callback is set to null.
     */
    public void onPayWithStrip() {
        TwoButtonAlertDialog dialog = TwoButtonAlertDialog.createTwoButton(this);
        dialog.setMsg(getString(R.string.stripetips));
        dialog.setOnDissmiss(new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {
            @Override
            public void onDismiss() {
                if (planItem != null) {
                    SubscriptionPlansPayWithStripActivity.openActivityForResult(SubscriptionPlansActivity.this, REQUEST_CODE_PAYMENT_FOR_STRIP, imei, planItem.getId(), planItem.getPackageType(), planItem.getIntervalType(), planItem.getDiscountPrice(),bindingId);
                }

            }
        });
        dialog.setOnCancle(null);
        dialog.show();


    }

    /**
     * Passes the plan name, which the card route does not, and no bindingId.
     */
    public void onPayWithPaypal() {
        if (planItem != null) {
            SubscriptionPlansPayWithPaypalActivity.openActivityForRresult(this, imei, planItem.getId(), planItem.getPlanName(), planItem.getPackageType(), planItem.getIntervalType(), planItem.getDiscountPrice(), REQUEST_CODE_PAYMENT_FOR_PAYPAL);
        }
    }

    /**
     * Used for the free option: leaves through clickLeft without setting a result or refreshing
     * the home page.
     */
    public void onConfirmClicked() {
        clickLeft();
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.home_page_activity_subscription_plans;
    }

    /**
     * The PayPal branch runs on any result code and falls back to imei as the order id when none
     * is returned. A nonzero bindingId continues an existing binding through paymentContinue;
     * otherwise paymentAdd sends the selected plan's fields. Both report to
     * paymentAddSuccessListener. The card branch shows success only on RESULT_OK and otherwise
     * does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PAYMENT_FOR_PAYPAL) {
            String orderId = data.getStringExtra(SubscriptionPlansPayWithPaypalActivity.KEY_ORDER_ID);
            if(TextUtils.isEmpty(orderId)){
                orderId=imei;
            }
            if(bindingId!=0){
                showProgressDialog();
                FirstCamproRequest.paymentContinue(this, imei, orderId, bindingId,paymentAddSuccessListener, paymentErrorListener);
            }else {
                showProgressDialog();
                FirstCamproRequest.paymentAdd(this, imei, orderId, planItem.getId(), planItem.getPackageType(), planItem.getIntervalType(), planItem.getDiscountPrice(), paymentAddSuccessListener, paymentErrorListener);
            }

        } else if (requestCode == REQUEST_CODE_PAYMENT_FOR_STRIP) {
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
