/*
 * Holds one row of the full order list and offers static helpers that bind it to views.
 * paymentStatus drives the status text, its grey or black color, the cost color and the pay-now
 * button. returnStatus drives the transfer and refund buttons, and sourceImei decides whether the
 * transfer-info block shows. Each helper is a no-op for a null entity, so the caller must reset
 * the view in that case. The helpers do not depend on one another and can be called in any order
 * once the fields are set.
 */
package com.galmeto.firstcampro.account.order_info.model;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.application.widget.recycler.UovRecyclerItemEntity;

public class OrderInfoAllListEntity extends UovRecyclerItemEntity {
    private String saleId;              //订单id
    /**
     * This value is passed straight to the cost format string, so how it is rounded on screen
     * depends on that resource's format specifier.
     */
    private double costPrice;           //费用
    private int packageId;              //套餐id
    private String imei;                //IMEI
    private String packageName;         //套餐名
    private int bindingId;              //订单状态。0:待转移，1:待支付,2:已退款,3:已消失
    private String deviceName;          //设备型号
    /**
     * The helpers read the codes -2, -1, 0, 1, 2, 4, 5 and 6. Code 3 has no branch and ends up in
     * the empty-text case of showPayStatus.
     */
    private int paymentStatus;          //支付状态
    private String payDate;             //购买时间
    private int paymentType;            //0:首次购买，1:续费;2:服务期内立即续费;3:服务期外立即续费;4:转移商品立即购买
    /**
     * showTransferInfo checks only this field, and a null or empty value hides the transfer-info
     * view.
     */
    private String sourceImei;          //源IMEI
    private String sourceDeviceName;    //源设备型号
    /**
     * A value of 3 turns on both the transfer and the refund button, because showTransferPackage
     * accepts 1 or 3 and showRefund accepts 2 or 3.
     */
    private int returnStatus;           //退款状态。0:都不是，1:可转移，2:可续费退款，3:可转移退款

    public String getSaleId() {
        return saleId;
    }

    public void setSaleId(String saleId) {
        this.saleId = saleId;
    }

    public double getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(double costPrice) {
        this.costPrice = costPrice;
    }

    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getBindingId() {
        return bindingId;
    }

    public void setBindingId(int bindingId) {
        this.bindingId = bindingId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(int paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getPayDate() {
        return payDate;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public String getSourceImei() {
        return sourceImei;
    }

    public void setSourceImei(String sourceImei) {
        this.sourceImei = sourceImei;
    }

    public String getSourceDeviceName() {
        return sourceDeviceName;
    }

    public void setSourceDeviceName(String sourceDeviceName) {
        this.sourceDeviceName = sourceDeviceName;
    }

    public int getReturnStatus() {
        return returnStatus;
    }

    public void setReturnStatus(int returnStatus) {
        this.returnStatus = returnStatus;
    }



    //设置 订单状态 显示
    public static void showPayStatus(TextView textView, OrderInfoAllListEntity entity) {
        if (entity != null) {
            // Grey (#999999) marks statuses -2, 2 and 6, and black marks the rest. showPayCost
            // repeats the same grey set, so both lists must change together to keep the status and
            // cost colors matching.
            if (entity.getPaymentStatus() == -2) {
                textView.setText(textView.getContext().getString(R.string.order_info_list_item_order_status_cancelled));
                textView.setTextColor(Color.parseColor("#999999"));
            } else if (entity.getPaymentStatus() == -1) {
                textView.setText(textView.getContext().getString(R.string.order_info_list_item_order_status_to_pay));
                textView.setTextColor(Color.parseColor("#000000"));
            } else if (entity.getPaymentStatus() == 0 || entity.getPaymentStatus() == 1) {
                textView.setText(textView.getContext().getString(R.string.order_info_list_item_order_status_in_use));
                textView.setTextColor(Color.parseColor("#000000"));
            } else if (entity.getPaymentStatus() == 2) {
                textView.setText(textView.getContext().getString(R.string.order_info_list_item_order_status_expired));
                textView.setTextColor(Color.parseColor("#999999"));
            } else if (entity.getPaymentStatus() == 4) {
                textView.setText(textView.getContext().getString(R.string.order_info_list_item_order_status_transferred));
                textView.setTextColor(Color.parseColor("#000000"));
            } else if (entity.getPaymentStatus() == 5) {
                textView.setText(textView.getContext().getString(R.string.order_info_list_item_order_status_refund_processing));
                textView.setTextColor(Color.parseColor("#000000"));
            } else if (entity.getPaymentStatus() == 6) {
                textView.setText(textView.getContext().getString(R.string.order_info_list_item_order_status_refund_successful));
                textView.setTextColor(Color.parseColor("#999999"));
            } else {
                // An unknown code, for example 3 or 7, clears the text but leaves the color from
                // the previous binding.
                textView.setText("");
            }
        }
    }

    //设置 费用 显示
    public static void showPayCost(TextView textView, OrderInfoAllListEntity entity) {
        if (entity != null) {
            // The cost goes through a string resource with costPrice as its format argument; a
            // value of 12.5 is boxed to a Double for Context.getString.
            textView.setText(textView.getContext().getString(R.string.order_info_list_item_order_cost, entity.getCostPrice()));
            // Any status outside -2, 2 and 6 gets black, including unknown codes, whereas
            // showPayStatus blanks the text for those codes.
            if (entity.getPaymentStatus() == -2
                    || entity.getPaymentStatus() == 2
                    || entity.getPaymentStatus() == 6) {
                textView.setTextColor(Color.parseColor("#999999"));
            } else {
                textView.setTextColor(Color.parseColor("#000000"));
            }
        }
    }

    //设置 立即支付 按钮显示
    public static void showPayNow(TextView textView, OrderInfoAllListEntity entity) {
        if (entity != null) {
            // Only -1 shows the pay-now button. Both branches set visibility, so a reused view
            // never keeps a visible button from a prior row.
            if (entity.getPaymentStatus() == -1) {
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }
        }
    }

    //设置 转移套餐 按钮显示
    public static void showTransferPackage(TextView textView, OrderInfoAllListEntity entity) {
        if (entity != null) {
            // Codes 1 and 3 show the transfer button. For example, returnStatus 2 hides it while
            // showRefund shows the refund button.
            if (entity.getReturnStatus() == 1
                    || entity.getReturnStatus() == 3) {
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }
        }
    }

    //设置 申请退款 按钮显示
    public static void showRefund(TextView textView, OrderInfoAllListEntity entity) {
        if (entity != null) {
            if (entity.getReturnStatus() == 2
                    || entity.getReturnStatus() == 3) {
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }
        }
    }

    //设置 转移信息 显示
    public static void showTransferInfo(View view, OrderInfoAllListEntity entity) {
        if (entity != null) {
            // TextUtils.isEmpty treats null and "" alike, so both hide the view.
            if (TextUtils.isEmpty(entity.getSourceImei())) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        }
    }
}
