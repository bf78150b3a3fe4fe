/*
 * A named group of FlowPlan entries; neither name nor content has a setter.
 */
package com.galmeto.firstcampro.bean;

import java.util.List;

public class FlowPlanBean {
    private String name;
    private List<FlowPlan> content;

    public String getName() {
        return name;
    }

    public List<FlowPlan> getContent() {
        return content;
    }
}
