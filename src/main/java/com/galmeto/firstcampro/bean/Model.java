/*
 * Product id and name pair, Serializable and fully settable, so an instance can be built or
 * changed locally.
 */
package com.galmeto.firstcampro.bean;

import java.io.Serializable;

/**
 * A product that quick setups are grouped by.
 */
public class Model implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
