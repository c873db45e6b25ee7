/*
 * Exercises the time helpers on timestamps built from calendar fields: whole-unit spans, same-day
 * and same-year tests, duration strings and relative labels.
 */
package com.obdelia.azeroth.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Calendar;

/** Dates, coupon expiry days, durations and "x分钟前" labels of the show, coupon and feed screens. */
public class TimeUtilsTest {

    /**
     * Months are taken 1-based and shifted, because Calendar counts them from 0. clear() zeroes
     * the seconds and milliseconds, so sums such as from + day - 1 are exact.
     */
    private static long at(int year, int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, hour, minute);
        return c.getTimeInMillis();
    }

    @Test
    public void timeSpanCountsWholeUnitsInEitherOrder() {
        long day = 86400000L;
        long from = at(2026, 3, 1, 12, 0);
        // Two days and one hour count as 2 whole days; with the arguments swapped the result is
        // still 2.
        assertEquals(2, TimeUtils.getTimeSpan(from + 2 * day + 3600000L, from, 86400000));
        assertEquals(2, TimeUtils.getTimeSpan(from, from + 2 * day + 3600000L, 86400000));
        // One millisecond short of a day truncates to 0.
        assertEquals(0, TimeUtils.getTimeSpan(from, from + day - 1, 86400000));
    }

    @Test
    public void sameDayAndSameYearFollowTheCalendarNotA24HourWindow() {
        assertTrue(TimeUtils.isSameDay(at(2026, 3, 1, 0, 1), at(2026, 3, 1, 23, 59)));
        assertFalse(TimeUtils.isSameDay(at(2026, 3, 1, 23, 59), at(2026, 3, 2, 0, 1)));
        assertFalse(TimeUtils.isSameDay(at(2025, 3, 1, 12, 0), at(2026, 3, 1, 12, 0)));
        assertTrue(TimeUtils.isSameYear(at(2026, 1, 1, 0, 0), at(2026, 12, 31, 23, 59)));
        assertFalse(TimeUtils.isSameYear(at(2025, 12, 31, 23, 59), at(2026, 1, 1, 0, 0)));
    }

    @Test
    public void durationShowsMinutesAndSecondsAndHoursOnlyWhenNeeded() {
        assertEquals("00:00", TimeUtils.getDurationTime(0));
        assertEquals("00:59", TimeUtils.getDurationTime(59));
        // 725 s is 12 min 5 s; hours appear only from 3600 s on, unpadded, as in 3661 becoming
        // 1:01:01.
        assertEquals("12:05", TimeUtils.getDurationTime(725));
        assertEquals("1:01:01", TimeUtils.getDurationTime(3661));
    }

    @Test
    public void friendlyTimeSpanGoesFromJustNowToMinutesToDate() {
        long now = System.currentTimeMillis();
        assertEquals("刚刚", TimeUtils.getFriendlyTimeSpanByNow(now - 30 * 1000L));
        // 5 min 1 s ago truncates to 5 minutes; 30 s ago on the line above still counts as 刚刚.
        assertEquals("5分钟前", TimeUtils.getFriendlyTimeSpanByNow(now - 5 * 60 * 1000L - 1000L));
        assertEquals("2019-05-04", TimeUtils.getFriendlyTimeSpanByNow(at(2019, 5, 4, 10, 0)));
    }
}
