/*
 * Serializable camera record that adds device, storage, location, quota, subscription and display
 * fields to those it inherits from BaseCamera, including a nested list of Camera_Son entries. It
 * holds no logic: each member is a field with a getter and setter that store or return the value
 * unchanged. Most values are kept as strings, so numeric readings must be parsed by callers. Quota
 * counts, expiry flags and status are ints and several states are booleans, so they read 0 or
 * false until set.
 */
package com.galmeto.firstcampro.bean;

import java.io.Serializable;
import java.util.List;

public class Camera extends BaseCamera implements Serializable {
	 
	/**
	 * Fixed serialization id. Keeping it unchanged lets instances serialized earlier still
	 * deserialize after compatible field additions, while changing it makes them fail with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 8492655467494278146L;

	/**
	 * The identity and device fields below are all plain text, and the setters do no format
	 * checks.
	 */
	private String no;
	 
	 private String model;
	 
	 private String location;
	 
	 private String imgurl;
	 
	 private String imei;
	 
	 private String photo_new;
	 
	 private String battery;
	 
	 private String battery_description;
	 
	 /**
	  * Capitalised field name whose accessors are getSignal and setSignal, so bean-style tools see
	  * the property as signal; the two description fields after it work the same way.
	  */
	 private String Signal;
	 
	 private String Signal_description;
	 
	 private String Signal_description2;
	 
	 private String sdcardstorage;
	 
	 private String sdcardstorage_description;
	 
	 private String datausage;
	 
	 /**
	  * Days to expiry is stored as text rather than a number, so it cannot be compared or counted
	  * down without parsing.
	  */
	 private String daystoexp;
	 
	 private String packagecycle;
	 
	 private String cloudstorage;
	 
	 /**
	  * Coordinates are kept as strings and stored as given, including null or non-numeric text;
	  * converting them to numbers is left to callers.
	  */
	 private String latitude;
	 
	 private String longitude;
	 
	 private String storagehint;
	 
	 private String total_like;
	 
	 private String total_history;
	 
	 private String brandurl;
	 
	 private String top;

	 private String parentid;

	/**
	 * Used and maximum cloud storage are separate strings, so any usage ratio must be computed by
	 * the caller after parsing both.
	 */
	private String cloudstorageused;

	private String cloudstoragemax;

	/**
	 * Holds the list reference passed to the setter, not a copy, so edits the caller makes through
	 * that reference show through getSubcamlist.
	 */
	private List<Camera_Son> subcamlist;

	private String devicenamecaption;

	/**
	 * Quota counts are ints that read 0 when never set, and the getter cannot tell that apart from
	 * a real zero.
	 */
	private int totalQuota;

	private int unUsedQuota;

	/**
	 * noQuota is set independently of totalQuota and unUsedQuota, and nothing here keeps them
	 * consistent; for example, noQuota can be false while unUsedQuota is 0.
	 */
	private boolean noQuota;

	/**
	 * Boolean fields with an is prefix get the accessor pairs isSuspended/setSuspended,
	 * isFreeTrial/setFreeTrial, isReturn/setReturn and isSelect/setSelect, so bean-style tools
	 * name these properties suspended, freeTrial, return and select.
	 */
	private boolean isSuspended;

	private int freeDays;

	/**
	 * The suspend date is a string, and no date format is enforced here.
	 */
	private String suspendDate;

	private boolean isFreeTrial;

	private String trafficQuota;  // 當前套餐流量大小

	private String cameraType;  // 相機類型

	private boolean isReturn;

	// 选中状态
	private boolean isSelect;

	// 續約提醒
	/**
	 * 服务到期时间
	 */
	private String expiretime;

	/**
	 * 服务到期状态
	 */
	 private int expireflag;

	/**
	 * 是否显示相机续订小红点
	 */
	 private int renewFlagIsShow;

	 /**
	  * Int flag that defaults to 0; the setter accepts any int with no range check.
	  */
	 private int expireFlagShow;

	 private String productid;

	// 相機状态
	private int status;

	public boolean isReturn() {
		return isReturn;
	}

	public void setReturn(boolean aReturn) {
		isReturn = aReturn;
	}

	public String getCameraType() {
		return cameraType;
	}

	public void setCameraType(String cameraType) {
		this.cameraType = cameraType;
	}

	public boolean isFreeTrial() {
		return isFreeTrial;
	}

