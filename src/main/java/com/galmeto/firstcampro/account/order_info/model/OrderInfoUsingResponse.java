/*
 * Reads the same orderList and totalRecords keys as the to-pay reply, plus an unannotated
 * toPayTotal. Annotated fields are read only under their SerializedName keys: renaming the Java
 * field is fine, but the annotation text must match the reply.
 */
package com.galmeto.firstcampro.account.order_info.model;

import com.galmeto.firstcampro.bean.BaseResponseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The in-use tab's page of orderInfo/getList, the all-list's request, read under the names that
 * reply uses.
 */
public class OrderInfoUsingResponse extends BaseResponseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * total counts the plans in use; toPayTotal counts the orders still to pay.
     */
    public static class Data {
        @SerializedName("orderList")
        private List<ContentItem> content;
        @SerializedName("totalRecords")
        private int total;
        /**
         * Read under its own name; 0 when the reply omits it.
         */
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
        /**
         * A list of names, unlike the single packageName; null when the key is absent.
         */
        private List<String> createPackageNames;
        @SerializedName("cameraName")
        private String deviceName;
        @SerializedName("cameraCode")
        private String imei;
        /**
         * startDate and expireDate stay as the reply's text; nothing here parses them.
         */
        private String startDate;
        private String expireDate;
        /**
         * expirFlag and renewFlagIsShow are read under these exact spellings, so they must not be
         * corrected without adding a SerializedName.
         */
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
