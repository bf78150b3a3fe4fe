/*
 * Envelope whose data.content lists Message entries; data and content need null checks before use.
 */
package com.galmeto.firstcampro.bean;

import java.util.List;

public class MessageList extends BaseResponseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Message> content;

        public List<Message> getContent() {
            return content;
        }
    }
}
