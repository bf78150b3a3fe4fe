/*
 * Wrapper that holds a single NewStatus, read and replaced through its getter and setter.
 */
package com.galmeto.firstcampro.bean;

public class BaseNewStatusObject {
	private NewStatus status;

	public NewStatus getStatus() {
		return status;
	}

	public void setStatus(NewStatus status) {
		this.status = status;
	}
}
