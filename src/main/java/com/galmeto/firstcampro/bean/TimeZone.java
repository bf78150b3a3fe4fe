/*
 * A time zone choice: an id paired with its display name.
 */
package com.galmeto.firstcampro.bean;

public class TimeZone {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
