package com.galmeto.firstcampro.account.order_info.model;

import com.galmeto.firstcampro.bean.BaseResponseBean;

import java.util.List;

public class OrderInfoTopayResponse extends BaseResponseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<ContentItem> content;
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
        private double costPrice;
        private int packageId;
        private String imei;
        private String packageName;
        private int bindingId;
        private String deviceName;
        private int paymentStatus;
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
