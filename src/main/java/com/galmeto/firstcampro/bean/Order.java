/*
 * Holds one order record as a serializable bean: id, camera name, number, package name, order and
 * purchasing dates, and cost. All are raw strings, stored with no parsing or checks.
 */
package com.galmeto.firstcampro.bean;

import java.io.Serializable;

public class Order implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized instances readable after compatible class changes.
	 * Altering it makes previously serialized Orders fail to deserialize.
	 */
	private static final long serialVersionUID = -5588711855173248305L;
	private String id;
	private String cameraname;
	private String no;
	private String packagename;
	private String orderdate;
	private String purchasingdate;
	/**
	 * cost is text, so any sum or comparison needs the caller to parse it first.
	 */
	private String cost;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCameraname() {
		return cameraname;
	}

	public void setCameraname(String cameraname) {
		this.cameraname = cameraname;
	}

	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public String getPackagename() {
		return packagename;
	}

	public void setPackagename(String packagename) {
		this.packagename = packagename;
	}

	public String getOrderdate() {
		return orderdate;
	}

	public void setOrderdate(String orderdate) {
		this.orderdate = orderdate;
	}

	public String getPurchasingdate() {
		return purchasingdate;
	}

	public void setPurchasingdate(String purchasingdate) {
		this.purchasingdate = purchasingdate;
	}

	public String getCost() {
		return cost;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}
}
