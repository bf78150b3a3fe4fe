/*
 * Reports whether the device manufacturer string equals one fixed name, ignoring case.
 */
package com.galmeto.firstcampro.map;

import android.os.Build;

public class MapHelper {
	public static boolean isMiui() {
		if ("xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
			return true;
		} else {
			return false;
		}
	}
}
