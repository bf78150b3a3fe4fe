/*
 * Envelope whose data.content lists Payment cards; data and content need null checks before use.
 */
package com.galmeto.firstcampro.bean;

import java.util.List;

public class PaymentList extends BaseResponseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Payment> content;

        public List<Payment> getContent() {
            return content;
        }
    }
}
