/*
 * Gives the exception-log code a network check by passing the call straight to
 * FirstCamproUtils.isNetworkConnected.
 */
package com.galmeto.firstcampro.utils.exception.util;

import android.content.Context;

import com.galmeto.firstcampro.utils.FirstCamproUtils;

/**
 * 网络状态工具类
 */
public class NetUtils {

	private NetUtils() {
		throw new UnsupportedOperationException("u can't instantiate here!");// cannot be instantiated
	}

	public static boolean isConnected(Context context) {
		return FirstCamproUtils.isNetworkConnected(context);
	}
}
