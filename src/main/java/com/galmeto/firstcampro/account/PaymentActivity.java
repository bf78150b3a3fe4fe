/*
 * Loads the account's payment methods and lists them. When the screen is created, it sets the
 * layout, injects the list view and requests the payment list. The success listener parses the
 * JSON reply with Gson and gives the returned entries to a PaymentAdapter on the list view. A
 * reply marked unsuccessful is passed to the error listener, which shows the message as a toast.
 */
package com.galmeto.firstcampro.account;

import android.os.Bundle;
import android.widget.ListView;

import com.google.gson.Gson;
import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.api.FirstCamproRequest;
import com.galmeto.firstcampro.bean.Payment;
import com.galmeto.firstcampro.bean.PaymentList;
import com.galmeto.firstcampro.utils.UovBaseUtils;
import com.galmeto.firstcampro.widget.PaymentAdapter;

import java.util.List;

/**
 * 〈付款方式〉
 * 
 */
public class PaymentActivity extends BaseActivity {

    @ViewInject(R.id.lv_payment)
    private ListView mLvPayment;

    /**
     * 成功响应获取支付方式的监听
     */
    private FirstCamproCoreRequest.SuccessResponseListener successGetPaymentListListener = new FirstCamproCoreRequest.SuccessResponseListener() {

        @Override
        public void onResponse(String data) {

            // The reply is parsed into a PaymentList, whose success flag chooses between filling
            // the list and showing the error.
            PaymentList response = new Gson().fromJson(data, PaymentList.class);
            if (response.isSuccess()) {
                List<Payment> payments = response.getData().getContent();
                // When the content is null or empty, no adapter is set, so the list stays blank
                // and no message is shown.
                if (payments != null && payments.size() > 0) {
                    PaymentAdapter paymentAdapter = new PaymentAdapter(PaymentActivity.this, payments);
                    mLvPayment.setAdapter(paymentAdapter);
                }
            } else {
                // This routes a server-side failure through the same toast used for a failed
                // request.
                errorGetPaymentListListener.onErrorResponse(response.getResultMsg());
            }
        }
    };

    /**
     * 错误响应获取支付方式的监听
     */
    private FirstCamproCoreRequest.ErrorResponseListener errorGetPaymentListListener = new FirstCamproCoreRequest.ErrorResponseListener() {

        @Override
        public void onErrorResponse(String msg) {
            showToast(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_layout);
        UovBaseUtils.inject(this);
        // A zero right-layout id gives the title bar no right-hand button.
        super.init(getResources().getString(R.string.payment), R.layout.layout_back_with_icon, 0);
        getData();
    }

    private void getData() {
        FirstCamproRequest.getPayments(this, successGetPaymentListListener, errorGetPaymentListListener);
    }
}
