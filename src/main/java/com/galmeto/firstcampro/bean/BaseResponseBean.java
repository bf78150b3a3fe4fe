package com.galmeto.firstcampro.bean;

import java.io.Serializable;

/**
 * Envelope of every server reply: {"resultCode":0,"resultMsg":"...","msgKey":"..."}.
 * Subclasses add the "data" member. resultCode 0 means success.
 */
public class BaseResponseBean implements Serializable {
    private int resultCode;
    private String resultMsg;
    private String msgKey;

    public boolean isSuccess() {
        return resultCode == 0;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public String getMsgKey() {
        return msgKey;
    }
}
