/*
 * Holds the data for one home-page photo as a plain mutable bean. Apart from the noTraffic flag,
 * every value is a String. Each getter and setter just reads or writes its field, with no checks,
 * parsing or conversion. Implementing Serializable lets an instance travel whole through Java
 * serialization.
 */
package com.galmeto.firstcampro.bean;

import java.io.Serializable;

/**
 * @ClassName: HomePagePhoto
 * @Description: 首页图片的信息
 */
public class HomePagePhoto implements Cloneable, Serializable {
	/**
	 * 是否不在流量池中
	 */
	private boolean noTraffic;
	/**
	 * Battery and temperature values are stored as the text received, so any numeric comparison
	 * needs the caller to parse them first.
	 */
	private String battery;
	private String cameraid;
	private String id;
	private String like1;
	private String share;
	private String labelid;
	private String url;
	private String originalurl;
	/**
	 * imagedate and creationdate are raw strings with no date parsing, so their format is whatever
	 * the setter was given.
	 */
	private String imagedate;
	private String temperature;
	private String temperature_c;
	private String productid;
	private String hq;
	private String type;
	private String creationdate;
	private String fwversion;

	public String getFwversion() {
		return fwversion;
	}

	public void setFwversion(String fwversion) {
		this.fwversion = fwversion;
	}

	/**
	 * noTraffic is a primitive boolean, so this returns false until setNoTraffic(true) is called.
	 * Per the field comment, true means not in the traffic pool.
	 */
	public boolean isNoTraffic() {
		return noTraffic;
	}

	public void setNoTraffic(boolean noTraffic) {
		this.noTraffic = noTraffic;
	}
	public String getProductid() {
		return productid;
	}

	public void setProductid(String productid) {
		this.productid = productid;
	}

	public String getHq() {
		return hq;
	}

	public void setHq(String hq) {
		this.hq = hq;
	}

	public String getImagedate() {
		return imagedate;
	}

	public void setImagedate(String imagedate) {
		this.imagedate = imagedate;
	}

	public String getTemperature() {
		return temperature;
	}

	public void setTemperature(String temperature) {
		this.temperature = temperature;
	}

	public String getTemperature_c() {
		return temperature_c;
	}

	public void setTemperature_c(String temperature_c) {
		this.temperature_c = temperature_c;
	}

	public String getBattery() {
		return battery;
	}

	public void setBattery(String battery) {
		this.battery = battery;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLike1() {
		return like1;
	}

	public void setLike1(String like1) {
		this.like1 = like1;
	}

	public String getShare() {
		return share;
	}

	public void setShare(String share) {
		this.share = share;
	}

	public String getLabelid() {
		return labelid;
	}

	public void setLabelid(String labelid) {
		this.labelid = labelid;
	}

	public String getOriginalurl() {
		return originalurl;
	}

	public void setOriginalurl(String originalurl) {
		this.originalurl = originalurl;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getCameraid() {
		return cameraid;
	}

	public void setCameraid(String cameraid) {
		this.cameraid = cameraid;
	}
	
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
	
	public String getCreationdate() {
		return creationdate;
	}

	public void setCreationdate(String creationdate) {
		this.creationdate = creationdate;
	}
}
