/*
 * Reads and writes app settings in private SharedPreferences files, with "DeviceInfo" as the
 * default file. Strings are stored Base64-encoded by setSetting and decoded by getSetting. Other
 * values are stored as float, boolean, long or int, chosen by their class's simple name. Read a
 * key with the same type it was written with, because the getter is chosen from the requested
 * class and a stored value of another type makes the platform throw ClassCastException.
 */
package com.galmeto.firstcampro.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.galmeto.firstcampro.FirstcamproApplication;

public class SharedPreferencUitls {

    private static String seed = "uovs";


    public static String getSetting(String strKey) {

        return getSetting("DeviceInfo", strKey, String.class).toString();
    }

    public static String getSetting(String strKey, Class<?> cls) {

        return getSetting("DeviceInfo", strKey, cls).toString();
    }

    public static String getSetting(String strMod, String strKey) {

        return getSetting(strMod, strKey, String.class).toString();
    }

    public static Object getSetting(String strFileName, String strKey, Class<?> cls) {




        SharedPreferences sharedPreferences = FirstcamproApplication.getInstance().getSharedPreferences(strFileName,
                Context.MODE_PRIVATE);
        Object objResult;
        // Types are matched by simple name. Any class other than String, Float, Boolean or Long is
        // read as int. A missing key gives 0 for the number types and true for Boolean.
        if (cls.getSimpleName().equals("String")) {
            objResult = sharedPreferences.getString(strKey, "");
            if (objResult.toString() != null) {
                try {
                    // For example, a stored "YWJj" plus newline decodes to "abc". If the stored
                    // text is not valid Base64, decode throws and the raw stored string is
                    // returned unchanged.
                    objResult = new String(Base64.decode(objResult.toString(), Base64.DEFAULT));
                } catch (Exception e) {
                    return objResult;
                }
            }
        } else if (cls.getSimpleName().equals("Float"))
            objResult = sharedPreferences.getFloat(strKey, 0);
        else if (cls.getSimpleName().equals("Boolean"))
            objResult = sharedPreferences.getBoolean(strKey, true);
        else if (cls.getSimpleName().equals("Long"))
            objResult = sharedPreferences.getLong(strKey, 0);
        else
            objResult = sharedPreferences.getInt(strKey, 0);
        return objResult;
    }

    public static synchronized void setSetting(String strKey, Object objVal) {
        setSetting("DeviceInfo", strKey, objVal);
    }

    public static void setSetting(String strFileName, String strKey, Object objVal) {
        SharedPreferences.Editor editor = null;


        // Each call opens its own editor and commits it synchronously, so the value is on disk
        // when the method returns.
        editor = FirstcamproApplication.getInstance().getSharedPreferences(strFileName, Context.MODE_PRIVATE).edit();


        // A value that is not a String, Float, Boolean or Long goes through Integer.parseInt of
        // its text. A null value throws NullPointerException at getClass.
        if (objVal instanceof String) {
            if (objVal.toString() != null) {
                // Base64.DEFAULT appends a line break, so "abc" is stored as "YWJj" plus a
                // newline. The decode in getSetting accepts that.
                objVal = Base64.encodeToString(objVal.toString().getBytes(), Base64.DEFAULT);
            }
            editor.putString(strKey, objVal.toString());
        } else if (objVal.getClass().getSimpleName().equals("Float"))
            editor.putFloat(strKey, Float.parseFloat(objVal.toString()));
        else if (objVal.getClass().getSimpleName().equals("Boolean"))
            editor.putBoolean(strKey, Boolean.parseBoolean(objVal.toString()));
        else if (objVal.getClass().getSimpleName().equals("Long"))
            editor.putLong(strKey, Long.parseLong(objVal.toString()));
        else
            editor.putInt(strKey, Integer.parseInt(objVal.toString()));
        editor.commit();
    }
}
