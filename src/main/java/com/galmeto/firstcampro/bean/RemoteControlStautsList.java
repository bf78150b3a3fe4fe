/*
 * Envelope whose data.content holds one RemoteControlStatus; data and content need null checks
 * before use.
 */
package com.galmeto.firstcampro.bean;

public class RemoteControlStautsList extends BaseResponseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private RemoteControlStatus content;

        public RemoteControlStatus getContent() {
            return content;
        }
    }
}
