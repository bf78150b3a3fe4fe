/*
 * One message in an inquiry thread; unlike the other inquiry beans, every field here has a setter,
 * so an entry can be built or changed locally.
 */
package com.galmeto.firstcampro.bean;

import java.util.Date;

/**
 * own is "1" for a message the user sent; imgurl may list several files separated by commas.
 */
public class InquiryReply {
    private String content;
    private Date creationdate;
    /**
     * Splitting "a.jpg,b.jpg" on "," yields a.jpg and b.jpg; a null imgurl must be checked before
     * splitting.
     */
    private String imgurl;
    /**
     * Testing with "1".equals(own) makes a null own count as a message the user did not send.
     */
    private String own;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Date getCreationdate() {
        return creationdate;
    }

    public void setCreationdate(Date creationdate) {
        this.creationdate = creationdate;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getOwn() {
        return own;
    }

    public void setOwn(String own) {
        this.own = own;
    }
}
