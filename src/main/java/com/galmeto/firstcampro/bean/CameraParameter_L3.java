/*
 * Holds another set of camera settings as a Serializable bean in which most values are ints. Only
 * the name, phone number, version, schedule start, stop and week values, and the two unit fields
 * are text. Every field is private with a plain getter and setter, and no value is validated or
 * converted, so ints default to 0 and Strings to null. Java serialization writes all of these
 * fields, since none is transient or static. Unlike CameraParameter_785, it splits flash power
 * into photo and video values and has no toString or clone.
 */
package com.galmeto.firstcampro.bean;

import java.io.Serializable;

/**
 * The serial version is computed from the class shape. Adding, removing or retyping a field
 * changes that version, and objects serialized before the change then fail to deserialize.
 */
public class CameraParameter_L3 implements Serializable {
    /**
     * gps and status are typed as int both here and in CameraParameter_785.
     */
    private int gps;

    /**
     * The country code is a single int here, where CameraParameter_785 keeps two String country
     * fields.
     */
    private int codeCountryId;
    private int deviceMode;
    private String deviceName;
    /**
     * Flash power is split into separate photo and video values, each an int that defaults to 0.
     */
    private int photoFlashPower;
    private int videoFlashPower;
    private int kernelProductId;
    private int orderId;
    private int orderParameterId;
    private int overWrite;
    private String phoneNumber;
    private int photoBurst;
    private int photoSize;
    private int remoteControl;
    private int sendMode;
    private int sendingOption;
    private int sensitivity;
    /**
     * Each schedule slot, 1 to 4, pairs String start, stop and week values with an int on/off
     * value. The fields of a slot are set separately, so a slot can be switched on while its times
     * are still null.
     */
    private String start1;

    /**
     * The gps accessors sit among the field declarations; their position has no effect on behavior
     * or serialization.
     */
    public int getGps() {
        return gps;
    }

    public void setGps(int gps) {
        this.gps = gps;
    }

    private int start1OnOff;
    private String start2;
    private int start2OnOff;
    private String start3;
    private int start3OnOff;
    private String start4;
    private int start4OnOff;
    private int status;
    private String stop1;
    private String stop2;
    private String stop3;
    private String stop4;
    /**
     * The summer time value is an int here, while CameraParameter_785 stores summertime as a
     * String.
     */
    private int summerTimeOnOff;
    /**
     * timeLapse and triggerInterval are int amounts with String units beside them, so each amount
     * is only meaningful together with its unit field. Changing one leaves the other as it was.
     */
    private int timeLapse;
    private String timeLapseUnit;
    private int triggerInterval;
    private String triggerIntervalUnit;
    private int triggerMode;
    /**
     * tzId is an int, unlike the String tzid in CameraParameter_785, so moving a value between the
     * two beans needs parsing or formatting.
     */
    private int tzId;
    private String version;
    private int videoLength;
    private int videoSize;
    private String week1;
    private String week2;
    private String week3;
    private String week4;

    public int getCodeCountryId() {
        return codeCountryId;
    }

    public void setCodeCountryId(int codeCountryId) {
        this.codeCountryId = codeCountryId;
    }

    public int getDeviceMode() {
        return deviceMode;
    }

