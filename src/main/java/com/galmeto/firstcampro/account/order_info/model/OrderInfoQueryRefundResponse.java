/*
 * Holds a refund-query reply whose data gives the month, refund amount, pay type, leftover quota
 * and sale id, each read by its field name.
 */
package com.galmeto.firstcampro.account.order_info.model;

import com.galmeto.firstcampro.bean.BaseResponseBean;

public class OrderInfoQueryRefundResponse extends BaseResponseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private int month;
        /**
         * A double, so an amount such as 12.5 keeps its fraction; an absent key reads as 0.0.
         */
        private double refundCost;
        private String payType;
        private int leftOverQuota;
        private String saleId;

        public int getMonth() {
            return month;
        }

        public double getRefundCost() {
            return refundCost;
        }

        public String getPayType() {
            return payType;
        }

        public int getLeftOverQuota() {
            return leftOverQuota;
        }

        public String getSaleId() {
            return saleId;
        }
    }
}
