/*
 * Envelope whose data.content holds one RouterParameter; data and content need null checks before
 * use.
 */
package com.galmeto.firstcampro.bean;

public class RouterParameterList extends BaseResponseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private RouterParameter content;

        public RouterParameter getContent() {
            return content;
        }
    }
}
