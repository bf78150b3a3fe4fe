/*
 * Describes one camera for display. It keeps readings such as battery, signal, SD card and cloud
 * storage as raw strings beside separate description strings, along with location, counters and
 * plan details. It builds on BaseCamera and adds parentid, which holds a parent's id. size,
 * position and isSelect are its only non-String fields, and each starts at its Java default until
 * set. It declares no serialVersionUID, so Java derives one from the class shape, and adding or
 * removing fields makes previously serialized instances unreadable.
 */
package com.galmeto.firstcampro.bean;

import java.io.Serializable;

public class Camera_Son extends BaseCamera implements Serializable {
	/**
	 * 父id
	 * */
	private String parentid;
	private String no;
	private String model;
	private String location;
	private String imgurl;
	private String imei;
	private String photo_new;
	/**
	 * Battery and battery_description are independent strings; setting one leaves the other
	 * unchanged.
	 */
	private String battery;
	private String battery_description;
	/**
	 * The Signal fields start with a capital letter, so their setters assign without this. For
	 * example, setSignal(signal) writes Signal because the parameter name differs by case.
	 */
	private String Signal;
	private String Signal_description;
	private String devicenamecaption;
	/**
	 * A third signal string, independent of Signal and Signal_description.
	 */
	private String Signal_description2;
	private String sdcardstorage;
	private String sdcardstorage_description;
	/**
	 * 
	 * @Fields datausage : 数据使用量 
	 */
	private String datausage;
	/**
	 * 
	 * @Fields 剩余时间 : DaystoEXP
	 */
	private String daystoexp;
	/**
	 * 
	 * @Fields 云包类型 : PackageCycle
	 */
	private String packagecycle;
	/**
	 * Stored apart from cloudstorageused and cloudstoragemax; nothing here derives one from the
	 * others.
	 */
	private String cloudstorage;
	/**
	 * 已占容量
	 * */
	private String cloudstorageused;
	/**
	 * 总容量
	 * */
	private String cloudstoragemax;
	/**
	 * 纬度
	 * */
	private String latitude;
	/**
	 * 经度
	 * */
	private String longitude;
	private String storagehint;
	private String total_history;
	private String total_like;
	private String brandurl;
	private String top;
	/**
	 * Same name as the productid field in CameraSonParameter, but nothing here copies a value
	 * between the two classes.
	 */
	private String productid;
	private String center;
	/**
	 * size and position are ints that default to 0, so 0 is indistinguishable from never being
	 * set.
	 */
	private int size;
	private int position;
	/**
	 * Defaults to false. Its accessors are isSelect and setSelect, so bean tools see a property
	 * named select.
	 */
	private boolean isSelect;

	public String getDevicenamecaption() {
		return devicenamecaption;
	}

	public void setDevicenamecaption(String devicenamecaption) {
		this.devicenamecaption = devicenamecaption;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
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

	/**
	 * Assigns the capitalized field directly; renaming the parameter to Signal would shadow the
	 * field and require this.Signal.
	 */
	public void setSignal(String signal) {
		Signal = signal;
	}

	public String getSignal_description() {
		return Signal_description;
	}

	public void setSignal_description(String signalDescription) {
		Signal_description = signalDescription;
	}

	public String getSignal_description2() {
		return Signal_description2;
	}

	public void setSignal_description2(String signalDescription2) {
		Signal_description2 = signalDescription2;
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

	public String getBrandurl() {
		return brandurl;
	}

	public void setBrandurl(String brandurl) {
		this.brandurl = brandurl;
	}

	public String getTop() {
		return top;
	}

	public void setTop(String top) {
		this.top = top;
	}

	public String getProductid() {
		return productid;
	}

	public void setProductid(String productid) {
		this.productid = productid;
	}

	/**
	 * Shares its name with the field isSelect, which Java allows because methods and fields live
	 * in separate namespaces.
	 */
	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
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

}
