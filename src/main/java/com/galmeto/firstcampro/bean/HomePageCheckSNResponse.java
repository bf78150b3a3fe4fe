/*
 * Reply of a serial-number check: the envelope plus data.content, whose resultFlag and cameraType
 * are both kept as text.
 */
package com.galmeto.firstcampro.bean;

public class HomePageCheckSNResponse extends BaseResponseBean {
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
        /**
         * resultFlag is a String, so compare it with equals on text, not as a number.
         */
        private String resultFlag;
        private String cameraType;

        public String getResultFlag() {
            return resultFlag;
        }

        public String getCameraType() {
            return cameraType;
        }
    }
}
