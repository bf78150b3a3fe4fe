/*
 * Holds one order row for a recycler list, together with static helpers that bind the row to a
 * TextView. Each action helper searches the operations string for a token (pay_now, transfer,
 * refund, renew or choose_a_plan) and shows the view when the token is found, otherwise hides it.
 * The fee and HQ helpers show a "+"-prefixed value or hide the view, while showCameraName only
 * sets text. Every helper does nothing when the entity is null, leaving the view as it was.
 */
package com.galmeto.firstcampro.bean;

import android.view.View;
import android.widget.TextView;

import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.application.widget.recycler.UovRecyclerItemEntity;

public class OrderListBean extends UovRecyclerItemEntity {

    /**
     * Ids, quota and prices are primitives, so a value that was never set reads as 0 rather than
     * null.
     */
    private int productId;
    private int quota;
    private int packageId;
    private String packageName;
    private String orderType;
    private String createTime;
    private String cameraName;
    /**
     * cameraName and cameraCode are the two values that showCameraName joins into the camera
     * label.
     */
    private String cameraCode;
    private String activationFee;
    private int cameraId;

    /**
     * When freeHq or buyHq is null, showFreeHq or showBuyHq hides its view; otherwise the helper
     * shows the OrderHq's name description.
     */
    private OrderHq freeHq;
    private OrderHq buyHq;
    private String statusStr;
    private String opType;
    /**
     * The action helpers search this with contains(), so one string can enable several actions:
     * for example "pay_now,renew" shows both the pay-now and renew views. Matching is by
     * substring, so a token only has to appear somewhere in the text.
     */
    private String operations;
    private String validInterval;
    private String validPeriod;
    private int bindingId;
    /**
     * Prices are doubles with no rounding here, so any display formatting is up to the caller.
     */
    private double price;
    private double packagePrice;
    private double activePrice;
    private double inflatedPrice;

    public double getPackagePrice() {
        return packagePrice;
    }

    public void setPackagePrice(double packagePrice) {
        this.packagePrice = packagePrice;
    }

    public double getActivePrice() {
        return activePrice;
    }

    public void setActivePrice(double activePrice) {
        this.activePrice = activePrice;
    }

    public double getInflatedPrice() {
        return inflatedPrice;
    }

    public void setInflatedPrice(double inflatedPrice) {
        this.inflatedPrice = inflatedPrice;
    }

    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public int getCameraId() {
        return cameraId;
    }

