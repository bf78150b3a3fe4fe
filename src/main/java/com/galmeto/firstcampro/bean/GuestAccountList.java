/*
 * Wraps a list of guest accounts in three levels: the response object adds a data field to
 * BaseResponseBean, data holds content, and content holds GuestAccount entries. Each entry has an
 * id, name, pwd, validity and expiry text, a day count, a related order id and a last login date.
 * Everything is plain getters and setters.
 */
package com.galmeto.firstcampro.bean;

import java.io.Serializable;
import java.util.List;

public class GuestAccountList extends BaseResponseBean implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }


    /**
     * Static, so it can be created without an enclosing GuestAccountList; content is null until
     * set.
     */
    public static class Data {
        private List<GuestAccount> content;

        public List<GuestAccount> getContent() {
            return content;
        }

        public void setContent(List<GuestAccount> content) {
            this.content = content;
        }
    }

    /**
     * A non-static inner class: every instance is tied to an enclosing GuestAccountList, and Java
     * code must create one as outer.new GuestAccount().
     */
    public class GuestAccount implements Serializable {
        /**
         * The element type is left as Object, so callers must cast or inspect each camera entry
         * themselves.
         */
        private List<Object> cameras;
        private String id;
        private String name;
        private String valid;
        private String expirytime;
        private String pwd;
        /**
         * days is the only numeric field; expirytime and lastlogindate stay as text and are not
         * checked against it.
         */
        private int days;
        private String relateorderid;
        private String lastlogindate;

        public List<Object> getCameras() {
            return cameras;
        }

        public void setCameras(List<Object> cameras) {
            this.cameras = cameras;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValid() {
            return valid;
        }

        public void setValid(String valid) {
            this.valid = valid;
        }

        public String getExpirytime() {
            return expirytime;
        }

        public void setExpirytime(String expirytime) {
            this.expirytime = expirytime;
        }

        public String getPwd() {
            return pwd;
        }

        public void setPwd(String pwd) {
            this.pwd = pwd;
        }

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public String getRelateorderid() {
            return relateorderid;
        }

        public void setRelateorderid(String relateorderid) {
            this.relateorderid = relateorderid;
        }

        public String getLastlogindate() {
            return lastlogindate;
        }

        public void setLastlogindate(String lastlogindate) {
            this.lastlogindate = lastlogindate;
        }
    }
}
