/*
 * One row of an inquiry list: id and title, its status as display text, and creationdate held as a
 * java.util.Date.
 */
package com.galmeto.firstcampro.bean;

import java.util.Date;

public class Inquiry {
    private String id;
    private String title;
    private Date creationdate;
    private String statustext;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Date getCreationdate() {
        return creationdate;
    }

    public String getStatustext() {
        return statustext;
    }
}
