/*
 * Server reply carrying a list of Tag entries under data.content, alongside the BaseResponseBean
 * envelope fields.
 */
package com.galmeto.firstcampro.bean;

import java.util.List;

public class TagList extends BaseResponseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Tag> content;

        public List<Tag> getContent() {
            return content;
        }
    }
}
