/*
 * Shows one order's details. When the screen is created, it reads the order id passed in the
 * launching Intent under "Id" and requests that order from the server. The success listener parses
 * the reply with Gson and fills the text views from the first returned order. A reply marked
 * unsuccessful is routed to the error listener, which shows the server message as a toast, just as
 * a failed request does. The layout must be set and views injected before the request is started,
 * because the callbacks write straight into the injected views.
 */
package com.galmeto.firstcampro.account;

import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.Gson;
import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.api.FirstCamproRequest;
import com.galmeto.firstcampro.bean.OrderDetail;
import com.galmeto.firstcampro.bean.OrderDetailParse;
import com.galmeto.firstcampro.utils.UovBaseUtils;

/**
 * 〈订单详情〉
 * 
 */
public class OrderDetailActivity extends BaseActivity {

    @ViewInject(R.id.tv_amount_due_text)
    private TextView mTvAmountDue;

    @ViewInject(R.id.tv_billing_address)
    private TextView mTvBillingAddress;

    @ViewInject(R.id.tv_camera_name)
    private TextView mTvCameraName;

    @ViewInject(R.id.tv_email_support)
    private TextView mTvEmialSupport;

    @ViewInject(R.id.tv_imei_number)
    private TextView mTvImeiNumber;

    @ViewInject(R.id.tv_location)
    private TextView mTvLocation;

    @ViewInject(R.id.tv_monthly_plan_text)
    private TextView mTvMonthlyPlan;

    @ViewInject(R.id.tv_order_id)
    private TextView mTvOrderID;

    @ViewInject(R.id.tv_order_time)
    private TextView mTvOrderTime;

    @ViewInject(R.id.tv_part_number)
    private TextView mTvPartNumber;

    @ViewInject(R.id.tv_payment_term)
    private TextView mTvPaymentTerm;

    @ViewInject(R.id.tv_phone_number)
    private TextView mTvPhoneNumber;

    @ViewInject(R.id.tv_phone_support)
    private TextView mTvPhoneSupport;

    @ViewInject(R.id.tv_purchased_text)
    private TextView mTvPurchased;

    @ViewInject(R.id.tv_serial_number)
    private TextView mTvSerialNumber;

    @ViewInject(R.id.tv_website)
    private TextView mTvWebsite;

    /**
     * 成功响应的监听
     */
    private FirstCamproCoreRequest.SuccessResponseListener successGetOrderDetailListener = new FirstCamproCoreRequest.SuccessResponseListener() {

        @Override
        public void onResponse(String data) {
            // The raw JSON string is parsed into the wrapper bean, whose success flag decides
            // which branch runs.
            OrderDetailParse response = new Gson().fromJson(data, OrderDetailParse.class);
            if (response.isSuccess()) {
                // This expects the content list to hold at least one order, and only the first
                // entry is shown.
                OrderDetail orderDetail = response.getData().getContent().get(0);
                bindData(orderDetail);
            } else {
                // A reply the server marks as failed reuses the error listener, so failed requests
                // and rejected ones both end in the same toast.
                errorGetOrderDetailListener.onErrorResponse(response.getResultMsg());
            }
        }
    };

    /**
     * 错误响应的监听
     */
    private FirstCamproCoreRequest.ErrorResponseListener errorGetOrderDetailListener = new FirstCamproCoreRequest.ErrorResponseListener() {

        @Override
        public void onErrorResponse(String msg) {
            showToast(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail_layout);
        UovBaseUtils.inject(this);
        // The title comes from a string resource, with a back icon on the left and an email icon
        // button on the right.
        super.init(getResources().getString(R.string.order), R.layout.layout_back_with_icon,
                R.layout.layout_right_button_with_icon_email);
        // This must come after injection, since the success callback writes to the injected text
        // views.
        getData();
    }

    /**
     * The right-hand email icon has no action on this screen.
     */
    @Override
    protected void clickRight() {

    }

    private void getData() {
        // A missing extra gives null here, and that null is passed on to the request unchanged.
        String orderId = getIntent().getStringExtra("Id");
        FirstCamproRequest.getOrderDetail(this, orderId, successGetOrderDetailListener, errorGetOrderDetailListener);
    }

    private void bindData(OrderDetail ad) {
        // A null order leaves every field at its layout default.
        if (ad == null) {
            return;
        }
        mTvOrderID.setText(ad.getNo());
        // The order date loses its last four characters before display; for example, a
        // 23-character value shows its first 19. A null date shows the literal text "null".
        mTvOrderTime.setText(ad.getOrderdate() == null ? "null" : ad.getOrderdate().substring(0,
                (ad.getOrderdate().toString()).length() - 4));
        // Each formatted field fills a placeholder in a localized template with the value from the
        // order.
        mTvCameraName.setText(String.format(getResources().getString(R.string.order_detail_name_camera),
                ad.getCameraname()));
        mTvImeiNumber.setText(String.format(getResources().getString(R.string.order_detail_imei_number), ad.getImei()));
        mTvPartNumber.setText(String.format(getResources().getString(R.string.order_detail_imei_number),
                ad.getPackagename()));
        mTvSerialNumber.setText(String.format(getResources().getString(R.string.order_detail_imei_number),
                ad.getPackagename()));
        mTvMonthlyPlan.setText("null");
        mTvAmountDue.setText(ad.getCost());
        mTvPurchased.setText(ad.getPurchasingdate());
        mTvPaymentTerm.setText(ad.getBankname());
        mTvBillingAddress.setText(ad.getBillingaddress());
        mTvPhoneNumber.setText(ad.getPhone());
        mTvLocation.setText(ad.getCompany_addr());
        mTvEmialSupport.setText(ad.getCompany_support_email());
        mTvPhoneSupport.setText(ad.getCompany_phone());
        mTvWebsite.setText(ad.getCompany_website());
    }
}
