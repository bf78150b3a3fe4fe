/*
 * Envelope whose data.content holds one PersonalInfo; data and content may be null.
 */
package com.galmeto.firstcampro.bean;

public class PersonalInfoObject extends BaseResponseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private PersonalInfo content;

        public PersonalInfo getContent() {
            return content;
        }
    }
}
