/*
 * Holds one device record as private fields with a getter and setter for each, plus a toString
 * that prints most of them. Almost every value is kept as a String exactly as set, including
 * numeric ones such as battery, latitude, photo_total and daystoexp. Only a few counters and flags
 * are ints or booleans. Nothing here parses, validates or relates fields, so that work falls to
 * callers. The class is Serializable, and one field carries a Gson key mapping.
 */
package com.galmeto.firstcampro.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class's structure;
 * adding, removing or retyping a field changes it, and Device objects serialized before the change
 * can no longer be read back.
 */
public class Device implements Serializable {
    /**
     * no and id are separate String fields; this class neither fills one from the other nor checks
     * either for null or uniqueness.
     */
    private String no;
    private String id;
    private String name;
    private String productid;
    private String productname;
    private String creationdate;
    private String mobilepackage;
    private String model;
    private String location;
    private String imgurl;
    private String appimgurl;
    private String imei;
    private String iccid;
    private String photo_new;
    private String photo_total;
    private String battery;
    private String battery_description;
    /**
     * The capitalised name is kept as is; with Gson's default field naming the JSON key is
     * "Signal" in the same case, and toString also labels it Signal.
     */
    private String Signal;
    private String Signal_description;
    private String Signal_description2;
    private String sdcardstorage;
    private String sdcardstorage_description;
    private String datausage;
    /**
     * Stored as text, so a caller that compares it to a number must parse it first and handle null
     * or non-numeric values itself.
     */
    private String daystoexp;//到期天数
    private String packagecycle;
    private String cloudstorage;
    /**
     * latitude and longitude are plain Strings; no range or format check happens here, so any
     * text, including an empty string, is kept.
     */
    private String latitude;
    private String longitude;
    private String storagehint;
    private String center;
    private String parentid;
    private String version;
    /**
     * showHead and showFoot start false and change only through their setters; both appear in
     * toString.
     */
    private boolean showHead = false;
    private boolean showFoot = false;
    private String unUsedQuota;
    private String cameraType;
    /**
     * Gson reads and writes this field under the key "SN", not "sn"; renaming the Java field
     * leaves that key unchanged, while removing the annotation would switch the key to the field
     * name.
     */
    @SerializedName("SN")
    private String sn;
    /**
     * These counts are ints that default to 0, so an unset count and a real count of zero look the
     * same to callers; of the four, totalPhotos is the one toString omits.
     */
    private int totalPhotos;
    private int totalVideos;
    private int hqimage;
    private int videoclips;
    private String parentDeviceName;
    /**
     * expireflag and expireFlagShow are independent ints; neither setter updates the other, and
     * this class gives no meaning to their values.
     */
    private int expireflag;
    private String expiretime;
    private String packagename;
    private String devicenamecaption;
    private int expireFlagShow;
    /**
     * Null until set; the list object is held by reference, never copied.
     */
    private List<Camera_Son> subcamlist;
    private String dataflow;

    /**
     * Because the field itself is named isSuspended, its accessors are isSuspended() and
     * setSuspended(), and a name-based JSON mapping uses the key "isSuspended".
     */
    private boolean isSuspended;

    private String dataflowPer;
    private String dataflow_description;
    private String suspendDate;
    /**
     * The only String field with an initialiser: it reads as an empty string rather than null
     * until replaced, though its setter still accepts null.
     */
    private String cloudstorage_description = "";
    private String refillPackage;
    private String unUsedHqPoint;
    private int status;
    /**
     * returnEnabled, deleteEnabled and upgradeEnabled are ints rather than booleans; which values
     * mean enabled is not defined in this class.
     */
    private int returnEnabled;
    private boolean noQuota;
    private int deleteEnabled;
    private int upgradeEnabled;

