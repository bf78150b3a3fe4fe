/*
 * Holds one camera's settings as a plain serializable bean. Nearly every value, ids included, is
 * kept as a raw String, and two reminders are booleans. Each setter stores exactly what it is
 * given and each getter returns that same value. There is no parsing, validation or cross-field
 * check, so callers must interpret and convert the strings themselves.
 */
package com.galmeto.firstcampro.bean;

import java.io.Serializable;

public class SettingCamera implements Serializable {
    /**
     * Fixed, so an instance serialized earlier still reads back after fields are added or removed.
     * Without it the JVM computes the id from the class shape, and any such change makes old
     * streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 12850419676183591L;
    /**
     * Every String field starts as null and stays null until its setter is called. No accessor
     * supplies a default, so readers must handle null for each one.
     */
    private String batteryreminder;
    private String camera;
    private String center;
    private String cloudstoragereminder;
    private String datausagereminder;
    private String devicenamecaption;
    private String freespace;
    private String id;
    private String imei;
    private String packagereminder;
    private String packagetype;
    private String parentid;
    /**
     * The underscore carries into the accessor names getPhoto_new and setPhoto_new, so any code
     * matching properties by name must use this exact spelling.
     */
    private String photo_new;
    private String productid;
    private String productname;
    private String receiveemail;
    private String receiveswitch;
    private String sdreminder;
    private String temperaturealarm;
    /**
     * Kept as text next to a separate unit field. The class never combines or converts the two, so
     * changing one leaves the other as it was.
     */
    private String temperaturelowerlimit;
    private String temperaturelowerlimitunit;
    private String unreadreminder;

    /**
     * Primitive, so it reads false until set, unlike the String fields, which read null.
     */
    private boolean noTraffic; //无流量提醒
    /**
     * The field keeps the is prefix but its setter is setNewFileReminder. Tools that map by field
     * name therefore see isNewFileReminder, while accessor-based tools see the property
     * newFileReminder.
     */
    private boolean isNewFileReminder;//新文件提醒
    /**
     * A String, unlike the boolean noTraffic beside it. The two are separate fields, and setting
     * one leaves the other unchanged.
     */
    private String trafficReminder;

    public boolean isNoTraffic() {
        return noTraffic;
    }

    public void setNoTraffic(boolean noTraffic) {
        this.noTraffic = noTraffic;
    }

    public boolean isNewFileReminder() {
        return isNewFileReminder;
    }

    /**
     * Assigns without this., which works only because the parameter name differs from the field
     * name.
     */
    public void setNewFileReminder(boolean newFileReminder) {
        isNewFileReminder = newFileReminder;
    }

    public String getTrafficReminder() {
        return trafficReminder;
    }

    public void setTrafficReminder(String trafficReminder) {
        this.trafficReminder = trafficReminder;
    }

    public String getReceiveswitch() {
        return receiveswitch;
    }

    public void setReceiveswitch(String receiveswitch) {
        this.receiveswitch = receiveswitch;
    }

    public String getReceiveemail() {
        return receiveemail;
    }

    public void setReceiveemail(String receiveemail) {
        this.receiveemail = receiveemail;
    }

    public String getDevicenamecaption() {
        return devicenamecaption;
    }

    public void setDevicenamecaption(String devicenamecaption) {
        this.devicenamecaption = devicenamecaption;
    }

    public String getCenter() {
        return center;
    }

    public void setCenter(String center) {
        this.center = center;
    }

    public String getParentid() {
        return parentid;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    public String getTemperaturealarm() {
        return temperaturealarm;
    }

    public void setTemperaturealarm(String temperaturealarm) {
        this.temperaturealarm = temperaturealarm;
    }

    public String getTemperaturelowerlimit() {
        return temperaturelowerlimit;
    }

    public void setTemperaturelowerlimit(String temperaturelowerlimit) {
        this.temperaturelowerlimit = temperaturelowerlimit;
    }

    public String getTemperaturelowerlimitunit() {
        return temperaturelowerlimitunit;
    }

    public void setTemperaturelowerlimitunit(String temperaturelowerlimitunit) {
        this.temperaturelowerlimitunit = temperaturelowerlimitunit;
    }


    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCamera() {
        return camera;
    }

    public void setCamera(String camera) {
        this.camera = camera;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getPhoto_new() {
        return photo_new;
    }

    public void setPhoto_new(String photo_new) {
        this.photo_new = photo_new;
    }

    public String getFreespace() {
        return freespace;
    }

    public void setFreespace(String freespace) {
        this.freespace = freespace;
    }

    public String getPackagetype() {
        return packagetype;
    }

    public void setPackagetype(String packagetype) {
        this.packagetype = packagetype;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public String getBatteryreminder() {
        return batteryreminder;
    }

    public void setBatteryreminder(String batteryreminder) {
        this.batteryreminder = batteryreminder;
    }

    public String getSdreminder() {
        return sdreminder;
    }

    public void setSdreminder(String sdreminder) {
        this.sdreminder = sdreminder;
    }

    public String getDatausagereminder() {
        return datausagereminder;
    }

    public void setDatausagereminder(String datausagereminder) {
        this.datausagereminder = datausagereminder;
    }

    public String getPackagereminder() {
        return packagereminder;
    }

    public void setPackagereminder(String packagereminder) {
        this.packagereminder = packagereminder;
    }

    public String getCloudstoragereminder() {
        return cloudstoragereminder;
    }

    public void setCloudstoragereminder(String cloudstoragereminder) {
        this.cloudstoragereminder = cloudstoragereminder;
    }

    public String getUnreadreminder() {
        return unreadreminder;
    }

    public void setUnreadreminder(String unreadreminder) {
        this.unreadreminder = unreadreminder;
    }
}
