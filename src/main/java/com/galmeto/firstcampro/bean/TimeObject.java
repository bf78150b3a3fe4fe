/*
 * Holds a date and time as five separate int parts, from year down to minute, with no range
 * checks, so a value such as month 13 is kept as set.
 */
package com.galmeto.firstcampro.bean;

public class TimeObject implements Cloneable {
	
	private int yearItem;
	
	private int monthItem;
	
	private int dayItem;
	
	private int hourItem;
	
	private int minItem;

	public int getYearItem() {
		return yearItem;
	}

	public void setYearItem(int yearItem) {
		this.yearItem = yearItem;
	}

	public int getMonthItem() {
		return monthItem;
	}

	public void setMonthItem(int monthItem) {
		this.monthItem = monthItem;
	}

	public int getDayItem() {
		return dayItem;
	}

	public void setDayItem(int dayItem) {
		this.dayItem = dayItem;
	}

	public int getHourItem() {
		return hourItem;
	}

	public void setHourItem(int hourItem) {
		this.hourItem = hourItem;
	}

	public int getMinItem() {
		return minItem;
	}

	public void setMinItem(int minItem) {
		this.minItem = minItem;
	}
	
	/**
	 * Copies all five ints through Object.clone, so the copy can change without touching the
	 * original. Because the class implements Cloneable the catch is not reached in practice; null
	 * is returned only on that path.
	 */
	@Override
	public TimeObject clone() {
		TimeObject obt = null;
		try {
			obt = (TimeObject) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return obt;
	}
	
}
