/*
 * Serializable base for camera records, holding a name, an id and several totals kept as strings,
 * plus a list of HomePagePhoto entries. Camera extends it with device detail, and each member here
 * is a plain field with a getter and a setter.
 */
package com.galmeto.firstcampro.bean;

import java.io.Serializable;
import java.util.List;

public class BaseCamera implements Serializable {
	/**
	 * Totals are stored as text, so callers must parse them before doing any arithmetic.
	 */
	private String total;
	
	private String photo_total;

	private String name;

	private String total_today;

	// 具體的相機ID
	private String id;

	private List<HomePagePhoto> photoApp;

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getPhoto_total() {
		return photo_total;
	}

	public void setPhoto_total(String photo_total) {
		this.photo_total = photo_total;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTotal_today() {
		return total_today;
	}

	public void setTotal_today(String total_today) {
		this.total_today = total_today;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public List<HomePagePhoto> getPhotoApp() {
		return photoApp;
	}

	/**
	 * The setter stores the list reference it is given, so later changes made through that
	 * reference show here too.
	 */
	public void setPhotoApp(List<HomePagePhoto> photoApp) {
		this.photoApp = photoApp;
	}
}
