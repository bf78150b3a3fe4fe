/*
 * Same envelope and data.content shape as CameraParameterList, but the content is read as
 * CameraParameter_785 instead.
 */
package com.galmeto.firstcampro.bean;

public class CameraParameterList_785 extends BaseResponseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private CameraParameter_785 content;

        public CameraParameter_785 getContent() {
            return content;
        }
    }
}
