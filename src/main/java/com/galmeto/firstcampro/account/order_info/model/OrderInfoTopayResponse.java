/*
 * Each annotated field is read only under the reply key named in its SerializedName. The Java
 * names can change freely, but the annotation values must follow the server's keys. Unannotated
 * fields such as saleId, packageId and paymentStatus are read under their own names.
 */
package com.galmeto.firstcampro.account.order_info.model;

import com.galmeto.firstcampro.bean.BaseResponseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The to-pay tab's page of orderInfo/getList, the all-list's request, read under the names that
 * reply uses.
 */
public class OrderInfoTopayResponse extends BaseResponseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * The page of orders from the reply's orderList; null if the key is absent.
         */
        @SerializedName("orderList")
        private List<ContentItem> content;
        /**
         * Read from totalRecords; it counts all records, so it can exceed content.size() when the
         * reply holds one page.
         */
        @SerializedName("totalRecords")
        private int total;

        public List<ContentItem> getContent() {
            return content;
        }

        public int getTotal() {
            return total;
        }
    }

    public static class ContentItem {
        private String saleId;
        /**
         * Reply key price; a double keeps fractions, and an absent key gives 0.0.
         */
        @SerializedName("price")
        private double costPrice;
        private int packageId;
        @SerializedName("cameraCode")
        private String imei;
        private String packageName;
        private int bindingId;
        @SerializedName("cameraName")
        private String deviceName;
        private int paymentStatus;
        /**
         * Kept as the reply's createTime text, without parsing.
         */
        @SerializedName("createTime")
        private String payDate;
        private int paymentType;

        public String getSaleId() {
            return saleId;
        }

        public double getCostPrice() {
            return costPrice;
        }

        public int getPackageId() {
            return packageId;
        }

        public String getImei() {
            return imei;
        }

        public String getPackageName() {
            return packageName;
        }

        public int getBindingId() {
            return bindingId;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public int getPaymentStatus() {
            return paymentStatus;
        }

        public String getPayDate() {
            return payDate;
        }

        public int getPaymentType() {
            return paymentType;
        }
    }
}