    public String getIccid() {
        return iccid;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public int getUpgradeEnabled() {
        return upgradeEnabled;
    }

    public void setUpgradeEnabled(int upgradeEnabled) {
        this.upgradeEnabled = upgradeEnabled;
    }

    public String getDataflowPer() {
        return dataflowPer;
    }

    public void setDataflowPer(String dataflowPer) {
        this.dataflowPer = dataflowPer;
    }

    public String getDataflow_description() {
        return dataflow_description;
    }

    public void setDataflow_description(String dataflow_description) {
        this.dataflow_description = dataflow_description;
    }

    /**
     * Declared between the accessors rather than with the other fields; it starts false, uses an
     * is-prefixed getter and is not printed by toString.
     */
    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Like unUsedQuota and unUsedHqPoint, this quota is kept as text and never converted or
     * compared here.
     */
    private String packageFreeHqQuota;

    public String getPackageFreeHqQuota() {
        return packageFreeHqQuota;
    }

    public void setPackageFreeHqQuota(String packageFreeHqQuota) {
        this.packageFreeHqQuota = packageFreeHqQuota;
    }

    /**
     * Returns the stored list itself, so adding or removing elements through the result changes
     * this Device's list.
     */
    public List<Camera_Son> getSubcamlist() {
        return subcamlist;
    }

    public String getDevicenamecaption() {
        return devicenamecaption;
    }

    public void setDevicenamecaption(String devicenamecaption) {
        this.devicenamecaption = devicenamecaption;
    }

    /**
     * Keeps the caller's list without copying; later changes the caller makes to that list are
     * visible through getSubcamlist.
     */
    public void setSubcamlist(List<Camera_Son> subcamlist) {
        this.subcamlist = subcamlist;
    }

    public String getDataflow() {
        return dataflow;
    }

    public void setDataflow(String dataflow) {
        this.dataflow = dataflow;
    }

    public boolean isSuspended() {
        return isSuspended;
    }

    /**
     * The parameter shares the field's name, so the this qualifier is what makes the assignment
     * reach the field instead of the parameter.
     */
    public void setSuspended(boolean isSuspended) {
        this.isSuspended = isSuspended;
    }

    public boolean isNoQuota() {
        return noQuota;
    }

    public void setNoQuota(boolean noQuota) {
        this.noQuota = noQuota;
    }

    public String getSuspendDate() {
        return suspendDate;
    }

    public void setSuspendDate(String suspendDate) {
        this.suspendDate = suspendDate;
    }

    public String getCameraType() {
        return cameraType;
    }

    public void setCameraType(String cameraType) {
        this.cameraType = cameraType;
    }

    public String getUnUsedQuota() {
        return unUsedQuota;
    }

    public void setUnUsedQuota(String unUsedQuota) {
        this.unUsedQuota = unUsedQuota;
    }

    public String getRefillPackage() {
        return refillPackage;
    }

    public void setRefillPackage(String refillPackage) {
        this.refillPackage = refillPackage;
    }

    public String getUnUsedHqPoint() {
        return unUsedHqPoint;
    }

    public void setUnUsedHqPoint(String unUsedHqPoint) {
        this.unUsedHqPoint = unUsedHqPoint;
    }

    public boolean isShowFoot() {
        return showFoot;
    }

    public void setShowFoot(boolean showFoot) {
        this.showFoot = showFoot;
    }

    public boolean isShowHead() {
        return showHead;
    }

    public void setShowHead(boolean showHead) {
        this.showHead = showHead;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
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

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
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

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public String getCreationdate() {
        return creationdate;
    }

    public void setCreationdate(String creationdate) {
        this.creationdate = creationdate;
    }

    public String getMobilepackage() {
        return mobilepackage;
    }

    public void setMobilepackage(String mobilepackage) {
        this.mobilepackage = mobilepackage;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getAppimgurl() {
        return appimgurl;
    }

    public void setAppimgurl(String appimgurl) {
        this.appimgurl = appimgurl;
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

    public String getPhoto_total() {
        return photo_total;
    }

    public void setPhoto_total(String photo_total) {
        this.photo_total = photo_total;
    }

    public String getBattery() {
        return battery;
    }

    public void setBattery(String battery) {
        this.battery = battery;
    }

    public String getBattery_description() {
        return battery_description;
    }

    public void setBattery_description(String battery_description) {
        this.battery_description = battery_description;
    }

    public String getSignal() {
        return Signal;
    }

    /**
     * The lowercase parameter differs from the capitalised field, which is why the assignment
     * works without a this qualifier.
     */
    public void setSignal(String signal) {
        Signal = signal;
    }

    public String getSignal_description() {
        return Signal_description;
    }

    public void setSignal_description(String signal_description) {
        Signal_description = signal_description;
    }

    public String getSignal_description2() {
        return Signal_description2;
    }

    public void setSignal_description2(String signal_description2) {
        Signal_description2 = signal_description2;
    }

    public String getSdcardstorage() {
        return sdcardstorage;
    }

    public void setSdcardstorage(String sdcardstorage) {
        this.sdcardstorage = sdcardstorage;
    }

    public String getSdcardstorage_description() {
        return sdcardstorage_description;
    }

    public void setSdcardstorage_description(String sdcardstorage_description) {
        this.sdcardstorage_description = sdcardstorage_description;
    }

    public String getDatausage() {
        return datausage;
    }

    public void setDatausage(String datausage) {
        this.datausage = datausage;
    }

    public String getDaystoexp() {
        return daystoexp;
    }

    public void setDaystoexp(String daystoexp) {
        this.daystoexp = daystoexp;
    }

    public String getPackagecycle() {
        return packagecycle;
    }

    public void setPackagecycle(String packagecycle) {
        this.packagecycle = packagecycle;
    }

    public String getCloudstorage() {
        return cloudstorage;
    }

    public void setCloudstorage(String cloudstorage) {
        this.cloudstorage = cloudstorage;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getStoragehint() {
        return storagehint;
    }

    public void setStoragehint(String storagehint) {
        this.storagehint = storagehint;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getTotalPhotos() {
        return totalPhotos;
    }

    public void setTotalPhotos(int totalPhotos) {
        this.totalPhotos = totalPhotos;
    }

    public int getTotalVideos() {
        return totalVideos;
    }

    public void setTotalVideos(int totalVideos) {
        this.totalVideos = totalVideos;
    }

    public int getHqimage() {
        return hqimage;
    }

    public void setHqimage(int hqimage) {
        this.hqimage = hqimage;
    }

    public int getVideoclips() {
        return videoclips;
    }

    public void setVideoclips(int videoclips) {
        this.videoclips = videoclips;
    }

    public String getParentDeviceName() {
        return parentDeviceName;
    }

    public void setParentDeviceName(String parentDeviceName) {
        this.parentDeviceName = parentDeviceName;
    }

    public int getExpireflag() {
        return expireflag;
    }

    public void setExpireflag(int expireflag) {
        this.expireflag = expireflag;
    }

    public String getExpiretime() {
        return expiretime;
    }

    public void setExpiretime(String expiretime) {
        this.expiretime = expiretime;
    }

    public String getPackagename() {
        return packagename;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public String getCloudstorage_description() {
        return cloudstorage_description;
    }

    public void setCloudstorage_description(String cloudstorage_description) {
        this.cloudstorage_description = cloudstorage_description;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getReturnEnabled() {
        return returnEnabled;
    }

    public void setReturnEnabled(int returnEnabled) {
        this.returnEnabled = returnEnabled;
    }

    public int getDeleteEnabled() {
        return deleteEnabled;
    }

    public void setDeleteEnabled(int deleteEnabled) {
        this.deleteEnabled = deleteEnabled;
    }

    public int getExpireFlagShow() {
        return expireFlagShow;
    }

    public void setExpireFlagShow(int expireFlagShow) {
        this.expireFlagShow = expireFlagShow;
    }

    /**
     * Lists fields in declaration order from no to returnEnabled but skips several. Among them are
     * iccid, appimgurl, totalPhotos, expireflag, subcamlist, dataflow, isSuspended and the quota
     * fields, so they never show up in output built from it.
     */
    @Override
    public String toString() {
        // Null Strings concatenate as the text null, and ints and booleans print without quotes: a
        // Device with only id set to "7" yields Device{no='null', id='7', name='null', …
        // showHead=false, … status=0, returnEnabled=0}.
        return "Device{" +
                "no='" + no + '\'' +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", productid='" + productid + '\'' +
                ", productname='" + productname + '\'' +
                ", creationdate='" + creationdate + '\'' +
                ", mobilepackage='" + mobilepackage + '\'' +
                ", model='" + model + '\'' +
                ", location='" + location + '\'' +
                ", imgurl='" + imgurl + '\'' +
                ", imei='" + imei + '\'' +
                ", photo_new='" + photo_new + '\'' +
                ", photo_total='" + photo_total + '\'' +
                ", battery='" + battery + '\'' +
                ", battery_description='" + battery_description + '\'' +
                ", Signal='" + Signal + '\'' +
                ", Signal_description='" + Signal_description + '\'' +
                ", Signal_description2='" + Signal_description2 + '\'' +
                ", sdcardstorage='" + sdcardstorage + '\'' +
                ", sdcardstorage_description='" + sdcardstorage_description + '\'' +
                ", datausage='" + datausage + '\'' +
                ", daystoexp='" + daystoexp + '\'' +
                ", packagecycle='" + packagecycle + '\'' +
                ", cloudstorage='" + cloudstorage + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", storagehint='" + storagehint + '\'' +
                ", center='" + center + '\'' +
                ", parentid='" + parentid + '\'' +
                ", version='" + version + '\'' +
                ", showHead=" + showHead +
                ", showFoot=" + showFoot +
                ", sn='" + sn + '\'' +
                ", totalVideos=" + totalVideos +
                ", hqimage=" + hqimage +
                ", videoclips=" + videoclips +
                ", parentDeviceName='" + parentDeviceName + '\'' +
                ", expiretime='" + expiretime + '\'' +
                ", packagename='" + packagename + '\'' +
                ", cloudstorage_description='" + cloudstorage_description + '\'' +
                ", status=" + status +
                ", returnEnabled=" + returnEnabled +
                '}';
    }
}
