package com.galmeto.firstcampro.account.order_info.model;

import com.galmeto.firstcampro.bean.BaseResponseBean;

import java.util.List;

public class OrderInfoUsingResponse extends BaseResponseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * total counts the plans in use; toPayTotal counts the orders still to pay.
     */
    public static class Data {
        private List<ContentItem> content;
        private int total;
        private int toPayTotal;

        public List<ContentItem> getContent() {
            return content;
        }

        public int getTotal() {
            return total;
        }

        public int getToPayTotal() {
            return toPayTotal;
        }
    }

    public static class ContentItem {
        private String packageName;
        private List<String> createPackageNames;
        private String deviceName;
        private String imei;
        private String startDate;
        private String expireDate;
        private int expirFlag;
        private int renewFlagIsShow;
        private int status;

        public String getPackageName() {
            return packageName;
        }

        public List<String> getCreatePackageNames() {
            return createPackageNames;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getImei() {
            return imei;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getExpireDate() {
            return expireDate;
        }

        public int getExpirFlag() {
            return expirFlag;
        }

        public int getRenewFlagIsShow() {
            return renewFlagIsShow;
        }

        public int getStatus() {
            return status;
        }
    }
}
