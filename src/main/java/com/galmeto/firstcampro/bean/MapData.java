/*
 * Response bean extending BaseResponseBean whose Data payload carries a list of MapCamera entries
 * and a list of PushMsg entries.
 */
package com.galmeto.firstcampro.bean;

import java.util.List;

public class MapData extends BaseResponseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Both lists stay null until a setter or deserializer fills them, so callers must check for
     * null before iterating.
     */
    public static class Data {
        private List<MapCamera> camlist;
        private List<PushMsg> message;

        public List<PushMsg> getMessage() {
            return message;
        }

        public void setMessage(List<PushMsg> message) {
            this.message = message;
        }

        public List<MapCamera> getCamlist() {
            return camlist;
        }

        public void setCamlist(List<MapCamera> camlist) {
            this.camlist = camlist;
        }
    }
}
