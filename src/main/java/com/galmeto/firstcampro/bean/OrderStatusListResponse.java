package com.galmeto.firstcampro.bean;

import java.util.List;

/**
 * data lists the order status names; the first one stands for all.
 */
public class OrderStatusListResponse extends BaseResponseBean {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
