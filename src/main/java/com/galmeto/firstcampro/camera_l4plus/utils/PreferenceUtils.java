/*
 * Static typed wrappers over one private SharedPreferences file named cam_l4plus_settings, fetched
 * from the application singleton on every call. Writes use commit, so they block until the value
 * is stored and return whether that worked. Reads return the given default when a key is missing.
 * A key written with one type and read with another makes SharedPreferences throw
 * ClassCastException.
 */
package com.galmeto.firstcampro.camera_l4plus.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.galmeto.firstcampro.FirstcamproApplication;

public class PreferenceUtils {
    private static final String PREFERENCES_FILE = "cam_l4plus_settings";

    /**
     * Throwing here blocks instantiation even through reflection, so only the static methods are
     * used.
     */
    private PreferenceUtils() {
        throw new UnsupportedOperationException("u can't init here");
    }

    private static SharedPreferences getPreference()
    {
        return FirstcamproApplication.getInstance().getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
    }

    public static boolean writeBoolean(String key, boolean value) {
        return getPreference().edit().putBoolean(key, value).commit();
    }

    public static boolean readBoolean(String key, boolean defValue) {
        return getPreference().getBoolean(key, defValue);
    }

    public static boolean writeInt(String key, int value) {
        return getPreference().edit().putInt(key, value).commit();
    }

    public static int readInt(String key, int defValue) {
        return getPreference().getInt(key, defValue);
    }

    public static boolean writeLong(String key, long value) {
        return getPreference().edit().putLong(key, value).commit();
    }

    public static long readLong(String key, long defValue) {
        return getPreference().getLong(key, defValue);
    }

    public static boolean writeFloat(String key, float value) {
        return getPreference().edit().putFloat(key, value).commit();
    }

    /**
     * This readLong overload reads a float value, such as one stored by writeFloat. The argument
     * type picks the overload: readLong(key, 0f) returns a float, while readLong(key, 0L) returns
     * a long.
     */
    public static float readLong(String key, float defValue) {
        return getPreference().getFloat(key, defValue);
    }

    public static boolean writeString(String key, String value) {
        return getPreference().edit().putString(key, value).commit();
    }

    public static String readString(String key, String defValue) {
        return getPreference().getString(key, defValue);
    }
}
