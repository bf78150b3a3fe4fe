/*
 * One help entry: a title and its body text, both read-only.
 */
package com.galmeto.firstcampro.bean;

public class HelpContent {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
