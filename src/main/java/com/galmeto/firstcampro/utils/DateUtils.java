/*
 * Date helpers built on SimpleDateFormat, creating a new formatter on every call. Truncation works
 * by formatting the current time into a pattern and parsing it back. Parse failures are printed
 * and turned into null or a fallback value rather than thrown.
 */
package com.galmeto.firstcampro.utils;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    public static final String dtShort = "yyyy-MM-dd";

    public static final String simple = "yyyy-MM-dd HH:mm";
    public static final String simple1 = "yyyy-MM-dd HH:mm:ss";
    public static final String dtPicture = "yyyyMMddHHmmss";

    /**
     * 当前日期
     *
     * @return
     */
    public static Date today() {
        // Formatting to yyyy-MM-dd and parsing back drops the time of day, giving midnight of
        // today in the default zone.
        Date today = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String todayStr = format.format(today);
        return stringToDate(todayStr, dtShort);
    }


    /**
     * The same round trip at minute precision zeroes seconds and milliseconds, e.g. 14:37:52.400
     * turns into 14:37:00.000.
     */
    public static Date minite() {
        Date today = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        String todayStr = format.format(today);
        return stringToDate(todayStr, simple);
    }

    public static String getDateFormatter() {
        return getDateFormatter("yyyy-MM-dd HH:mm");
    }

    public static String getDateFormatter(String format) {
        Date today = new Date();
        SimpleDateFormat formats = new SimpleDateFormat(format, Locale.getDefault());
        return formats.format(today);
    }

    public static String date2String(Date date, String format) {
        SimpleDateFormat formats = new SimpleDateFormat(format, Locale.getDefault());
        return formats.format(date);
    }
    public static String getPictrueDate(String PicTime){
        if(PicTime==null){
            // Null falls back to the current epoch milliseconds as a decimal string.
            return String.valueOf(System.currentTimeMillis());
        }else{
            return PicTime;
        }
    }

    public static String getDate() {
        Date today = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return format.format(today);
    }

    public static String getDate(String birth) {
        return getDate(birth, dtShort);
    }

    public static String getDate(String birth, String dtFormat) {
        Date today = new Date();

        SimpleDateFormat sf = new SimpleDateFormat(dtFormat, Locale.getDefault());
        Date date = null;
        try {
            // Parsing and then formatting normalises the input to the pattern. On a
            // ParseException, today's date in that pattern is returned instead.
            date = sf.parse(birth);
            return sf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return sf.format(today);
    }

    public static Date stringToDate(String strDate) {
        return stringToDate(strDate, simple);
    }

    public static Date stringToDate(String strDate, String dtFormat) {
        DateFormat format = new SimpleDateFormat(dtFormat);
        Date date = null;
        try {
            // Returns null when strDate does not match dtFormat.
            date = format.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 获取时区
     */
    public static int getTimezone() {
        Calendar cal = Calendar.getInstance();
        int offset = cal.get(Calendar.DST_OFFSET);
        // Integer division truncates toward zero, so UTC+5:30 gives 19800000 / 3600000 = 5. A
        // daylight-saving offset adds one hour.
        return (cal.get(Calendar.ZONE_OFFSET) + offset) / (60 * 60 * 1000);
    }

    /**
     * utc 转换本地时区
     *
     * @param utc
     * @return
     */
    public static String utc2Local(String utc) {
        return utc2Local(utc, simple1);
    }

    public static String utc2Local(String utc, String dtFormat) {
        SimpleDateFormat sdf = new SimpleDateFormat(dtFormat);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date utcDate = null;
        try {
            // utc must match dtFormat. It is read as UTC and written in the device zone, e.g.
            // 12:00:00 becomes 14:00:00 at UTC+2.
            utcDate = sdf.parse(utc);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat datasimpl = new SimpleDateFormat(dtFormat);
        datasimpl.setTimeZone(TimeZone.getDefault());
        return datasimpl.format(utcDate.getTime());
    }

    public static String getSimpleTime(String time) {
        if (TextUtils.isEmpty(time)) return "";
        if (time.contains(":")) {
            // Cuts at the last colon, e.g. 12:30:45 gives 12:30; input without a colon gives an
            // empty string.
            return time.substring(0, time.lastIndexOf(":"));
        }
        return "";
    }

}
