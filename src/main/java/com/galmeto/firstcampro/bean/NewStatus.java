/*
 * A success flag kept as text, with an accompanying message.
 */
package com.galmeto.firstcampro.bean;

public class NewStatus {
    private String success;
    private String message;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
