/*
 * Pairs an email string with one boolean flag, read and written through plain accessors and
 * defaulting to null and false.
 */
package com.galmeto.firstcampro.bean;

public class SlideItemModel {
    private String email;
    private boolean isblack;

    public boolean isIsblack() {
        return isblack;
    }

    public void setIsblack(boolean isblack) {
        this.isblack = isblack;
    }


    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
