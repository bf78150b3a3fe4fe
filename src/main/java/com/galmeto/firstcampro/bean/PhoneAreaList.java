/*
 * Envelope whose data.content lists PhoneArea entries; data and content need null checks before
 * use.
 */
package com.galmeto.firstcampro.bean;

import java.util.List;

public class PhoneAreaList extends BaseResponseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<PhoneArea> content;

        public List<PhoneArea> getContent() {
            return content;
        }
    }
}
