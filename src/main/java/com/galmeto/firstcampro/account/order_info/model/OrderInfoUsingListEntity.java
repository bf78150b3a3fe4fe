/*
 * Holds one row of the in-use package list. showButton turns expiryFlag, status and
 * renewFlagIsShow into a single action button that is either choose-a-plan, renew or hidden.
 * Unlike the helpers of the other list entities, it also hides the button when the entity is null,
 * so a button never stays visible from an earlier binding.
 */
package com.galmeto.firstcampro.account.order_info.model;

import android.view.View;
import android.widget.TextView;

import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.application.widget.recycler.UovRecyclerItemEntity;

public class OrderInfoUsingListEntity extends UovRecyclerItemEntity {
    private String packageName;                     //套餐名
    private String purchasedPackageNames;           //已购套餐
    /**
     * This boolean is stored separately from purchasedPackageNames, and nothing in this class
     * derives one from the other.
     */
    private boolean showPurchasedPackageNames;      //已购套餐名显示
    private String cameraName;                      //设备型号
    private String cameraImei;                      //设备IMEI
    private String startDate;                       //服务期限(开始时间)
    private String expiryDate;                      //服务期限(结束时间)
    /**
     * showButton tests only the values 1 and 3, so 0 and 2 always lead to a hidden button.
     */
    private int expiryFlag;                         //套餐状态。0.包年（循环），1.包年（单次），2.包月（循环），3.包月（单次）
    /**
     * This flag is checked only for expiryFlag 1; the choose-plan case for flag 3 ignores it.
     */
    private int renewFlagIsShow;                    //续费flag。1:可以续费
    private int status;                             //状态。-1.未生效，0.使用中，1.已退款,2：已消失


    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPurchasedPackageNames() {
        return purchasedPackageNames;
    }

    public void setPurchasedPackageNames(String purchasedPackageNames) {
        this.purchasedPackageNames = purchasedPackageNames;
    }

    public boolean isShowPurchasedPackageNames() {
        return showPurchasedPackageNames;
    }

    public void setShowPurchasedPackageNames(boolean showPurchasedPackageNames) {
        this.showPurchasedPackageNames = showPurchasedPackageNames;
    }

    public String getCameraName() {
        return cameraName;
    }

    public void setCameraName(String cameraName) {
        this.cameraName = cameraName;
    }

    public String getCameraImei() {
        return cameraImei;
    }

    public void setCameraImei(String cameraImei) {
        this.cameraImei = cameraImei;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public int getExpiryFlag() {
        return expiryFlag;
    }

    public void setExpiryFlag(int expiryFlag) {
        this.expiryFlag = expiryFlag;
    }

    public int getRenewFlagIsShow() {
        return renewFlagIsShow;
    }

    public void setRenewFlagIsShow(int renewFlagIsShow) {
        this.renewFlagIsShow = renewFlagIsShow;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    //设置 选择套餐/续费 按钮显示
    public static void showButton(TextView textView, OrderInfoUsingListEntity entity) {
        if (entity != null) {
            // Flag 3 with status 0 is checked first and wins. For example, expiryFlag 3, status 0
            // and renewFlagIsShow 1 shows choose a plan, not renew.
            if (entity.getExpiryFlag() == 3 && entity.getStatus() == 0) {
                textView.setText(R.string.order_info_list_item_choose_a_plan);
                textView.setVisibility(View.VISIBLE);
            } else if (entity.getExpiryFlag() == 1 && entity.getStatus() == 0 && entity.getRenewFlagIsShow() == 1) {
                textView.setText(R.string.order_info_list_item_renew);
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }
        } else {
            // A null entity also hides the button, so nothing from a prior binding stays visible.
            textView.setVisibility(View.GONE);
        }
    }

}
