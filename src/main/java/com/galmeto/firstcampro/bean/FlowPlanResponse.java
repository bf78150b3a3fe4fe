/*
 * Adds to BaseResponseBean a data list whose elements are FlowPlanBean objects, not FlowPlan ones.
 */
package com.galmeto.firstcampro.bean;

import java.util.List;

public class FlowPlanResponse extends BaseResponseBean {

    private List<FlowPlanBean> data;

    public List<FlowPlanBean> getData() {
        return data;
    }

    public void setData(List<FlowPlanBean> data) {
        this.data = data;
    }
}
