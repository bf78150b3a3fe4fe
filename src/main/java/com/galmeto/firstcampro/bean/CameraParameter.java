/*
 * Mutable record of one camera's configuration, almost all strings. It covers capture mode,
 * resolution, flash, sensitivity, trigger and timelapse values with their units, and two
 * start/stop schedules with on/off switches. It also holds send mode, remote control, timestamp
 * and overwrite options, plus region, phone and firmware details. Getters and setters store values
 * as given, with no parsing or validation. toString builds a one-line dump for logging, and clone
 * produces a field-by-field copy so a caller can edit settings without touching the original.
 */
package com.galmeto.firstcampro.bean;

/**
 * Implements Cloneable so that super.clone inside clone succeeds instead of throwing.
 */
public class CameraParameter implements Cloneable{
	
	private String id;
	
	private String prmid;
	// 别名
	private String cameraname1;
	// 相机模式
	private String cameramode;
	// 分辨率大小，比例，例如：2560*1440&25
	private String size;
	// 视野范围，例如：132°
	private String range;
	// 开：ON，关：OFF，自：AUTO
	private String flashpower;
	// 灵敏度，例如：HIGH
	private String sensitivity;
	// 触发间隔值：单位分、秒、小时
	private String triggerinterval;
	
	/**
	 * The text in triggerinterval is read together with this unit, so changing one without the
	 * other changes the effective interval.
	 */
	private String triggerintervalunit;
	// 延时拍摄时间
	private String timelapse;
	
	/**
	 * Unit paired with timelapse, read the same way as triggerintervalunit.
	 */
	private String timelapseunit;
	// 取一个开启定时
	private String start1onoff;
	
	/**
	 * start1/stop1 form the first time window and start2/stop2 the second, each switched by its
	 * own on/off string; all values are stored unparsed.
	 */
	private String start1;
	
	private String stop1;
	
	private String start2onoff;
	
	private String start2;
	
	private String stop2;
	// 发送模式，开启或关闭
	private String sendmodeonoff;
	
	/**
	 * Send mode value, switched by sendmodeonoff above.
	 */
	private String sendmode;
	// 开启关闭摄像头 0:禁用 1:启用
	private String remotecontrol;
    // 摄像头状态 ：R(Remove Object mode) ; M(Motion Trigger mode) ; I(Manual Trigger mode)
	private String remotecontroltype;
	// 图片水印时间戳，0:无，1:有，例如：0
	private String timestamp;
	// 覆盖旧图或者停止拍摄，例如：STOP_SHOOT
	private String overwrite;
	// 时区
	private String tzid;
	// 摄像头国家en名称
	private String codecountryen;
	// 摄像头国家ID
	private String codecountryid;
	// 摄像头手机號碼
	private String phonenumber;
	// 產品ID
	private String productid;
	// 產品版本
	private String version;
	// 最後連接時間
	private String lastconnection;
	
	/**
	 * Concatenates the fields in declaration order into one line. summertime is not part of the
	 * output.
	 */
	@Override
	public String toString() {
		// Each value is wrapped in single quotes, so an empty string prints as '' and a null field
		// as 'null', which keeps the two apart in logs.
		return "CameraParameter{id='" + id + "', prmid='" + prmid
				+ "', cameraname1='" + cameraname1 + "', cameramode='"
				+ cameramode + "', size='" + size + "', range='" + range
				+ "', flashpower='" + flashpower + "', sensitivity='" + sensitivity
				+ "', triggerinterval='" + triggerinterval + "', triggerintervalunit='" + triggerintervalunit
				+ "', timelapse='" + timelapse + "', timelapseunit='" + timelapseunit + "', start1onoff='" + start1onoff
				+ "', start1='" + start1 + "', stop1='" + stop1
				+ "', start2onoff='" + start2onoff + "', start2='" + start2 + "', stop2='" + stop2
				+ "', sendmodeonoff='" + sendmodeonoff + "', sendmode='" + sendmode + "', remotecontrol='" + remotecontrol
				+ "', remotecontroltype='" + remotecontroltype
				+ "', timestamp='" + timestamp + "', overwrite='" + overwrite + "', tzid='" + tzid
				+ "', codecountryen='" + codecountryen + "', codecountryid='" + codecountryid + "', phonenumber='" + phonenumber
				+ "', productid='" + productid + "', version='" + version + "', lastconnection='" + lastconnection
				+ "'}";
	}
	
	public String getSummertime() {
		return summertime;
	}

	public void setSummertime(String summertime) {
		this.summertime = summertime;
	}

	/**
	 * Its accessors sit above this declaration, which has no effect in Java; the field defaults to
	 * null like the others.
	 */
	private String summertime;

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
	 * Overrides clone with a covariant return type, so callers need no cast.
	 */
	@Override
	public CameraParameter clone() {
		CameraParameter cp = null;
		try {
			// Object.clone copies every field. All fields are String references and strings are
			// immutable, so the copy can be changed through its setters without affecting the
			// original.
			cp = (CameraParameter) super.clone();
		} catch (CloneNotSupportedException e) {
			// Object.clone throws CloneNotSupportedException only for classes that do not
			// implement Cloneable, and this class does, so this branch is not reached. If it were,
			// cp would stay null and null would be returned.
			e.printStackTrace();
		}
		return cp;
	}
	
}
