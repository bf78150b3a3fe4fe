/*
 * Extends BaseResponseBean with one ActiveMsg payload, which is read and written through getData
 * and setData.
 */
package com.galmeto.firstcampro.bean;

public class ActiveMsgResponse extends BaseResponseBean {
    private ActiveMsg data;

    public ActiveMsg getData() {
        return data;
    }

    public void setData(ActiveMsg data) {
        this.data = data;
    }
}
