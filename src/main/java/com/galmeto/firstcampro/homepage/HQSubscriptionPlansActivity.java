/*
 * Lists the HQ plans for one camera in a two-column grid, keeps a selected plan whose details fill
 * the page, and hands payment to a Strip or PayPal screen. initData reads the launch extras,
 * builds the adapter and requests the plan list. The success listener then fills hqPlans, picks
 * the selection, and refreshes the grid and the detail fields. hqPlans and selecthqPlans are
 * shared by the adapter, the click handler, updatePlanDetail and the payment methods, which all
 * read only the first selected entry. A nonzero bindingId locks the selection and sends PayPal
 * results through the continue request instead of a new order.
 */
package com.galmeto.firstcampro.homepage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.recyclerview.CommonAdapter;
import com.recyclerview.MultiItemTypeAdapter;
import com.recyclerview.base.ViewHolder;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.api.FirstCamproRequest;
import com.galmeto.firstcampro.application.Base2Activity;
import com.galmeto.firstcampro.application.Base2ViewModel;
import com.galmeto.firstcampro.application.widget.dialog.OnClickListener;
import com.galmeto.firstcampro.bean.HQBean;
import com.galmeto.firstcampro.bean.HQBeanResponse;
import com.galmeto.firstcampro.bean.HQPayResponse;
import com.galmeto.firstcampro.databinding.ActivityHqsubscriptionPlansBinding;
import com.galmeto.firstcampro.utils.exception.util.JsonUtils;
import com.galmeto.firstcampro.widget.TwoButtonAlertDialog;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

public class HQSubscriptionPlansActivity extends Base2Activity<ActivityHqsubscriptionPlansBinding, Base2ViewModel> implements RadioGroup.OnCheckedChangeListener {

    /**
     * 用于标题
     */
    public static final String ARGS_KEY_TITLE = HQSubscriptionPlansActivity.class.getSimpleName() + "_args_key_title";

    /**
     * Extra key for the IMEI; onActivityResult uses the IMEI as the order id when PayPal returns
     * none.
     */
    public static final String ARGS_KEY_IMEI = HQSubscriptionPlansActivity.class.getSimpleName() + "_args_key_imei";

    /**
     * Extra key for the binding id; a nonzero value locks plan selection and routes PayPal payment
     * to paymentHQContinue.
     */
    public static final String ARGS_KEY_BINDING_ID = HQSubscriptionPlansActivity.class.getSimpleName() + "_args_key_binding_id";

    /**
     * Option values that onPaymentMethodSelected switches on.
     */
    public static final int PAYMENT_CREDIT_CARD = 0;
    public static final int PAYMENT_PAYPAL = 1;

    /**
     * Request codes that onActivityResult uses to tell the PayPal result from the Strip result.
     */
    private static final int REQUEST_CODE_PAYMENT_FOR_PAYPAL = 1;
    private static final int REQUEST_CODE_PAYMENT_FOR_STRIP = 2;
    private String imei;
    private int bindingId;
    /**
     * Package id to preselect when the plan list arrives; 0 means no preference, so the first plan
     * is chosen.
     */
    private int mpackageid;
    private int cameraId;
    /**
     * The same list instance is handed to the adapter, so it must be changed in place and followed
     * by notifyDataSetChanged.
     */
    private List<HQBean> hqPlans = new ArrayList<>();
    private List<HQBean> selecthqPlans = new ArrayList<>();
    private CommonAdapter hqplanAdapter;
    /**
     * "#.00" keeps two decimals and an optional integer part, so 0.5 formats as ".50"; initData
     * forces '.' as the separator whatever the locale.
     */
    private DecimalFormat df = new DecimalFormat("#.00");

