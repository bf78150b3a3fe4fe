/*
 * Holds a reply whose data carries leftover counts and a list of candidate cameras, each field
 * read under the Java name it has here.
 */
package com.galmeto.firstcampro.account.order_info.model;

import com.galmeto.firstcampro.bean.BaseResponseBean;

import java.util.List;

public class OrderInfoQueryFlowTransferResponse extends BaseResponseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Boxed, unlike the other counts, so an absent key reads as null rather than 0; unboxing
         * it into an int throws on null.
         */
        private Integer leftOverDays;
        /**
         * Null when the reply has no candidateTargets key.
         */
        private List<Content> candidateTargets;
        private int leftOverQuota;
        private int leftOverPayHqPoints;

        public Integer getLeftOverDays() {
            return leftOverDays;
        }

        public List<Content> getCandidateTargets() {
            return candidateTargets;
        }

        public int getLeftOverQuota() {
            return leftOverQuota;
        }

        public int getLeftOverPayHqPoints() {
            return leftOverPayHqPoints;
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
