package com.alivc.player;

import android.util.Log;

/**
 * Plain stand-in for the Aliyun player SDK's log, not the real SDK: writes to logcat.
 */
public class VcPlayerLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
