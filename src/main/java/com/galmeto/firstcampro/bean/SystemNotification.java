/*
 * Maps one row of the SystemNotification table through xUtils database annotations, with each int
 * field bound to the column named in its Column annotation. The fields are independent: total is
 * stored as given and is never computed from the other four counts here.
 */
package com.galmeto.firstcampro.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "SystemNotification")
public class SystemNotification {


	/**
	 * Every count reads 0 until set.
	 */
	@Column(name = "Total")
	private int total;
	@Column(name = "SetMessage")
	private int setMessage;
	@Column(name = "NewPicture")
	private int newPicture;
	@Column(name = "CustomerReply")
	private int customerReply;
	@Column(name = "System")
	private int system;

	public int getSetMessage() {
		return setMessage;
	}

	public void setSetMessage(int setMessage) {
		this.setMessage = setMessage;
	}

	public int getNewPicture() {
		return newPicture;
	}

	public void setNewPicture(int newPicture) {
		this.newPicture = newPicture;
	}

	public int getCustomerReply() {
		return customerReply;
	}

	public void setCustomerReply(int customerReply) {
		this.customerReply = customerReply;
	}

	public int getSystem() {
		return system;
	}

	public void setSystem(int system) {
		this.system = system;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}
}
