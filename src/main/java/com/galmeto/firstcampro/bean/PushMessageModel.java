package com.galmeto.firstcampro.bean;

/**
 * Push extras; "p" holds a PushMsgList as a JSON string.
 */
public class PushMessageModel {
    private String p;

    public String getP() {
        return p;
    }
}
