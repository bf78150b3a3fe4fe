/*
 * Carries home page data on top of BaseResponseBean: a camera total, a list of Camera objects and
 * a list of PushMsg messages, nested in a static Data class.
 */
package com.galmeto.firstcampro.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomePageData extends BaseResponseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        /**
         * Stored separately from camList, so it need not equal camList.size().
         */
        private int camTotal;
        /**
         * Gson binds this field to the lowercase JSON key "camlist", while the Java name stays
         * camList.
         */
        @SerializedName(value = "camlist")
        private List<Camera> camList;
        private List<PushMsg> message;

        public int getCamTotal() {
            return camTotal;
        }

        public void setCamTotal(int camTotal) {
            this.camTotal = camTotal;
        }

        public List<Camera> getCamList() {
            return camList;
        }

        public void setCamList(List<Camera> camList) {
            this.camList = camList;
        }

        public List<PushMsg> getMessage() {
            return message;
        }

        public void setMessage(List<PushMsg> message) {
            this.message = message;
        }
    }
}
