/*
 * Holds one row of the to-pay order list and binds it through three static helpers that all branch
 * on paymentStatus. Here, codes 0 and 1 render as in use, 2 as expired, 3 as to pay and 4 as
 * cancelled. This numbering differs from OrderInfoAllListEntity, where -1 means to pay and -2
 * means cancelled. Grey text marks 2 and 4, and only 3 shows the pay-now button. Each helper skips
 * a null entity, and each leaves any code outside 0 to 4 untouched.
 */
package com.galmeto.firstcampro.account.order_info.model;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.application.widget.recycler.UovRecyclerItemEntity;

public class OrderInfoTopayListEntity extends UovRecyclerItemEntity {
    private String saleId;              //订单id
    private double costPrice;           //费用
    private int packageId;              //套餐id
    private String imei;                //IMEI
    private String packageName;         //套餐名
    private int bindingId;              //订单状态。0:待转移，1:待支付,2:已退款,3:已消失
    private String deviceName;          //设备型号
    /**
     * Only the values 0 to 4 change any view. Another code, for example -1, leaves the text, color
     * and visibility as they were.
     */
    private int paymentStatus;          //支付状态
    private String payDate;             //购买时间
    private int paymentType;            //0:首次购买，1:续费;2:服务期内立即续费;3:服务期外立即续费;4:转移商品立即购买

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



    //设置 订单状态 显示
    public static void showPayStatus(TextView textView, OrderInfoTopayListEntity entity) {
        if (entity != null) {
            // Each branch sets the text and the color together so the pair always matches. No
            // branch covers other codes, so they keep the previous text and color.
            if (entity.getPaymentStatus() == 0 || entity.getPaymentStatus() == 1) {
                textView.setText(textView.getContext().getString(R.string.order_info_list_item_order_status_in_use));
                textView.setTextColor(Color.parseColor("#000000"));
            } else if (entity.getPaymentStatus() == 2) {
                textView.setText(textView.getContext().getString(R.string.order_info_list_item_order_status_expired));
                textView.setTextColor(Color.parseColor("#999999"));
            } else if (entity.getPaymentStatus() == 3) {
                textView.setText(textView.getContext().getString(R.string.order_info_list_item_order_status_to_pay));
                textView.setTextColor(Color.parseColor("#000000"));
            } else if (entity.getPaymentStatus() == 4) {
                textView.setText(textView.getContext().getString(R.string.order_info_list_item_order_status_cancelled));
                textView.setTextColor(Color.parseColor("#999999"));
            }
        }
    }

    //设置 费用 显示
    public static void showPayCost(TextView textView, OrderInfoTopayListEntity entity) {
        if (entity != null) {
            // The cost text is written for every non-null entity, but its color is updated only
            // for codes 0 to 4. For example, code 5 shows the new cost in whatever color the view
            // already had.
            textView.setText(textView.getContext().getString(R.string.order_info_list_item_order_cost, entity.getCostPrice()));
            // These colors mirror showPayStatus: black for 0, 1 and 3, and grey for 2 and 4.
            if (entity.getPaymentStatus() == 0 || entity.getPaymentStatus() == 1) {
                textView.setTextColor(Color.parseColor("#000000"));
            } else if (entity.getPaymentStatus() == 2) {
                textView.setTextColor(Color.parseColor("#999999"));
            } else if (entity.getPaymentStatus() == 3) {
                textView.setTextColor(Color.parseColor("#000000"));
            } else if (entity.getPaymentStatus() == 4) {
                textView.setTextColor(Color.parseColor("#999999"));
            }
        }
    }

    //设置 立即支付 按钮显示
    public static void showPayNow(TextView textView, OrderInfoTopayListEntity entity) {
        if (entity != null) {
            // The 0/1, 2 and 4 branches all hide the button, and only 3 shows it. An out-of-range
            // code sets nothing, so a view previously bound to a code-3 entity keeps its visible
            // button.
            if (entity.getPaymentStatus() == 0 || entity.getPaymentStatus() == 1) {
                textView.setVisibility(View.GONE);
            } else if (entity.getPaymentStatus() == 2) {
                textView.setVisibility(View.GONE);
            } else if (entity.getPaymentStatus() == 3) {
                textView.setVisibility(View.VISIBLE);
            } else if (entity.getPaymentStatus() == 4) {
                textView.setVisibility(View.GONE);
            }
        }
    }
}
