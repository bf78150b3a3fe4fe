/*
 * Envelope whose data.content lists Problem entries; data and content need null checks before use.
 */
package com.galmeto.firstcampro.bean;

import java.util.List;

public class ProblemList extends BaseResponseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Problem> content;

        public List<Problem> getContent() {
            return content;
        }
    }
}
