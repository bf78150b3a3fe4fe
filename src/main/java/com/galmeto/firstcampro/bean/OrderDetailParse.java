/*
 * Envelope whose data.content is a list of OrderDetail; check the list is non-null and non-empty
 * before reading get(0).
 */
package com.galmeto.firstcampro.bean;

import java.util.List;

public class OrderDetailParse extends BaseResponseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<OrderDetail> content;

        public List<OrderDetail> getContent() {
            return content;
        }
    }
}
