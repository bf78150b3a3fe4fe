/*
 * Body of a push notification: type, order id, title and message, Serializable as a whole.
 */
package com.galmeto.firstcampro.bean;

import java.io.Serializable;

public class PushBody implements Serializable {
    private String type;
    private String orderid;
    private String title;
    private String message;

    public String getType() {
        return type;
    }

    /**
     * type and orderid have setters but title and message do not, so only the first two can change
     * after the object is built.
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
