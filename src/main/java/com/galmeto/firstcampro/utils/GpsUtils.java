/*
 * Reports whether the device can give a location by asking the system LocationManager; either
 * provider being switched on is enough.
 */
package com.galmeto.firstcampro.utils;

import android.content.Context;
import android.location.LocationManager;

public class GpsUtils {

    /**
     * True when location is on, by satellite or by network.
     */
    public static boolean isGPSOPen(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing location service counts as location off.
        if (manager == null) {
            return false;
        }
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
