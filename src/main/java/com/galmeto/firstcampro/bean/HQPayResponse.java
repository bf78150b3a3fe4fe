/*
 * Adds to BaseResponseBean a single HQPay in data, not a list.
 */
package com.galmeto.firstcampro.bean;

public class HQPayResponse extends BaseResponseBean {

    private HQPay data;

    public HQPay getData() {
        return data;
    }

    public void setData(HQPay data) {
        this.data = data;
    }
}
