/*
 * A name with a separate descriptive text, both read-only.
 */
package com.galmeto.firstcampro.bean;

public class OrderHq {
    private String name;
    private String nameDesc;

    public String getName() {
        return name;
    }

    public String getNameDesc() {
        return nameDesc;
    }
}