	public void setFreeTrial(boolean freeTrial) {
		isFreeTrial = freeTrial;
	}

	public String getTrafficQuota() {
		return trafficQuota;
	}

	public void setTrafficQuota(String trafficQuota) {
		this.trafficQuota = trafficQuota;
	}

	public String getSuspendDate() {
		return suspendDate;
	}

	public void setSuspendDate(String suspendDate) {
		this.suspendDate = suspendDate;
	}

	public int getFreeDays() {
		return freeDays;
	}

	public void setFreeDays(int freeDays) {
		this.freeDays = freeDays;
	}

	public boolean isSuspended() {
		return isSuspended;
	}

	public void setSuspended(boolean suspended) {
		isSuspended = suspended;
	}

	public boolean isNoQuota() {
		return noQuota;
	}

	public void setNoQuota(boolean noQuota) {
		this.noQuota = noQuota;
	}

	public int getUnUsedQuota() {
		return unUsedQuota;
	}

	public void setUnUsedQuota(int unUsedQuota) {
		this.unUsedQuota = unUsedQuota;
	}

	public int getTotalQuota() {
		return totalQuota;
	}

	public void setTotalQuota(int totalQuota) {
		this.totalQuota = totalQuota;
	}

	public String getDevicenamecaption() {
		 return devicenamecaption;
	 }

	 public void setDevicenamecaption(String devicenamecaption) {
		 this.devicenamecaption = devicenamecaption;
	 }

	 public List<Camera_Son> getSubcamlist() {
		 return subcamlist;
	 }

	 public void setSubcamlist(List<Camera_Son> subcamlist) {
		 this.subcamlist = subcamlist;
	 }

	 public String getCenter() {
		 return center;
	 }

	 public void setCenter(String center) {
		 this.center = center;
	 }

	 /**
	  * Declared after its accessors, which Java field order does not affect; like the other
	  * strings it defaults to null.
	  */
	 private String center;

	 public String getParentid() {
		 return parentid;
	 }

	 public void setParentid(String parentid) {
		 this.parentid = parentid;
	 }

	 public String getCloudstorageused() {
		 return cloudstorageused;
	 }

	 public void setCloudstorageused(String cloudstorageused) {
		 this.cloudstorageused = cloudstorageused;
	 }

	 public String getCloudstoragemax() {
		 return cloudstoragemax;
	 }

	 public void setCloudstoragemax(String cloudstoragemax) {
		 this.cloudstoragemax = cloudstoragemax;
	 }

	 public boolean isSelect() {
		 return isSelect;
	 }

	 public void setSelect(boolean select) {
		 isSelect = select;
	 }

	 public String getProductid() {
		 return productid;
	 }

	 public void setProductid(String productid) {
		 this.productid = productid;
	 }

	 public String getTop() {
		 return top;
	 }

	 public void setTop(String top) {
		 this.top = top;
	 }

	 public String getBrandurl() {
		 return brandurl;
	 }

	 public void setBrandurl(String brandurl) {
		 this.brandurl = brandurl;
	 }

	 public String getTotal_history() {
		 return total_history;
	 }

	 public void setTotal_history(String total_history) {
		 this.total_history = total_history;
	 }

	 public String getTotal_like() {
		 return total_like;
	 }

	 public void setTotal_like(String total_like) {
		 this.total_like = total_like;
	 }

	 public String getNo() {
		 return no;
	 }

	 public void setNo(String no) {
		 this.no = no;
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

	public int getExpireFlagShow() {
		return expireFlagShow;
	}

	public void setExpireFlagShow(int expireFlagShow) {
		this.expireFlagShow = expireFlagShow;
	}

	public String getExpiretime() {
		return expiretime;
	}

	public void setExpiretime(String expiretime) {
		this.expiretime = expiretime;
	}

	public int getExpireflag() {
		return expireflag;
	}

	public void setExpireflag(int expireflag) {
		this.expireflag = expireflag;
	}

	public int getRenewFlagIsShow() {
		return renewFlagIsShow;
	}

	public void setRenewFlagIsShow(int renewFlagIsShow) {
		this.renewFlagIsShow = renewFlagIsShow;
	}

	/**
	 * Reads 0 until set, and the setter accepts any int.
	 */
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * Static accessor that returns the fixed serialization id; it reads the constant and needs no
	 * instance.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

}
