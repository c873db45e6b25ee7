/*
 * Turns epoch-millisecond timestamps and Date values into display strings and compares timestamps
 * by calendar year, month and day. Today's times become relative minute or hour text, and recent
 * days become the labels 今天, 昨天 or 前天; other dates are formatted with a pattern. The relative-time
 * methods call isSameDay to choose between relative text and a formatted date, and friendlyDate
 * calls daysOfTwo to count days back. Each call builds its own SimpleDateFormat or Calendar, so
 * calls share no state. All methods use the default time zone, and all but formatDate use the
 * default locale.
 */
package com.miridor.lib.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * 获取友好时间：当天显示"x分钟前"/"x小时前"，否则显示"M月d日 HH:mm"
     */
    public static String getFriendlyTime(long millions){

        long nowTimeMillions = System.currentTimeMillis();
        String result;
        // This tests for the same calendar day, not for being within 24 hours, so a time 20
        // minutes before midnight, checked just after midnight, takes the dated branch.
        if (isSameDay(millions, nowTimeMillions)){
            long diffMillions = nowTimeMillions - millions;
            // Whole hours, truncated: 90 minutes ago gives 1 and so "1小时前"; anything under an hour
            // falls through to minutes.
            int hours = (int) (diffMillions / 1000 / 3600);
            if (hours == 0){
                long m = diffMillions / 1000 / 60;
                // Clamped to at least 1, so a timestamp 30 seconds old, where m is 0, still shows
                // "1分钟前".
                result = Math.max(m,1) + "分钟前";
            }else {
                result = hours + "小时前";
            }
        }else {
            Date date =new Date(millions);
            // The pattern has no year, so dates from other years read the same as this year's.
            SimpleDateFormat format = new SimpleDateFormat("M月d日 HH:mm");
            result = format.format(date);
        }
        return result;
    }


    /**
     * 获取友好时间：当天显示"x分钟前"/"x小时前"，否则仅显示日期"M月d日"
     */
    public static String getFriendlyTimeOnlyDay(long millions){

        long nowTimeMillions = System.currentTimeMillis();
        String result;
        // Same branching as getFriendlyTime; only the dated fallback differs, dropping the time of
        // day.
        if (isSameDay(millions, nowTimeMillions)){
            long diffMillions = nowTimeMillions - millions;
            int hours = (int) (diffMillions / 1000 / 3600);
            if (hours == 0){
                long m = diffMillions / 1000 / 60;
                result = Math.max(m,1) + "分钟前";
            }else {
                result = hours + "小时前";
            }
        }else {
            Date date =new Date(millions);
            SimpleDateFormat format = new SimpleDateFormat("M月d日");
            result = format.format(date);
        }
        return result;
    }


    /**
     * Returns the day-of-year of fDate minus that of oDate, which is positive when oDate is
     * earlier in the same year: fDate on day 64 and oDate on day 62 give 2.
     */
    public static int daysOfTwo(Date fDate, Date oDate) {
        Calendar aCalendar = Calendar.getInstance();
        aCalendar.setTime(fDate);
        int day1 = aCalendar.get(Calendar.DAY_OF_YEAR);
        int year = aCalendar.get(Calendar.YEAR);
        aCalendar.setTime(oDate);
        int day2 = aCalendar.get(Calendar.DAY_OF_YEAR);

        // dates in different years are treated as far apart
        int daysCount = 999;
        // year still holds fDate's year while aCalendar now holds oDate, so this compares the two
        // years; the last day of one year against the first day of the next yields 999, not 1.
        if (year == aCalendar.get(Calendar.YEAR)) {
            daysCount = day1 - day2;
        }

        return daysCount;
    }

    public static String friendlyDate(Date toDate, String pattern) {
        Date nowDate = new Date();
        String friendlyDate;
        int daysCount = daysOfTwo(nowDate, toDate);
        // Zero or negative covers today and also any later day of the current year.
        if (daysCount <= 0) {
            friendlyDate = "今天";
        } else if (daysCount == 1) {
            friendlyDate = "昨天";
        } else if (daysCount == 2) {
            friendlyDate = "前天";
        } else {
            // Reached for three or more days back, and for any date in another year, since
            // daysOfTwo then returns 999.
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            friendlyDate = format.format(toDate);
        }
        return friendlyDate;
    }

    public static String transformDateFromMillions(long millions) {
        Date date = new Date(millions);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String result = format.format(date);

        return result;
    }

    public static String transformDateFromMillions(long millions, String pattern) {
        Date date = new Date(millions);
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        String result = format.format(date);

        return result;
    }

    public static boolean isSameYear(long millions1, long millions2){
        Date date1 = new Date(millions1);
        Date date2 = new Date(millions2);

        // getYear gives the year minus 1900, read in the default time zone; only equality matters
        // here.
        return date1.getYear() == date2.getYear();
    }


    public static boolean isSameMonth(long millions1, long millions2){
        Date date1 = new Date(millions1);
        Date date2 = new Date(millions2);

        // The year is compared too, so the same month in different years does not match.
        return date1.getYear() == date2.getYear() && date1.getMonth() == date2.getMonth();
    }

    public static boolean isSameDay(long millions1, long millions2){
        Date date1 = new Date(millions1);
        Date date2 = new Date(millions2);


        return date1.getYear() == date2.getYear() && date1.getMonth() == date2.getMonth() &&
                date1.getDate() == date2.getDate();
    }

    /**
     * 格式化时间戳
     *
     * @param timestamp 时间戳
     * @param pattern   格式
     * @return 格式化后的时间字符串
     */
    public static String formatDate(long timestamp, String pattern) {
        // This is the only method here that fixes the locale, to Locale.CHINA, which affects
        // locale-dependent pattern letters such as month or weekday names; the time zone is still
        // the default.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        return format.format(new Date(timestamp));
    }


}
