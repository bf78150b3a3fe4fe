/*
 * Server reply carrying the selectable TimeZone entries under data.content, alongside the
 * BaseResponseBean envelope fields.
 */
package com.galmeto.firstcampro.bean;

import java.util.List;

public class TimeZoneList extends BaseResponseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<TimeZone> content;

        public List<TimeZone> getContent() {
            return content;
        }
    }
}
