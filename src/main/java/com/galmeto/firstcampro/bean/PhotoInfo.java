/*
 * Extends Photo with a parent id, product id, firmware version, traffic-pool flag, standalone
 * sub-device flag, name, list position, selection flag, type and two date strings. Each is a plain
 * field with a direct getter and setter. Position is the only one that starts at a value other
 * than Java's default: it begins at -1.
 */
package com.galmeto.firstcampro.bean;

import java.io.Serializable;

public class PhotoInfo extends Photo implements Serializable {

    /**
     * 图片对象信息
     */
    private static final long serialVersionUID = 1061579807707962568L;

    private String parentid;
    private String productid;
    private String fwversion;

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getFwversion() {
        return fwversion;
    }

    public void setFwversion(String fwversion) {
        this.fwversion = fwversion;
    }

    /**
     * noTraffic is declared below these accessors, which Java allows; it reads false until
     * setNoTraffic(true) is called.
     */
    public boolean isNoTraffic() {
        return noTraffic;
    }

    public void setNoTraffic(boolean noTraffic) {
        this.noTraffic = noTraffic;
    }

    /**
     * 是否不在流量池中
     */
    private boolean noTraffic;

    public String getParentid() {
        return parentid;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    //  是否为单独的子设备
    private boolean cameraSonAlone = false;

    public boolean isCameraSonAlone() {
        return cameraSonAlone;
    }

    public void setCameraSonAlone(boolean cameraSonAlone) {
        this.cameraSonAlone = cameraSonAlone;
    }

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Starts at -1 so an unset position can be told apart from index 0; the setter accepts any int
     * unchecked.
     */
    private int position = -1;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * isSelect and cameraSonAlone start false explicitly, which matches Java's default for boolean
     * fields.
     */
    private boolean isSelect = false;
    private String type;
    private String creationdate;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    private String today;

    public String getCreationdate() {
        return creationdate;
    }

    public void setCreationdate(String creationdate) {
        this.creationdate = creationdate;
    }

    public String getToday() {
        return today;
    }

    public void setToday(String today) {
        this.today = today;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public String toString() {
        // Appends directly after Photo's text with no separator, and leaves out parentid,
        // productid, fwversion and noTraffic.
        return super.toString() + "PhotoInfo{" +
                "type='" + type + '\'' +
                ", creationdate='" + creationdate + '\'' +
                ", today='" + today + '\'' +
                ", isSelect=" + isSelect +
                ", position=" + position +
                ", name='" + name + '\'' +
                ", cameraSonAlone=" + cameraSonAlone +
                '}';
    }
}
