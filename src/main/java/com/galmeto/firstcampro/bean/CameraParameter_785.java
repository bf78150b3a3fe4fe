/*
 * Holds one set of camera settings as a plain mutable bean in which every value except gps and
 * status is an unparsed String. Each field has a public getter and setter, and nothing is
 * validated, converted or defaulted, so unset Strings stay null and the two ints stay 0. Four
 * numbered groups repeat the same on/off, week, start and stop layout. toString builds a readable
 * dump of most fields, and clone gives a field-by-field copy that can be edited without changing
 * the source object.
 */
package com.galmeto.firstcampro.bean;

public class CameraParameter_785 implements Cloneable{
    /**
     * Concatenates the fields in declaration order, each wrapped in single quotes, so a null field
     * prints as 'null' and an empty one as ''. gps, status and summertime are not included, so two
     * objects that differ only in those print the same text.
     */
    @Override
    public String toString() {
        return "CameraParameter_785{" +
                "id='" + id + '\'' +
                ", prmid='" + prmid + '\'' +
                ", cameraname1='" + cameraname1 + '\'' +
                ", cameramode='" + cameramode + '\'' +
                ", size='" + size + '\'' +
                ", range='" + range + '\'' +
                ", flashpower='" + flashpower + '\'' +
                ", sensitivity='" + sensitivity + '\'' +
                ", triggerinterval='" + triggerinterval + '\'' +
                ", triggerintervalunit='" + triggerintervalunit + '\'' +
                ", timelapse='" + timelapse + '\'' +
                ", timelapseunit='" + timelapseunit + '\'' +
                ", start1onoff='" + start1onoff + '\'' +
                ", week1='" + week1 + '\'' +
                ", start1='" + start1 + '\'' +
                ", stop1='" + stop1 + '\'' +
                ", start2onoff='" + start2onoff + '\'' +
                ", week2='" + week2 + '\'' +
                ", start2='" + start2 + '\'' +
                ", stop2='" + stop2 + '\'' +
                ", start3onoff='" + start3onoff + '\'' +
                ", week3='" + week3 + '\'' +
                ", start3='" + start3 + '\'' +
                ", stop3='" + stop3 + '\'' +
                ", start4onoff='" + start4onoff + '\'' +
                ", week4='" + week4 + '\'' +
                ", start4='" + start4 + '\'' +
                ", stop4='" + stop4 + '\'' +
                ", sendmodeonoff='" + sendmodeonoff + '\'' +
                ", sendmode='" + sendmode + '\'' +
                ", remotecontrol='" + remotecontrol + '\'' +
                ", remotecontroltype='" + remotecontroltype + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", overwrite='" + overwrite + '\'' +
                ", tzid='" + tzid + '\'' +
                ", codecountryen='" + codecountryen + '\'' +
                ", codecountryid='" + codecountryid + '\'' +
                ", phonenumber='" + phonenumber + '\'' +
                ", productid='" + productid + '\'' +
                ", version='" + version + '\'' +
                ", lastconnection='" + lastconnection + '\'' +
                ", burstspeed='" + burstspeed + '\'' +
                ", shutter='" + shutter + '\'' +
                ", videosize='" + videosize + '\'' +
                ", videolength='" + videolength + '\'' +
                ", triggermode='" + triggermode + '\'' +
                ", sendingoption='" + sendingoption + '\'' +
                '}';
    }

    /**
     * The identifiers and the settings below are all Strings even where they look numeric, so any
     * parsing, range check or unit handling is left to the code that reads them.
     */
    private String id;

    private String prmid;

    private String cameraname1;

    private String cameramode;

    private String size;

    private String range;

    private String flashpower;

    private String sensitivity;

    private String triggerinterval;

    /**
     * Kept apart from triggerinterval, as timelapseunit is from timelapse, so a reader needs both
     * fields of a pair to interpret the amount; nothing here keeps the two consistent.
     */
    private String triggerintervalunit;

    private String timelapse;

    private String timelapseunit;

    /**
     * First of four groups, numbered 1 to 4, with the same layout: an on/off value, a week value,
     * and start and stop values. The groups are independent: setting one never changes another,
     * and no ordering between start and stop is enforced.
     */
    private String start1onoff;

