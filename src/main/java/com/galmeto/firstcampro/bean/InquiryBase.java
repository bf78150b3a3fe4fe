/*
 * Full record of one inquiry: its text and title, status text, creation date, the product name and
 * camera code and name it concerns, an url and an own marker.
 */
package com.galmeto.firstcampro.bean;

import java.util.Date;

public class InquiryBase {
    private String url;
    private String content;
    private Date creationdate;
    private String statustext;
    private String productname;
    private String cameracode;
    private String title;
    private String cameraname;
    /**
     * own is kept as text like InquiryReply.own; nothing in this class interprets its value.
     */
    private String own;

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public Date getCreationdate() {
        return creationdate;
    }

    public String getStatustext() {
        return statustext;
    }

    public String getProductname() {
        return productname;
    }

    public String getCameracode() {
        return cameracode;
    }

    public String getTitle() {
        return title;
    }

    public String getCameraname() {
        return cameraname;
    }

    public String getOwn() {
        return own;
    }
}
