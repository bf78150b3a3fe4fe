package com.galmeto.firstcampro.bean;

/**
 * Reply of a file upload; data.content.url is where the file was stored.
 */
public class UrlContent extends BaseResponseBean {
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
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