    private String week1;

    private String start1;

    private String stop1;

    private String start2onoff;

    private String week2;

    private String start2;

    private String stop2;

    private String start3onoff;

    private String week3;

    private String start3;

    private String stop3;

    private String start4onoff;

    private String week4;

    private String start4;

    private String stop4;

    /**
     * The on/off value and sendmode are separate Strings, so changing the on/off value leaves
     * sendmode's previous value in place.
     */
    private String sendmodeonoff;

    private String sendmode;

    private String remotecontrol;

    private String remotecontroltype;

    /**
     * timestamp and tzid are stored independently, and nothing in this class relates one to the
     * other.
     */
    private String timestamp;

    private String overwrite;

    private String tzid;

    private String codecountryen;

    private String codecountryid;

    private String phonenumber;

    private String productid;

    private String version;

    private String lastconnection;

    private String burstspeed;

    private String shutter;

    private String videosize;

    private String videolength;

    private String triggermode;

    private String sendingoption;

    /**
     * gps and status are the only primitive fields, so they default to 0 rather than null, and
     * toString does not print them.
     */
    private int gps;

    private int status;

    /**
     * Declared after the fields that toString lists and absent from its output, although clone
     * still copies it.
     */
    private String summertime;

    /**
     * Returns null until setSummertime is called.
     */
    public String getSummertime() {
        return summertime;
    }

    public void setSummertime(String summertime) {
        this.summertime = summertime;
    }

    /**
     * The accessor pair is named SendingOptions while the field is sendingoption. Tools that
     * derive property names from getters and setters therefore see sendingOptions, whereas
     * field-based mapping and toString use sendingoption.
     */
    public String getSendingOptions() {
        return sendingoption;
    }

    /**
     * Stores the value that toString prints under sendingoption.
     */
    public void setSendingOptions(String sendingoption) {
        this.sendingoption = sendingoption;
    }

    public String getTriggermode() {
        return triggermode;
    }

    public void setTriggermode(String triggermode) {
        this.triggermode = triggermode;
    }

    public String getVideosize() {
        return videosize;
    }

    public void setVideosize(String videosize) {
        this.videosize = videosize;
    }

    public String getVideolength() {
        return videolength;
    }

    public void setVideolength(String videolength) {
        this.videolength = videolength;
    }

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

    public String getStart3onoff() {
        return start3onoff;
    }

    public void setStart3onoff(String start3onoff) {
        this.start3onoff = start3onoff;
    }

    public String getWeek3() {
        return week3;
    }

    public void setWeek3(String week3) {
        this.week3 = week3;
    }

    public String getStart3() {
        return start3;
    }

    public void setStart3(String start3) {
        this.start3 = start3;
    }

    public String getStop3() {
        return stop3;
    }

    public void setStop3(String stop3) {
        this.stop3 = stop3;
    }

    public String getStart4onoff() {
        return start4onoff;
    }

    public void setStart4onoff(String start4onoff) {
        this.start4onoff = start4onoff;
    }

    public String getWeek4() {
        return week4;
    }

    public void setWeek4(String week4) {
        this.week4 = week4;
    }

    public String getStart4() {
        return start4;
    }

    public void setStart4(String start4) {
        this.start4 = start4;
    }

    public String getStop4() {
        return stop4;
    }

