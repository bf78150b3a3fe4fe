/*
 * Server reply whose data holds a list of PhotoInfo entries and, under total, the number of photos
 * and videos, both kept as text.
 */
package com.galmeto.firstcampro.bean;

import java.util.List;

public class SuperViewData extends BaseResponseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<PhotoInfo> content;
        private Total total;

        public List<PhotoInfo> getContent() {
            return content;
        }

        public Total getTotal() {
            return total;
        }
    }

    /**
     * Both counts are held as strings, not numbers.
     */
    public static class Total {
        private String photo;
        private String video;

        public String getPhoto() {
            return photo;
        }

        public String getVideo() {
            return video;
        }
    }
}
