/*
 * Envelope whose data.camlist carries a list of Device entries; nothing initializes data or
 * camlist, so callers must null-check both.
 */
package com.galmeto.firstcampro.bean;

import java.util.List;

public class DevicesList extends BaseResponseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Device> camlist;

        public List<Device> getCamlist() {
            return camlist;
        }
    }
}
