/*
 * Formats epoch milliseconds with a caller pattern, shifts dates by whole days, and parses
 * yyyy-MM-dd HH:mm:ss text to milliseconds, all in the default time zone with a new
 * SimpleDateFormat per call.
 */
package com.zenlezo.funCircle.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具 (服务器时间为毫秒)
 */
public class DateUtils {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    public static String formatSecond(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    public static String parseMillisIntoString(long millis, String pattern) {
        // Gives the same output as formatSecond for the same arguments.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** 今天往后 days 天的日期 */
    public static String getPastDate(int days) {
        Calendar calendar = Calendar.getInstance();
        // Adding to DAY_OF_YEAR carries into the month and year; a negative days gives an earlier
        // date.
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
    }

    /** dateTime (yyyy-MM-dd HH:mm:ss) 往后 days 天, 同格式返回 */
    public static String getPastDate2(String dateTime, int days) {
        SimpleDateFormat format = new SimpleDateFormat(DATE_TIME, Locale.CHINA);
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(dateTime));
            calendar.add(Calendar.DAY_OF_YEAR, days);
            return format.format(calendar.getTime());
        } catch (ParseException e) {
            Logger.e("DateUtils", "日期解析错误:" + dateTime);
            // On parse failure the input comes back unchanged, so callers cannot tell a failure
            // from days == 0.
            return dateTime;
        }
    }

    /** yyyy-MM-dd HH:mm:ss 转毫秒, 失败返回0 */
    public static long transForMilliSecond(String date) {
        try {
            return new SimpleDateFormat(DATE_TIME, Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            Logger.e("DateUtils", "日期解析错误:" + date);
            // 0 is also the millisecond value of the epoch itself, so a failure and that instant
            // look alike.
            return 0;
        }
    }
}
