package com.galmeto.firstcampro.bean;

import java.io.Serializable;

/**
 * Unread count of one message type; both values are numeric text.
 */
public class PushMsg implements Serializable {
    private String type;
    private String count;

    public String getType() {
        return type;
    }

    public String getCount() {
        return count;
    }
}
