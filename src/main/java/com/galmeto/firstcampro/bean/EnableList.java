/*
 * Pairs a list of EnableObject entries in content with a NewStatus in status; it does not extend
 * BaseResponseBean and adds no logic.
 */
package com.galmeto.firstcampro.bean;

import java.util.List;

public class EnableList {
    private List<EnableObject> content;
    private NewStatus status;

    public List<EnableObject> getContent() {
        return content;
    }

    public void setContent(List<EnableObject> content) {
        this.content = content;
    }

    public NewStatus getStatus() {
        return status;
    }

    public void setStatus(NewStatus status) {
        this.status = status;
    }
}
