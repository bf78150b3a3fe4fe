/*
 * Order-list reply: data.orderList holds OrderListBean rows and data.totalRecords a separate
 * count.
 */
package com.galmeto.firstcampro.bean;

import java.util.List;

public class OrderListResponse extends BaseResponseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<OrderListBean> orderList;
        /**
         * totalRecords is an int and reads 0 when unset, which looks the same as an empty result.
         */
        private int totalRecords;

        public List<OrderListBean> getOrderList() {
            return orderList;
        }

        public int getTotalRecords() {
            return totalRecords;
        }
    }
}