    public void setCameraId(int cameraId) {
        this.cameraId = cameraId;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getActivationFee() {
        return activationFee;
    }

    public void setActivationFee(String activationFee) {
        this.activationFee = activationFee;
    }

    public int getBindingId() {
        return bindingId;
    }

    public void setBindingId(int bindingId) {
        this.bindingId = bindingId;
    }

    public OrderHq getBuyHq() {
        return buyHq;
    }

    public void setBuyHq(OrderHq buyHq) {
        this.buyHq = buyHq;
    }

    public String getCameraCode() {
        return cameraCode;
    }

    public void setCameraCode(String cameraCode) {
        this.cameraCode = cameraCode;
    }

    public String getCameraName() {
        return cameraName;
    }

    public void setCameraName(String cameraName) {
        this.cameraName = cameraName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public OrderHq getFreeHq() {
        return freeHq;
    }

    public void setFreeHq(OrderHq freeHq) {
        this.freeHq = freeHq;
    }

    public String getOpType() {
        return opType;
    }

    public void setOpType(String opType) {
        this.opType = opType;
    }

    public String getOperations() {
        return operations;
    }

    public void setOperations(String operations) {
        this.operations = operations;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getQuota() {
        return quota;
    }

    public void setQuota(int quota) {
        this.quota = quota;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public String getValidInterval() {
        return validInterval;
    }

    public void setValidInterval(String validInterval) {
        this.validInterval = validInterval;
    }

    public String getValidPeriod() {
        return validPeriod;
    }

    public void setValidPeriod(String validPeriod) {
        this.validPeriod = validPeriod;
    }

    /**
     * 是否显示立即充值
     *
     * @param itemView
     * @param entity
     */
    public static void showPayNow(TextView itemView, OrderListBean entity) {
        // A null entity leaves the view untouched, so it keeps whatever visibility and text it
        // already had.
        if (entity != null) {
            // Null operations hides the view. For example, operations "refund|pay_now" contains
            // "pay_now", so the view becomes VISIBLE.
            if (entity.getOperations() != null && entity.getOperations().contains("pay_now")) {
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
            }
        }
    }

    public static void showActivityFee(TextView itemView, OrderListBean entity) {
        if (entity != null) {

            // A null or empty fee hides the view; for example, fee "9.99" is shown as "+9.99".
            if (entity.getActivationFee() != null && !entity.getActivationFee().equals("")) {
                itemView.setVisibility(View.VISIBLE);
                itemView.setText("+" + entity.getActivationFee());

            } else {
                itemView.setVisibility(View.GONE);
            }
        }

    }

    public static void showFreeHq(TextView itemView, OrderListBean entity) {
        if (entity != null) {
            if (entity.getFreeHq() != null) {
                itemView.setVisibility(View.VISIBLE);
                // The text is "+" followed by whatever getNameDesc() returns; only a null freeHq
                // hides the view.
                itemView.setText("+" + entity.getFreeHq().getNameDesc());

            } else {
                itemView.setVisibility(View.GONE);
            }
        }

    }

    public static void showBuyHq(TextView itemView, OrderListBean entity) {
        if (entity != null) {
            if (entity.getBuyHq() != null) {
                itemView.setVisibility(View.VISIBLE);
                // Same rule as showFreeHq but for buyHq: a non-null value shows "+" plus its name
                // description, and null hides the view.
                itemView.setText("+" + entity.getBuyHq().getNameDesc());
            } else {
                itemView.setVisibility(View.GONE);
            }
        }
    }

    public static void showCameraName(TextView itemView, OrderListBean entity) {
        if (entity != null) {
            // Builds name + "(" + the imeiString resource + code + ")". For example, name "Cam1"
            // and code "8601" give "Cam1(" + label + "8601)". A null name or code is joined in as
            // the text "null", and visibility is never changed.
            itemView.setText(entity.getCameraName() + "(" + itemView.getContext().getString(R.string.imeiString) + entity.getCameraCode() + ")");
        }
    }

    /**
     * 是否显示转移套餐
     *
     * @param itemView
     * @param entity
     */
    public static void showTransferPackage(TextView itemView, OrderListBean entity) {
        if (entity != null) {
            // Shows the view when operations contains "transfer" and hides it otherwise, including
            // when operations is null.
            if (entity.getOperations() != null && entity.getOperations().contains("transfer")) {
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 是否显示退款
     *
     * @param itemView
     * @param entity
     */
    public static void showRefund(TextView itemView, OrderListBean entity) {
        if (entity != null) {
            // Same contains() rule, with the token "refund".
            if (entity.getOperations() != null && entity.getOperations().contains("refund")) {
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 是否显示续费
     *
     * @param itemView
     * @param entity
     */
    public static void showRenew(TextView itemView, OrderListBean entity) {
        if (entity != null) {
            // Same contains() rule, with the token "renew".
            if (entity.getOperations() != null && entity.getOperations().contains("renew")) {
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 是否选择套餐
     *
     * @param itemView
     * @param entity
     */
    public static void showChoosePlan(TextView itemView, OrderListBean entity) {
        if (entity != null) {
            // Same contains() rule, with the token "choose_a_plan". For example, operations of
            // just "choose_a_plan" shows only this view among the action helpers.
            if (entity.getOperations() != null && entity.getOperations().contains("choose_a_plan")) {
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
            }
        }
    }

}
