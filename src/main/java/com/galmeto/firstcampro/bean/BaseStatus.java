/*
 * Wrapper that holds a single Statu value, with a plain getter and setter.
 */
package com.galmeto.firstcampro.bean;

public class BaseStatus {
	private Statu status;

	public Statu getStatus() {
		return status;
	}

	public void setStatus(Statu status) {
		this.status = status;
	}
}
