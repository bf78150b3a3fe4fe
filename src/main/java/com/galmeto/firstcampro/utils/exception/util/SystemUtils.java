/*
 * Reads device identity strings from android.os.Build and reports the JVM's maximum, allocated and
 * free heap in megabytes as two-decimal strings; the class only offers static methods.
 */
package com.galmeto.firstcampro.utils.exception.util;

import java.text.DecimalFormat;

/**
 * 系统硬件信息
 *
 */
public class SystemUtils {
	private SystemUtils() {
		throw new UnsupportedOperationException("u can't instantiate here!");// cannot be instantiated
	}

	/**
	 * 获取设备品牌
	 *
	 */
	public static String getDeviceBrand() {
		return android.os.Build.BRAND;
	}

	/**
	 * 获取系统型号
	 *
	 */
	public static String getSystemModel() {
		return android.os.Build.MODEL;
	}

	/**
	 * 获取硬件版本号(显示系统版本号)
	 *
	 */
	public static String getHardwareVersion() {
		return android.os.Build.DISPLAY;
	}

	/**
	 * 获取系统版本号
	 *
	 */
	public static String getSystemVersion() {
		return android.os.Build.VERSION.RELEASE;
	}

	/**
	 * 获取虚拟机虚拟的最大内存，单位MB
	 *
	 */
	public static String getMaxMemory() {
		double maxMemory = (double) Runtime.getRuntime().maxMemory();
		// Divides bytes by 1048576. For example, 268435456 bytes becomes 256.0 and is returned as
		// "256.00".
		return formatMemorySize(maxMemory * 1.0 / (1024 * 1024));
	}

	/**
	 * 获取虚拟机已分配的总内存，单位MB
	 *
	 */
	public static String getTotalMemory() {
		double totalMemory = (double) Runtime.getRuntime().totalMemory();
		return formatMemorySize(totalMemory * 1.0 / (1024 * 1024));
	}

	/**
	 * 获取虚拟机空闲内存，单位MB
	 *
	 */
	public static String getFreeMemory() {
		double freeMemory = (double) Runtime.getRuntime().freeMemory();
		return formatMemorySize(freeMemory * 1.0 / (1024 * 1024));
	}

	/**
	 * 内存大小格式化
	 *
	 */
	public static String formatMemorySize(double data) {
		// "#.00" always shows two decimals but omits a zero integer digit, so 0.5 is returned as
		// ".50".
		DecimalFormat decimalFormat = new DecimalFormat("#.00");
		return decimalFormat.format(data);
	}
}
