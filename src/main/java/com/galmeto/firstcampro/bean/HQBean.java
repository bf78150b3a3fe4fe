/*
 * One HQ package: its id, description, price, point value, photo reference, validity and rules
 * text, all read-only.
 */
package com.galmeto.firstcampro.bean;

public class HQBean {
    private int hqPackageId;
    private String desc;
    /**
     * price is a double, so a value such as 0.1 is held only approximately; format it before
     * showing it.
     */
    private double price;
    private int point;
    private String photo;
    private String validity;
    private String rules;

    public int getHqPackageId() {
        return hqPackageId;
    }

    public String getDesc() {
        return desc;
    }

    public double getPrice() {
        return price;
    }

    public int getPoint() {
        return point;
    }

    public String getPhoto() {
        return photo;
    }

    public String getValidity() {
        return validity;
    }

    public String getRules() {
        return rules;
    }
}
