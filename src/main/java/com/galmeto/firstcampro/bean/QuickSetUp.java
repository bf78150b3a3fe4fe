/*
 * One quick setup entry with its own id and title plus the id and name of the product it belongs
 * to.
 */
package com.galmeto.firstcampro.bean;

import java.io.Serializable;

public class QuickSetUp implements Serializable {
    private String id;
    private String title;
    private String productid;
    private String productname;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getProductid() {
        return productid;
    }

    /**
     * Only productid and productname are settable, so an entry can be moved to another product
     * while its id and title stay unchanged.
     */
    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }
}
