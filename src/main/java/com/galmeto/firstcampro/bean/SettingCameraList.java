/*
 * Envelope whose data.content lists SettingCamera entries; data and content need null checks
 * before use.
 */
package com.galmeto.firstcampro.bean;

import java.util.List;

public class SettingCameraList extends BaseResponseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<SettingCamera> content;

        public List<SettingCamera> getContent() {
            return content;
        }
    }
}
