/*
 * One selectable problem: an id and a title, both text.
 */
package com.galmeto.firstcampro.bean;

public class Problem {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
