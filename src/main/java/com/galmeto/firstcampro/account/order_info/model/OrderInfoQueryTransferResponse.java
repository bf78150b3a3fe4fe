/*
 * Holds a transfer-query reply: the current camera's name, subscription and days left, plus the
 * candidate cameras in data.content, each read by field name.
 */
package com.galmeto.firstcampro.account.order_info.model;

import com.galmeto.firstcampro.bean.BaseResponseBean;

import java.util.List;

public class OrderInfoQueryTransferResponse extends BaseResponseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * content lists the cameras the plan can move to.
     */
    public static class Data {
        private String cameraName;
        private String subscription;
        /**
         * A plain int, so an absent key reads as 0 and cannot be told from zero days, unlike the
         * boxed count of the flow-transfer reply.
         */
        private int leftOverDays;
        private List<Content> content;

        public String getCameraName() {
            return cameraName;
        }

        public String getSubscription() {
            return subscription;
        }

        public int getLeftOverDays() {
            return leftOverDays;
        }

        public List<Content> getContent() {
            return content;
        }
    }

    public static class Content {
        private String cameraName;
        private int cameraId;

        public String getCameraName() {
            return cameraName;
        }

        public int getCameraId() {
            return cameraId;
        }
    }
}
