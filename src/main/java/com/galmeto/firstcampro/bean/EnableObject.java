/*
 * Holds one enable flag kept as text, not as a boolean.
 */
package com.galmeto.firstcampro.bean;

public class EnableObject {
    private String enable;

    public String getEnable() {
        return enable;
    }
}
