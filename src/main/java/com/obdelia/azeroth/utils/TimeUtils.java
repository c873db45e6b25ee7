/*
 * Formats timestamps and compares them by calendar day or year in the device's default time zone
 * and locale. Each comparison builds Calendar objects through calendar. The friendly-span method
 * combines the elapsed milliseconds with those day and year checks to pick a wording. Formats are
 * created per call, so no SimpleDateFormat instance is shared between threads.
 */
package com.obdelia.azeroth.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化与比较。
 */
@SuppressWarnings("deprecation")
public final class TimeUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;

    private TimeUtils() {
    }

    /**
     * 按 "yyyy-MM-dd HH:mm:ss" 格式化
     */
    public static String millis2String(long millis) {
        return millis2String(millis, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()));
    }

    public static String millis2String(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }

    /**
     * 两个时间之差的绝对值，以 unit 毫秒为单位（如 86400000 为天数），不足一个单位的部分舍去
     */
    public static long getTimeSpan(long millis0, long millis1, int unit) {
        // unit must be non-zero, or the integer division throws ArithmeticException; e.g. a 90 000
        // ms difference with unit 60 000 gives 1.
        return Math.abs(millis0 - millis1) / unit;
    }

    public static boolean isSameDay(long millis0, long millis1) {
        Calendar c0 = calendar(millis0);
        Calendar c1 = calendar(millis1);
        return c0.get(Calendar.YEAR) == c1.get(Calendar.YEAR)
                && c0.get(Calendar.DAY_OF_YEAR) == c1.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 是否与现在同一年
     */
    public static boolean isSameYear(long millis) {
        return isSameYear(millis, System.currentTimeMillis());
    }

    public static boolean isSameYear(long millis0, long millis1) {
        return calendar(millis0).get(Calendar.YEAR) == calendar(millis1).get(Calendar.YEAR);
    }

    /**
     * 相对现在的友好时间：刚刚 / x分钟前 / x小时前（今天）/ 昨天 HH:mm / MM-dd（今年）/ yyyy-MM-dd。
     * 晚于现在的时间按日期显示。
     */
    public static String getFriendlyTimeSpanByNow(long millis) {
        long now = System.currentTimeMillis();
        long span = now - millis;
        // A negative span skips every relative wording, and the year check below still chooses
        // between MM-dd and yyyy-MM-dd.
        if (span >= 0) {
            if (span < MINUTE) {
                return "刚刚";
            }
            if (span < HOUR) {
                // Example: a span of 150 000 ms gives "2分钟前"; a span under an hour wins even
                // across midnight, so 23:55 seen at 00:10 reads "15分钟前".
                return (span / MINUTE) + "分钟前";
            }
            if (isSameDay(millis, now)) {
                // Same calendar day and at least an hour old: 3 h 40 min gives "3小时前", since the
                // division truncates.
                return (span / HOUR) + "小时前";
            }
            // Yesterday is now shifted back one calendar day, so the check compares dates, not a
            // 24-hour window.
            Calendar yesterday = calendar(now);
            yesterday.add(Calendar.DAY_OF_YEAR, -1);
            if (isSameDay(millis, yesterday.getTimeInMillis())) {
                return millis2String(millis, new SimpleDateFormat("昨天 HH:mm", Locale.getDefault()));
            }
        }
        if (isSameYear(millis, now)) {
            return millis2String(millis, new SimpleDateFormat("MM-dd", Locale.getDefault()));
        }
        return millis2String(millis, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
    }

    /**
     * 秒数转时长：不足一小时为 "mm:ss"，否则 "h:mm:ss"
     */
    public static String getDurationTime(long seconds) {
        // Negative input is clamped to zero and prints "00:00".
        if (seconds < 0) seconds = 0;
        long hours = seconds / 3600;
        // Example: 3725 s gives hours 1, minutes 2 and seconds 5, printed "1:02:05"; 125 s prints
        // "02:05".
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, secs);
    }

    private static Calendar calendar(long millis) {
        // Calendar.getInstance uses the default time zone and locale, so day boundaries follow the
        // device settings.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }
}
