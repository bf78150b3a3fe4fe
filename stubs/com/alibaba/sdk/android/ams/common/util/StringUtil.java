package com.alibaba.sdk.android.ams.common.util;

/**
 * Plain stand-in for the Aliyun AMS SDK's string helper, not the real SDK.
 */
public class StringUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
