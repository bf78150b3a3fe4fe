package com.galmeto.firstcampro.bean;

import java.util.List;

public class InquiryContent extends BaseResponseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * content holds the inquiry itself as its first entry; reply holds the answers.
     */
    public static class Data {
        private List<InquiryBase> content;
        private List<InquiryReply> reply;

        public List<InquiryBase> getContent() {
            return content;
        }

        public List<InquiryReply> getReply() {
            return reply;
        }
    }
}
