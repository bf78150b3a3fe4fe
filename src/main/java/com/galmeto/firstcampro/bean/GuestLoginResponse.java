/*
 * Reply of a guest login: the envelope plus data.content, whose Content carries the session token,
 * name, days and expirytime texts and the upgradeApp flag.
 */
package com.galmeto.firstcampro.bean;

import java.io.Serializable;

public class GuestLoginResponse extends BaseResponseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Data and Content implement Serializable, so with the Serializable envelope the whole reply
     * can be serialized; their fields are only Strings and an int.
     */
    public static class Data implements Serializable {
        private Content content;

        public Content getContent() {
            return content;
        }
    }

    public static class Content implements Serializable {
        private String token;
        private String days;
        private String expirytime;
        private String name;
        /**
         * upgradeApp is an int and reads 0 when never set, so 0 cannot be told apart from a
         * missing value.
         */
        private int upgradeApp;

        public String getToken() {
            return token;
        }

        public String getDays() {
            return days;
        }

        public String getExpirytime() {
            return expirytime;
        }

        public String getName() {
            return name;
        }

        public int getUpgradeApp() {
            return upgradeApp;
        }
    }
}
