/*
 * Envelope whose data.content lists Inquiry rows; data and content need null checks before use.
 */
package com.galmeto.firstcampro.bean;

import java.util.List;

public class InquiryList extends BaseResponseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Inquiry> content;

        public List<Inquiry> getContent() {
            return content;
        }
    }
}
