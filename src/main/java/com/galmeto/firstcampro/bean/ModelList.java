/*
 * Pairs a list of Model entries with a Statu status object; both are null until set, and the
 * setters do no checks.
 */
package com.galmeto.firstcampro.bean;

import java.util.List;

public class ModelList {
    private List<Model> content;
    private Statu status;

    public List<Model> getContent() {
        return content;
    }

    public void setContent(List<Model> content) {
        this.content = content;
    }

    public Statu getStatus() {
        return status;
    }

    public void setStatus(Statu status) {
        this.status = status;
    }
}
