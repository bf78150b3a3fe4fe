/*
 * Supplies device identity strings from android.os.Build and JVM heap figures in MiB, formatted to
 * two decimals, for attaching to collected logs.
 */
package com.galmeto.firstcampro.utils.exception;

import android.os.Build;

import java.text.DecimalFormat;

/**
 * 封装了一些与操作系统相关的信息，主要用于收集运行时的设备信息。
 */
public class SystemUtils {

    private SystemUtils() {
        // Throwing here blocks instantiation even through reflection.
        throw new UnsupportedOperationException("u can't instantiate here!");
    }

    /**
     * 获取设备品牌
     *
     * @return 设备品牌
     */
    public static String getDeviceBrand() {
        return android.os.Build.BRAND;
    }

    /**
     * 获取手机型号
     *
     * @return 手机型号
     */
    public static String getSystemModel() {
        return android.os.Build.MODEL;
    }

    /**
     * 获取硬件版本号
     *
     * @return 硬件版本号
     */
    public static String getHardwareVersion() {
        return android.os.Build.DISPLAY;
    }

    /**
     * 获取系统版本
     *
     * @return 系统版本
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 格式化最大可用内存
     *
     * @return 最大可用内存
     */
    public static String getMaxMemory() {
        // Bytes divided by 1024*1024 give MiB, e.g. 268435456 bytes becomes 256.0.
        double maxMemory = (double) (Runtime.getRuntime().maxMemory()
                * 1.0 / (1024 * 1024));
        return formatMemorySize(maxMemory);
    }

    /**
     * 格式化总内存
     *
     * @return 总内存
     */
    public static String getTotalMemory() {
        double totalMemory = (double) (Runtime.getRuntime().totalMemory()
                * 1.0 / (1024 * 1024));
        return formatMemorySize(totalMemory);
    }

    /**
     * 格式化空闲内存
     *
     * @return 空闲内存
     */
    public static String getFreeMemory() {
        double freeMemory = (double) (Runtime.getRuntime().freeMemory()
                * 1.0 / (1024 * 1024));
        return formatMemorySize(freeMemory);
    }

    /**
     * 内存大小格式化
     *
     * @param memory 内存大小
     * @return 符合格式要求的内存数据
     */
    public static String formatMemorySize(double memory) {
        // 保留两位小数
        DecimalFormat format = new DecimalFormat("#.00");
        // The "#.00" pattern always keeps two decimals but drops a zero integer part, so 256
        // becomes "256.00" and 0.5 becomes ".50".
        return format.format(memory);
    }

}
