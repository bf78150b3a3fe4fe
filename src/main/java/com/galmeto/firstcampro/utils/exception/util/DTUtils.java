/*
 * Formats a millisecond timestamp as text in the Asia/Shanghai time zone, using a caller-supplied
 * SimpleDateFormat pattern and the default locale; the class only offers static methods.
 */
package com.galmeto.firstcampro.utils.exception.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * DateTimeUtil
 *
 */
public class DTUtils {


	/**
	 * yyyy-MM-dd HH:mm:ss SSS
	 */
	public final static String FORMAT_yyyy_MM_dd_HH_mm_ss_SSS = "yyyy-MM-dd HH:mm:ss SSS";

	/**
	 * Throwing here means the private constructor fails even if it is reached by reflection.
	 */
	private DTUtils() {
		throw new UnsupportedOperationException("u can't instantiate here!");// cannot be instantiated
	}

	/**
	 * 格式化时间（按Asia/Shanghai时区）
	 * @param dateObj
	 *            时间，long形式（毫秒）
	 * @param pattern
	 * 			  时间格式
	 * @return 格式化后的字符串，出错时返回null
	 */
	public static String formatDateObj(long dateObj,String pattern) {
		// Stays null when the pattern is invalid or formatting fails, because the catch only
		// prints the stack trace.
		String result = null;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
			sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
			result=sdf.format(new Date(dateObj));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}
}
