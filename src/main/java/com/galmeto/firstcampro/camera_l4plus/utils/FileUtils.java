/*
 * Turns byte counts and byte-per-second rates into short strings, stepping units by 1024.
 */
package com.galmeto.firstcampro.camera_l4plus.utils;

import java.text.DecimalFormat;

public class FileUtils {
    /**
     * Values under 1024, including any negative value, are shown as a raw count. Larger values are
     * divided by the unit and formatted with "#.00", so 1536 gives 1.50K and 1048575 rounds to
     * 1024.00K.
     */
    public static String formatByteSize(long bytes) {
        DecimalFormat df = new DecimalFormat("#.00");
        final String result;
        if (bytes < 1024)
            result = bytes + "B";
        else if (bytes < (1024 * 1024))
            result = df.format(bytes / 1024.0) + "K";
        else if (bytes < (1024 * 1024 * 1024))
            result = df.format(bytes / (1024.0 * 1024)) + "M";
        else
            result = df.format(bytes / (1024.0 * 1024 * 1024)) + "G";

        return result;
    }

    /**
     * Uses the same thresholds and rounding as formatByteSize, with rate units: 2048 gives
     * 2.00KB/s.
     */
    public static String formatByteRate(long bytes) {
        DecimalFormat df = new DecimalFormat("#.00");
        final String result;
        if (bytes < 1024)
            result = bytes + "B/s";
        else if (bytes < (1024 * 1024))
            result = df.format(bytes / 1024.0) + "KB/s";
        else if (bytes < (1024 * 1024 * 1024))
            result = df.format(bytes / (1024.0 * 1024)) + "MB/s";
        else
            result = df.format(bytes / (1024.0 * 1024 * 1024)) + "GB/s";

        return result;
    }
}
