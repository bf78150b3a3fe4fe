package com.galmeto.firstcampro.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of msg/list without a type: one item per message type (1 set message, 2 new picture,
 * 3 customer reply, 4 system) with its unread count and reminder flag.
 * {"resultCode":0,"data":{"content":[{"type":1,"count":2,"enable":"1"}, ...]}}
 */
public class NotReadMsgList extends BaseResponseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Item> content;

        public List<Item> getContent() {
            return content;
        }
    }

    public static class Item implements Serializable {
        private int type;
        private int count;
        private String enable;

        public int getType() {
            return type;
        }

        public int getCount() {
            return count;
        }

        public String getEnable() {
            return enable;
        }
    }
}
