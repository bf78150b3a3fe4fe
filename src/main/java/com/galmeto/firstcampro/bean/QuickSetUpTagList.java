package com.galmeto.firstcampro.bean;

/**
 * Reply of an add call; data.content carries the id the server gave the new item.
 */
public class QuickSetUpTagList extends BaseResponseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private Content content;

        public Content getContent() {
            return content;
        }
    }

    public static class Content {
        private String id;

        public String getId() {
            return id;
        }
    }
}
