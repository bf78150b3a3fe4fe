/*
 * Holds the after-sales list reply: a page of ContentItem rows in data.content, with data.total as
 * the full count. No field carries a SerializedName, so a Gson read matches each field to the
 * reply key of the same name, and renaming a field changes the key it is read from.
 */
package com.galmeto.firstcampro.account.order_info.model;

import com.galmeto.firstcampro.bean.BaseResponseBean;

import java.util.List;

public class OrderInfoAfterSalesResponse extends BaseResponseBean {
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
        private String packageName;
        private String cameraInfo;
        private String cameraInfoTransferedOut;
        private String cost;
        private String createDate;
        /**
         * Left at 0 when the reply has no status key.
         */
        private int status;

        public String getPackageName() {
            return packageName;
        }

        public String getCameraInfo() {
            return cameraInfo;
        }

        public String getCameraInfoTransferedOut() {
            return cameraInfoTransferedOut;
        }

        public String getCost() {
            return cost;
        }

        public String getCreateDate() {
            return createDate;
        }

        public int getStatus() {
            return status;
        }
    }
}
