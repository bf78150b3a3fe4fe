/*
 * Pairs a PushBody with a list of PushMsg entries as a serializable bean. Both stay null until
 * set, and the setters store the given references as-is.
 */
package com.galmeto.firstcampro.bean;

import java.io.Serializable;
import java.util.List;

public class PushMsgList implements Serializable {
    private PushBody body;
    private List<PushMsg> content;

    public PushBody getBody() {
        return body;
    }

    public void setBody(PushBody body) {
        this.body = body;
    }

    public List<PushMsg> getContent() {
        return content;
    }

    public void setContent(List<PushMsg> content) {
        this.content = content;
    }
}
