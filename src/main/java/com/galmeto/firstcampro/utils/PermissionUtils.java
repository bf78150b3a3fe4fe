/*
 * Covers the runtime-permission steps: check one permission now, request it with a code the caller
 * chooses, then read the answer from the result arrays the activity receives for that code.
 */
package com.galmeto.firstcampro.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionUtils {

    public static boolean isPermissionGranted(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Reads one permission's answer out of onRequestPermissionsResult's arrays.
     */
    public static boolean isPermissionGranted(String[] permissions, int[] grantResults, String permission) {
        // The loop stops at the end of the shorter array. A permission that was not part of the
        // request yields false.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (permission.equals(permissions[i])) {
                return grantResults[i] == PackageManager.PERMISSION_GRANTED;
            }
        }
        return false;
    }

    /**
     * The answer arrives in the activity's onRequestPermissionsResult with this request code.
     */
    public static void requestPermission(Activity activity, int requestCode, String permission) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }
}
