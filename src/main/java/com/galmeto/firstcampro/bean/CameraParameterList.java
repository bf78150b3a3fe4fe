/*
 * Wraps the reply envelope around one CameraParameter, reached through data.content; data and
 * content start null and need checks.
 */
package com.galmeto.firstcampro.bean;

public class CameraParameterList extends BaseResponseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private CameraParameter content;

        public CameraParameter getContent() {
            return content;
        }
    }
}