    public void setDeviceMode(int deviceMode) {
        this.deviceMode = deviceMode;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getPhotoFlashPower() {
        return photoFlashPower;
    }

    public void setPhotoFlashPower(int photoFlashPower) {
        this.photoFlashPower = photoFlashPower;
    }

    public int getVideoFlashPower() {
        return videoFlashPower;
    }

    public void setVideoFlashPower(int videoFlashPower) {
        this.videoFlashPower = videoFlashPower;
    }

    public int getKernelProductId() {
        return kernelProductId;
    }

    public void setKernelProductId(int kernelProductId) {
        this.kernelProductId = kernelProductId;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getOrderParameterId() {
        return orderParameterId;
    }

    public void setOrderParameterId(int orderParameterId) {
        this.orderParameterId = orderParameterId;
    }

    public int getOverWrite() {
        return overWrite;
    }

    public void setOverWrite(int overWrite) {
        this.overWrite = overWrite;
    }

    /**
     * phoneNumber stays a String, so leading zeros or a plus sign are kept exactly as given.
     */
    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public int getPhotoBurst() {
        return photoBurst;
    }

    public void setPhotoBurst(int photoBurst) {
        this.photoBurst = photoBurst;
    }

    public int getPhotoSize() {
        return photoSize;
    }

    public void setPhotoSize(int photoSize) {
        this.photoSize = photoSize;
    }

    public int getRemoteControl() {
        return remoteControl;
    }

    public void setRemoteControl(int remoteControl) {
        this.remoteControl = remoteControl;
    }

    public int getSendMode() {
        return sendMode;
    }

    public void setSendMode(int sendMode) {
        this.sendMode = sendMode;
    }

    public int getSendingOption() {
        return sendingOption;
    }

    public void setSendingOption(int sendingOption) {
        this.sendingOption = sendingOption;
    }

    public int getSensitivity() {
        return sensitivity;
    }

    public void setSensitivity(int sensitivity) {
        this.sensitivity = sensitivity;
    }

    public String getStart1() {
        return start1;
    }

    public void setStart1(String start1) {
        this.start1 = start1;
    }

    public int getStart1OnOff() {
        return start1OnOff;
    }

    public void setStart1OnOff(int start1OnOff) {
        this.start1OnOff = start1OnOff;
    }

    public String getStart2() {
        return start2;
    }

    public void setStart2(String start2) {
        this.start2 = start2;
    }

    public int getStart2OnOff() {
        return start2OnOff;
    }

    public void setStart2OnOff(int start2OnOff) {
        this.start2OnOff = start2OnOff;
    }

    public String getStart3() {
        return start3;
    }

    public void setStart3(String start3) {
        this.start3 = start3;
    }

    public int getStart3OnOff() {
        return start3OnOff;
    }

    public void setStart3OnOff(int start3OnOff) {
        this.start3OnOff = start3OnOff;
    }

    public String getStart4() {
        return start4;
    }

    public void setStart4(String start4) {
        this.start4 = start4;
    }

    public int getStart4OnOff() {
        return start4OnOff;
    }

    public void setStart4OnOff(int start4OnOff) {
        this.start4OnOff = start4OnOff;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStop1() {
        return stop1;
    }

    public void setStop1(String stop1) {
        this.stop1 = stop1;
    }

    public String getStop2() {
        return stop2;
    }

    public void setStop2(String stop2) {
        this.stop2 = stop2;
    }

    public String getStop3() {
        return stop3;
    }

    public void setStop3(String stop3) {
        this.stop3 = stop3;
    }

    public String getStop4() {
        return stop4;
    }

    public void setStop4(String stop4) {
        this.stop4 = stop4;
    }

    /**
     * Returns 0 when never set, as an int field has no null state, so callers cannot tell an unset
     * value from an explicit 0.
     */
    public int getSummerTimeOnOff() {
        return summerTimeOnOff;
    }

    public void setSummerTimeOnOff(int summerTimeOnOff) {
        this.summerTimeOnOff = summerTimeOnOff;
    }

    public int getTimeLapse() {
        return timeLapse;
    }

    public void setTimeLapse(int timeLapse) {
        this.timeLapse = timeLapse;
    }

    public String getTimeLapseUnit() {
        return timeLapseUnit;
    }

    public void setTimeLapseUnit(String timeLapseUnit) {
        this.timeLapseUnit = timeLapseUnit;
    }

    public int getTriggerInterval() {
        return triggerInterval;
    }

    public void setTriggerInterval(int triggerInterval) {
        this.triggerInterval = triggerInterval;
    }

    public String getTriggerIntervalUnit() {
        return triggerIntervalUnit;
    }

    public void setTriggerIntervalUnit(String triggerIntervalUnit) {
        this.triggerIntervalUnit = triggerIntervalUnit;
    }

    public int getTriggerMode() {
        return triggerMode;
    }

    public void setTriggerMode(int triggerMode) {
        this.triggerMode = triggerMode;
    }

    public int getTzId() {
        return tzId;
    }

    public void setTzId(int tzId) {
        this.tzId = tzId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getVideoLength() {
        return videoLength;
    }

    public void setVideoLength(int videoLength) {
        this.videoLength = videoLength;
    }

    public int getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(int videoSize) {
        this.videoSize = videoSize;
    }

    /**
     * Week values are returned exactly as stored; their format is not checked here.
     */
    public String getWeek1() {
        return week1;
    }

    public void setWeek1(String week1) {
        this.week1 = week1;
    }

    public String getWeek2() {
        return week2;
    }

    public void setWeek2(String week2) {
        this.week2 = week2;
    }

    public String getWeek3() {
        return week3;
    }

    public void setWeek3(String week3) {
        this.week3 = week3;
    }

    public String getWeek4() {
        return week4;
    }

    public void setWeek4(String week4) {
        this.week4 = week4;
    }
}
