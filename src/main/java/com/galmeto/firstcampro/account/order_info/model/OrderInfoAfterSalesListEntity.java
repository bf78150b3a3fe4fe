/*
 * Holds one after-sales list row and provides static helpers that write its values into TextViews.
 * The helpers branch only on status, so setStatus must be called before binding. Status 3 selects
 * the transfer label, the transferred-out device info and the completed text. Any other status
 * shows the refund label and the regular device info. Each helper does nothing when the entity is
 * null, so a reused view keeps whatever it showed before.
 */
package com.galmeto.firstcampro.account.order_info.model;

import android.widget.TextView;

import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.application.widget.recycler.UovRecyclerItemEntity;

public class OrderInfoAfterSalesListEntity extends UovRecyclerItemEntity {
    private String packageName;             //套餐名
    private String cameraInfo;              //设备信息
    private String cameraInfoTransferedOut; //设备信息(转移)
    private String cost;                    //费用
    private String createDate;              //申请时间
    /**
     * This is the only field all three display helpers read, and 3 is the only value they treat as
     * a transfer.
     */
    private int status;                     //服务状态

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getCameraInfo() {
        return cameraInfo;
    }

    public void setCameraInfo(String cameraInfo) {
        this.cameraInfo = cameraInfo;
    }

    public String getCameraInfoTransferedOut() {
        return cameraInfoTransferedOut;
    }

    public void setCameraInfoTransferedOut(String cameraInfoTransferedOut) {
        this.cameraInfoTransferedOut = cameraInfoTransferedOut;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    //设置售后状态显示
    public static void showAfterSaleType(TextView textView, OrderInfoAfterSalesListEntity entity) {
        // Any status other than 3 falls into the refund label, including 0 or an unlisted code;
        // for example status 5 shows the refund type.
        if (entity != null) {
            if (entity.getStatus() != 3) {
                textView.setText(R.string.order_info_list_item_after_sale_type_refund);
            } else {
                textView.setText(R.string.order_info_list_item_after_sale_type_transfer);
            }
        }
    }

    //设置 设备信息 显示
    public static void showCameraInfo(TextView textView, OrderInfoAfterSalesListEntity entity) {
        if (entity != null) {
            // This is the same status-3 test as showAfterSaleType, so the type label and the
            // device info stay consistent. A status-3 row shows the transferred-out info even when
            // cameraInfo is also set.
            if (entity.getStatus() == 3) {
                textView.setText(entity.getCameraInfoTransferedOut());
            } else {
                textView.setText(entity.getCameraInfo());
            }
        }
    }

    //设置 售后服务状态 显示
    public static void showServiceStatus(TextView textView, OrderInfoAfterSalesListEntity entity) {
        if (entity != null) {
            // Only 3, 5 and 6 set text. Any other status, for example 4, leaves the TextView
            // unchanged, so it can keep a status string from an earlier binding.
            switch (entity.getStatus()) {
                case 3:
                    textView.setText(R.string.order_info_list_item_service_status_completed);
                    break;
                case 5:
                    textView.setText(R.string.order_info_list_item_service_status_refund_processing);
                    break;
                case 6:
                    textView.setText(R.string.order_info_list_item_service_status_refund_successful);
                    break;
            }
        }
    }

}
