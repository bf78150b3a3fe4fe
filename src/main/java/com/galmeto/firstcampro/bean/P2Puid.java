/*
 * Envelope whose data carries a uid together with a user name and password, all as text.
 */
package com.galmeto.firstcampro.bean;

public class P2Puid extends BaseResponseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String uid;
        private String userName;
        /**
         * password is a plain String held in memory for as long as this object lives.
         */
        private String password;

        public String getUid() {
            return uid;
        }

        public String getUserName() {
            return userName;
        }

        public String getPassword() {
            return password;
        }
    }
}
