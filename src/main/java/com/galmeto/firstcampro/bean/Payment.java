package com.galmeto.firstcampro.bean;

/**
 * active is "1" for the card in use; url is the bank icon path relative to the API base.
 */
public class Payment {
    private String card;
    private String url;
    private String active;

    public String getCard() {
        return card;
    }

    public String getUrl() {
        return url;
    }

    public String getActive() {
        return active;
    }
}
