/*
 * Response bean whose payload is a list of OrderCamera entries, null until set; shared fields come
 * from BaseResponseBean.
 */
package com.galmeto.firstcampro.bean;

import java.util.List;

public class OrderCameraResponse extends BaseResponseBean {

    private List<OrderCamera> data;

    public List<OrderCamera> getData() {
        return data;
    }

    public void setData(List<OrderCamera> data) {
        this.data = data;
    }
}
