/*
 * Envelope whose data.content holds one CameraSonParameter; getData and getContent return null
 * while those members are unset.
 */
package com.galmeto.firstcampro.bean;

public class CameraSonParameterList extends BaseResponseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private CameraSonParameter content;

        public CameraSonParameter getContent() {
            return content;
        }
    }
}
