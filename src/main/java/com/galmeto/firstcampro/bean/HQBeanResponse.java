/*
 * Adds to BaseResponseBean a data field holding a list of HQBean entries, null until set.
 */
package com.galmeto.firstcampro.bean;

import java.util.List;

public class HQBeanResponse extends BaseResponseBean {

    private List<HQBean> data;

    public List<HQBean> getData() {
        return data;
    }

    public void setData(List<HQBean> data) {
        this.data = data;
    }
}
