package com.galmeto.firstcampro.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class Utils {

    /**
     * True when the app with this package name is installed.
     */
    public static boolean isInstallApp(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