    /**
     * Parses the plan list. A failed or empty response leaves the current list and selection
     * untouched and shows nothing. A parse exception is passed to the error listener, which shows
     * the load-failure toast.
     */
    private FirstCamproCoreRequest.SuccessResponseListener getPlanListSuccessListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String responseString) {
            try {
                HQBeanResponse response = JsonUtils.fromJson(responseString, HQBeanResponse.class);
                if (response != null && response.isSuccess()) {
                    if (response.getData() != null && response.getData().size() > 0) {
                        // Cleared and refilled rather than reassigned, because the adapter holds
                        // this exact list.
                        hqPlans.clear();
                        hqPlans.addAll(response.getData());
                        selecthqPlans.clear();
                        for (int i = 0; i < response.getData().size(); i++) {
                            // Every plan whose id equals mpackageid is added, so duplicates of
                            // that id all end up selected; with mpackageid 0 nothing matches here.
                            if (mpackageid != 0) {
                                if (response.getData().get(i).getHqPackageId() == mpackageid) {
                                    selecthqPlans.add(response.getData().get(i));
                                }
                            }
                        }
                        // No match (for example mpackageid 0) falls back to the first plan, which
                        // exists because the data was checked to be non-empty.
                        if (selecthqPlans.size() == 0) {
                            selecthqPlans.add(hqPlans.get(0));
                        }
                        // The grid is redrawn before the detail fields so both reflect the new
                        // selection.
                        hqplanAdapter.notifyDataSetChanged();
                        updatePlanDetail();
                    }
                }
            } catch (Exception e) {
                getPlanListErrorListener.onErrorResponse(e.toString());
            }
        }
    };

    /**
     * Handles the server's answer to a PayPal payment request. A result code of 0 counts as
     * success and shows the server message, or the default text when it is empty; any other code
     * shows the failure alert.
     */
    private FirstCamproCoreRequest.SuccessResponseListener paymentAddSuccessListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String responseString) {
            try {
                // Dismissed first, so the progress dialog closes even if parsing throws below.
                dismissProgressDialog();
                HQPayResponse response = JsonUtils.fromJson(responseString, HQPayResponse.class);
                if (response != null && response.getResultCode() == 0) {
                    if (!TextUtils.isEmpty(response.getResultMsg())) {
                        showPaySuccess(response.getResultMsg());
                    } else {
                        showPaySuccess();
                    }
                } else {
                    showPayFailed();
                }
            } catch (Exception e) {
                paymentErrorListener.onErrorResponse(getString(R.string.home_page_subscription_plans_pay_error));
            }
        }
    };

    /**
     * Only shows a toast; the list is not requested again.
     */
    private FirstCamproCoreRequest.ErrorResponseListener getPlanListErrorListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String error) {
            showToast(R.string.pageLoadFail);
        }
    };


    /**
     * Closes the progress dialog opened before the payment request, then shows the error toast.
     */
    private FirstCamproCoreRequest.ErrorResponseListener paymentErrorListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String error) {
            dismissProgressDialog();
            showPayError();
        }
    };

    /**
     * Chooses which plan-list request initData sends: getRenewHQPlan when false,
     * getuml3RenewHQPlan when true.
     */
    private boolean isuml3;

    /**
     * A null title makes initView fall back to the default title string.
     */
    public static void openActivityForResult(Activity activity, int requestCode, String imei, int cameraId, boolean isuml3) {
        openActivityForResult(activity, requestCode, null, imei, cameraId, isuml3);
    }

    /**
     * No package id or binding id is sent, so both read as 0: the first plan is preselected and
     * selection stays unlocked.
     */
    public static void openActivityForResult(Activity activity, int requestCode, String title, String imei, int cameraId, boolean isuml3) {
        Intent intent = new Intent(activity, HQSubscriptionPlansActivity.class);
        intent.putExtra(ARGS_KEY_TITLE, title);
        intent.putExtra(ARGS_KEY_IMEI, imei);
        intent.putExtra("cameraId", cameraId);
        intent.putExtra("isuml3", isuml3);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Puts only the title and IMEI into the intent; the last three parameters are not passed on,
     * so cameraId reads as 0 and isuml3 as false.
     */
    public static void openActivityForResult(final Fragment fragment, int requestCode, String title, String imei, boolean unknown0, boolean unknown1, int unknown2) {
        Intent intent = new Intent(fragment.getContext(), HQSubscriptionPlansActivity.class);
        intent.putExtra(ARGS_KEY_TITLE, title);
        intent.putExtra(ARGS_KEY_IMEI, imei);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * The only launcher that passes the package id and binding id, enabling preselection and the
     * locked, continue-payment mode.
     */
    public static void openActivityForResult(final Fragment fragment, int requestCode, String title, String imei, int cameraId, int mpackageid, int bindingid, boolean isuml3) {
        Intent intent = new Intent(fragment.getContext(), HQSubscriptionPlansActivity.class);
        intent.putExtra(ARGS_KEY_TITLE, title);
        intent.putExtra(ARGS_KEY_IMEI, imei);
        intent.putExtra("cameraId", cameraId);
        intent.putExtra(ARGS_KEY_BINDING_ID, bindingid);
        intent.putExtra("isuml3", isuml3);
        intent.putExtra("packageid", mpackageid);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_hqsubscription_plans;
    }

    @Override
    protected Base2ViewModel generateViewModel() {
        return super.generateViewModel();
    }

    @Override
    protected void initView() {
        final String tmp = getIntent().getStringExtra(ARGS_KEY_TITLE);
        // An empty or missing title extra is replaced by the default title.
        final String title = TextUtils.isEmpty(tmp) ? getString(R.string.hqphoto) : tmp;
        binding.rgCategories.setLayoutManager(new GridLayoutManager(this, 2));
        super.init(title, R.layout.layout_back_with_icon, 0);
    }

    @Override
    protected void initData() {
        // The separator is set before any formatting so prices use '.' in every locale.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator('.');
        df.setDecimalFormatSymbols(symbols);

        // Missing int extras default to 0 and isuml3 to false, which selects the plain plan
        // request.
        imei = getIntent().getStringExtra(ARGS_KEY_IMEI);
        bindingId = getIntent().getIntExtra(ARGS_KEY_BINDING_ID, 0);
        mpackageid = getIntent().getIntExtra("packageid", 0);
        cameraId = getIntent().getIntExtra("cameraId", 0);
        isuml3 = getIntent().getBooleanExtra("isuml3", false);
        // Binds each cell from hqPlans by position rather than from the item argument. A selected
        // plan is drawn selected; when bindingId is nonzero, unselected plans are also disabled so
        // only the bound plan looks active.
        hqplanAdapter = new CommonAdapter(this, R.layout.plan_item, hqPlans) {

            @Override
            protected void convert(ViewHolder holder, Object item, int position) {
                holder.setText(R.id.name, hqPlans.get(position).getDesc());
                holder.setVisible(R.id.hot, false);
                if (selecthqPlans.contains(hqPlans.get(position))) {
                    holder.getConvertView().findViewById(R.id.name).setSelected(true);
                } else {
                    holder.getConvertView().findViewById(R.id.name).setSelected(false);
                    if (bindingId != 0) {
                        holder.getConvertView().findViewById(R.id.name).setEnabled(false);
                    }
                }
            }
        };
        // Taps are ignored when bindingId is nonzero. Tapping the plan that is already selected
        // does nothing; any other plan replaces the selection and refreshes the grid and details.
        hqplanAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (position >= 0 && position <= hqPlans.size()) {
                    if (bindingId != 0) {
                        return;
                    }
                    if (!selecthqPlans.contains(hqPlans.get(position))) {
                        selecthqPlans.clear();
                        selecthqPlans.add(hqPlans.get(position));
                        hqplanAdapter.notifyDataSetChanged();
                        updatePlanDetail();
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        binding.rgCategories.setAdapter(hqplanAdapter);
        binding.setEventHandler(this);
        // Disables the grid view itself as well when a binding id is present.
        if (this.bindingId != 0) {
            binding.rgCategories.setEnabled(false);
        }
        if (isuml3 == false) {
            FirstCamproRequest.getRenewHQPlan(this, cameraId, getPlanListSuccessListener, getPlanListErrorListener);
        } else {
            FirstCamproRequest.getuml3RenewHQPlan(this, cameraId, getPlanListSuccessListener, getPlanListErrorListener);
        }
    }

    /**
     * With disabled true both pay buttons are hidden and only the confirm button shows; otherwise
     * the pay button matching the checked payment method shows and confirm is hidden.
     */
    private void updateViews(boolean disabled) {
        binding.llayoutPaymentCreditCardContainer.setEnabled(!disabled);
        binding.cbPaymentMethodCreditCard.setEnabled(!disabled);
        binding.llayoutPaymentPaypalContainer.setEnabled(!disabled);
        binding.cbPaymentMethodPaypal.setEnabled(!disabled);
        binding.ivPaymentMethodPaypal.setImageResource(disabled ? R.drawable.home_page_payment_method_option_paypal_icon_disabled : R.drawable.home_page_payment_method_option_paypal_icon);

        if (disabled) {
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
     * On acknowledgement, sets the persisted home-page refresh flag, returns RESULT_OK to the
     * caller and leaves through clickLeft.
     */
    private void showPaySuccess() {
        showAlertDialog(R.string.home_page_subscription_plans_pay_success, new OnClickListener() {
            @Override
            public void onClick(int which) {
                HomePageConfig.setShouldRefresh(true);
                setResult(RESULT_OK);
                clickLeft();
            }
        });
    }

    /**
     * Same as showPaySuccess() but shows the server-supplied message text.
     */
    private void showPaySuccess(String ok) {
        showAlertDialog(ok, new OnClickListener() {
            @Override
            public void onClick(int which) {
                HomePageConfig.setShouldRefresh(true);
                setResult(RESULT_OK);
                clickLeft();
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
     * The free category disables payment and shows confirm; senior and standard enable payment.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_category_free:
                updateViews(true);
                break;
            case R.id.rb_category_senior:
            case R.id.rb_category_standard:
                updateViews(false);
                break;
            default:
                break;
        }
    }

    /**
     * Keeps the two method checkboxes exclusive, then updates which pay button is visible; other
     * values are ignored.
     */
    public void onPaymentMethodSelected(int option) {
        switch (option) {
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
     * Shows the Strip notice and opens the Strip screen once the dialog is dismissed; with no
     * selected plan it returns without opening it. The camera id is sent as a string, along with
     * the package id, price, binding id and point of the first selected plan.
     */
    public void onPayWithStrip() {

        TwoButtonAlertDialog twoButtonAlertDialog = TwoButtonAlertDialog.createTwoButton(this);
        twoButtonAlertDialog.setMsg(getString(R.string.stripetips));
        twoButtonAlertDialog.setOnDissmiss(new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {
            @Override
            public void onDismiss() {
                if (selecthqPlans == null || selecthqPlans.size() <= 0) {
                    return;
                }
                HQPlansPayWithStripActivity.openActivityForResult(HQSubscriptionPlansActivity.this, REQUEST_CODE_PAYMENT_FOR_STRIP, "" + cameraId, 0, selecthqPlans.get(0).getHqPackageId(), 0, selecthqPlans.get(0).getPrice(), bindingId, selecthqPlans.get(0).getPoint(), null);
            }
        });
        twoButtonAlertDialog.setOnCancle(null);
        twoButtonAlertDialog.show();
    }

    /**
     * Returns silently when no plan is selected; otherwise the plan price is passed twice as the
     * two amount arguments.
     */
    public void onPayWithPaypal() {
        if (selecthqPlans == null || selecthqPlans.size() <= 0) {
            return;
        }
        SubscriptionPlansPayWithPaypalActivity.openActivityFlowForRresult(this, imei, 0.0d, "", 0.0d, selecthqPlans.get(0).getPrice(), selecthqPlans.get(0).getPrice(), REQUEST_CODE_PAYMENT_FOR_PAYPAL);
    }

    /**
     * Confirm only closes the page, setting no result.
     */
    public void onConfirmClicked() {
        clickLeft();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The PayPal order id defaults to the IMEI when none comes back. A nonzero bindingId
        // continues the existing binding; otherwise a new payment is added using the camera id,
        // the selected plan's package id and point, and the total price text currently shown.
        if (requestCode == REQUEST_CODE_PAYMENT_FOR_PAYPAL) {// PayWithPaypal
            String orderId = data.getStringExtra(SubscriptionPlansPayWithPaypalActivity.KEY_ORDER_ID);
            orderId = TextUtils.isEmpty(orderId) ? imei : orderId;
            if (this.bindingId != 0) {
                showProgressDialog();
                FirstCamproRequest.paymentHQContinue(HQSubscriptionPlansActivity.this, "paypal", null, null, orderId, bindingId, paymentAddSuccessListener, paymentErrorListener);
            } else {
                showProgressDialog();
                FirstCamproRequest.paymentHQAdd(HQSubscriptionPlansActivity.this, cameraId, null, selecthqPlans.get(0).getHqPackageId(), "paypal", null, null, orderId, binding.totalprice.getText().toString(), selecthqPlans.get(0).getPoint(), paymentAddSuccessListener, paymentErrorListener);
            }
        } else if (requestCode == REQUEST_CODE_PAYMENT_FOR_STRIP) {// PayWithStrip
            // The Strip result is acted on only for RESULT_OK, showing its "message" extra or the
            // default success text.
            if (resultCode == RESULT_OK) {
                String ok = data.getStringExtra("message");
                if (!TextUtils.isEmpty(ok)) {
                    showPaySuccess(ok);
                } else {
                    showPaySuccess();
                }
            }
        }
    }

    @Override
    protected boolean userDefaultStatusBar() {
        return true;
    }

    /**
     * Shows the first selected plan, turning each "<br/>" into a newline. The same price goes into
     * the list price and into the total price, which paymentHQAdd sends for PayPal. With no
     * selection the fields are emptied, except the total price.
     */
    public void updatePlanDetail() {
        if (selecthqPlans.size() > 0) {
            binding.photocs.setText(selecthqPlans.get(0).getPhoto().replace("<br/>", "\n"));
            binding.validity.setText(selecthqPlans.get(0).getValidity());
            binding.rules.setText(selecthqPlans.get(0).getRules().replace("<br/>", "\n"));
            binding.tvListPrice.setText(selecthqPlans.get(0).getPrice() + "");
            binding.totalprice.setText(selecthqPlans.get(0).getPrice() + "");
        } else {
            binding.photocs.setText("");
            binding.validity.setText("");
            binding.rules.setText("");
            binding.tvListPrice.setText("");
        }
    }
}
