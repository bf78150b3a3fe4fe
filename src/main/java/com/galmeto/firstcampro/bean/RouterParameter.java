/*
 * Holds one device's parameter set as strings and offers a shallow clone, so a caller can edit a
 * copy while keeping the original. Through @SerializedName, Gson maps the devicename1 field to the
 * JSON key cameraname1; every other field uses its own name as its key. Getters and setters only
 * read and write their fields, with no checks.
 */
package com.galmeto.firstcampro.bean;

import com.google.gson.annotations.SerializedName;

public class RouterParameter implements Cloneable {

    private String id;
    private String productid;
    private String prmid;
    //相机名称
    @SerializedName("cameraname1")
    private String devicename1;
    private String remotecontrol;
    private String remoteControltype;
    private String overwrite;
    private String acquiresetting;
    private String formatsdccard;
    private String fwupdate;
    /**
     * datetime, tzid and lastconnection are plain strings; any time parsing or zone lookup happens
     * outside this class.
     */
    private String datetime;
    private String tzid;

    public String getSummertime() {
        return summertime;
    }

    public void setSummertime(String summertime) {
        this.summertime = summertime;
    }

    /**
     * summertime is declared below its accessors, which Java allows; its getter and setter work
     * like the others.
     */
    private String summertime;
    private String codecountryid;
    private String codecountryen;
    private String phonenumber;
    private String version;
    private String lastconnection;

    /**
     * The covariant return type lets callers take the copy without a cast. super.clone() copies
     * every field reference, and since all fields are immutable Strings, setting a field on the
     * copy never changes the original.
     */
    @Override
    public RouterParameter clone() {
        RouterParameter o = null;
        try {
            // Object.clone throws CloneNotSupportedException only when a class lacks Cloneable,
            // and this class declares it, so the catch is not reached; if it were, o would stay
            // null and be returned.
            o = (RouterParameter) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getPrmid() {
        return prmid;
    }

    public void setPrmid(String prmid) {
        this.prmid = prmid;
    }

    /**
     * This field is read and written as cameraname1 in JSON. Renaming the Java field keeps that
     * key, but dropping the annotation would change the key to devicename1.
     */
    public String getDevicename1() {
        return devicename1;
    }

    public void setDevicename1(String devicename1) {
        this.devicename1 = devicename1;
    }

    public String getRemotecontrol() {
        return remotecontrol;
    }

    public void setRemotecontrol(String remotecontrol) {
        this.remotecontrol = remotecontrol;
    }

    public String getRemoteControltype() {
        return remoteControltype;
    }

    public void setRemoteControltype(String remoteControltype) {
        this.remoteControltype = remoteControltype;
    }

    public String getOverwrite() {
        return overwrite;
    }

    public void setOverwrite(String overwrite) {
        this.overwrite = overwrite;
    }

    public String getAcquiresetting() {
        return acquiresetting;
    }

    public void setAcquiresetting(String acquiresetting) {
        this.acquiresetting = acquiresetting;
    }

    public String getFormatsdccard() {
        return formatsdccard;
    }

    public void setFormatsdccard(String formatsdccard) {
        this.formatsdccard = formatsdccard;
    }

    public String getFwupdate() {
        return fwupdate;
    }

    public void setFwupdate(String fwupdate) {
        this.fwupdate = fwupdate;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getTzid() {
        return tzid;
    }

    public void setTzid(String tzid) {
        this.tzid = tzid;
    }

    public String getCodecountryid() {
        return codecountryid;
    }

    public void setCodecountryid(String codecountryid) {
        this.codecountryid = codecountryid;
    }

    public String getCodecountryen() {
        return codecountryen;
    }

    public void setCodecountryen(String codecountryen) {
        this.codecountryen = codecountryen;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public void setPhonenumber(String phonenumber) {
        this.phonenumber = phonenumber;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getLastconnection() {
        return lastconnection;
    }

    public void setLastconnection(String lastconnection) {
        this.lastconnection = lastconnection;
    }
}
