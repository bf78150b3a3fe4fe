/*
 * Login reply: data carries the session token, the account's email, name, uid and type, plus the
 * upgradeApp flag.
 */
package com.galmeto.firstcampro.bean;

import java.io.Serializable;

public class LoginResponse extends BaseResponseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Unlike GuestLoginResponse, these fields sit directly in data with no content level; Data is
     * Serializable so it can be serialized with the envelope.
     */
    public static class Data implements Serializable {
        private String token;
        private String email;
        private String name;
        private String uid;
        private String type;
        /**
         * upgradeApp is an int and reads 0 when unset.
         */
        private int upgradeApp;

        public String getToken() {
            return token;
        }

        public String getEmail() {
            return email;
        }

        public String getName() {
            return name;
        }

        public String getUid() {
            return uid;
        }

        public String getType() {
            return type;
        }

        public int getUpgradeApp() {
            return upgradeApp;
        }
    }
}