    public void setStop4(String stop4) {
        this.stop4 = stop4;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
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

    public String getBurstspeed() {
        return burstspeed;
    }

    public void setBurstspeed(String burstspeed) {
        this.burstspeed = burstspeed;
    }

    public String getShutter() {
        return shutter;
    }

    public void setShutter(String shutter) {
        this.shutter = shutter;
    }

    public String getCodecountryen() {
        return codecountryen;
    }

    public void setCodecountryen(String codecountryen) {
        this.codecountryen = codecountryen;
    }

    public String getCodecountryid() {
        return codecountryid;
    }

    public void setCodecountryid(String codecountryid) {
        this.codecountryid = codecountryid;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public void setPhonenumber(String phonenumber) {
        this.phonenumber = phonenumber;
    }

    public String getRemotecontroltype() {
        return remotecontroltype;
    }

    public void setRemotecontroltype(String remotecontroltype) {
        this.remotecontroltype = remotecontroltype;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPrmid() {
        return prmid;
    }

    public void setPrmid(String prmid) {
        this.prmid = prmid;
    }

    public String getCameraname1() {
        return cameraname1;
    }

    public void setCameraname1(String cameraname1) {
        this.cameraname1 = cameraname1;
    }

    public String getCameramode() {
        return cameramode;
    }

    public void setCameramode(String cameramode) {
        this.cameramode = cameramode;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public String getFlashpower() {
        return flashpower;
    }

    public void setFlashpower(String flashpower) {
        this.flashpower = flashpower;
    }

    public String getSensitivity() {
        return sensitivity;
    }

    public void setSensitivity(String sensitivity) {
        this.sensitivity = sensitivity;
    }

    public String getTriggerinterval() {
        return triggerinterval;
    }

    public void setTriggerinterval(String triggerinterval) {
        this.triggerinterval = triggerinterval;
    }

    public String getTriggerintervalunit() {
        return triggerintervalunit;
    }

    public void setTriggerintervalunit(String triggerintervalunit) {
        this.triggerintervalunit = triggerintervalunit;
    }

    public String getTimelapse() {
        return timelapse;
    }

    public void setTimelapse(String timelapse) {
        this.timelapse = timelapse;
    }

    public String getTimelapseunit() {
        return timelapseunit;
    }

    public void setTimelapseunit(String timelapseunit) {
        this.timelapseunit = timelapseunit;
    }

    public String getStart1onoff() {
        return start1onoff;
    }

    public void setStart1onoff(String start1onoff) {
        this.start1onoff = start1onoff;
    }


    public String getStart1() {
        return start1;
    }

    public void setStart1(String start1) {
        this.start1 = start1;
    }

    public String getStop1() {
        return stop1;
    }

    public void setStop1(String stop1) {
        this.stop1 = stop1;
    }

    public String getStart2onoff() {
        return start2onoff;
    }

    public void setStart2onoff(String start2onoff) {
        this.start2onoff = start2onoff;
    }

    public String getStart2() {
        return start2;
    }

    public void setStart2(String start2) {
        this.start2 = start2;
    }

    public String getStop2() {
        return stop2;
    }

    public void setStop2(String stop2) {
        this.stop2 = stop2;
    }

    public String getSendmodeonoff() {
        return sendmodeonoff;
    }

    public void setSendmodeonoff(String sendmodeonoff) {
        this.sendmodeonoff = sendmodeonoff;
    }

    public String getSendmode() {
        return sendmode;
    }

    public void setSendmode(String sendmode) {
        this.sendmode = sendmode;
    }

    public String getRemotecontrol() {
        return remotecontrol;
    }

    public void setRemotecontrol(String remotecontrol) {
        this.remotecontrol = remotecontrol;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getOverwrite() {
        return overwrite;
    }

    public void setOverwrite(String overwrite) {
        this.overwrite = overwrite;
    }

    public String getTzid() {
        return tzid;
    }

    public void setTzid(String tzid) {
        this.tzid = tzid;
    }

    /**
     * Passes a plain int, so there is no null state and an unset gps reads back as 0.
     */
    public int getGps() {
        return gps;
    }

    public void setGps(int gps) {
        this.gps = gps;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns a shallow copy made by Object.clone. Every field is a String or an int, and Strings
     * cannot be changed in place, so a setter called on the copy leaves the original untouched;
     * for example, copy.setSize(x) changes only the copy's size.
     */
    @Override
    public CameraParameter_785 clone(){
        // Starts as null so that, if super.clone throws, the method returns null instead of a
        // copy.
        CameraParameter_785 cameraParameter = null;
        try {
            // Object.clone copies every field value, including gps, status and summertime, without
            // running a constructor.
            cameraParameter = (CameraParameter_785) super.clone();
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so Object.clone does not throw here. The catch only
            // prints the trace and leaves cameraParameter null.
            e.printStackTrace();
        }
        return cameraParameter;
    }

}
