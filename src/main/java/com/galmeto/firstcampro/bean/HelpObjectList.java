/*
 * Envelope whose data.content lists HelpContent entries; nothing initializes data or the list, so
 * both may be null.
 */
package com.galmeto.firstcampro.bean;

import java.util.List;

public class HelpObjectList extends BaseResponseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<HelpContent> content;

        public List<HelpContent> getContent() {
            return content;
        }
    }
}
