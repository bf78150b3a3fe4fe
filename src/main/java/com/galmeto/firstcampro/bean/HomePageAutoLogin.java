/*
 * Auto-login reply carrying only data.upgradeApp, an int that reads 0 when left unset.
 */
package com.galmeto.firstcampro.bean;

public class HomePageAutoLogin extends BaseResponseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private int upgradeApp;

        public int getUpgradeApp() {
            return upgradeApp;
        }
    }
}
