package com.galmeto.firstcampro.bean;

import java.util.List;

public class HomePagePhotoList extends BaseResponseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<HomePagePhoto> content;
        private Total total;

        public List<HomePagePhoto> getContent() {
            return content;
        }

        public Total getTotal() {
            return total;
        }
    }

    /**
     * total counts all photos of the camera, count only the requested kind (today or history).
     */
    public static class Total {
        private String count;
        private String total;

        public String getCount() {
            return count;
        }

        public String getTotal() {
            return total;
        }
    }
}
