package com.galmeto.firstcampro.bean;

/**
 * creationdate is text in the form yyyy-MM-dd HH:mm:ss.
 */
public class Message {
    private String title;
    private String content;
    private String creationdate;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreationdate() {
        return creationdate;
    }
}
