/*
 * Pins two formatting helpers in Utils. valueOf rounds a price to at most two decimals and drops
 * trailing zeros. formatePeriod prints one date for a single day and both ends otherwise.
 */
package com.miridor.lib.base;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;

/** Prices on the show, order and pay screens, and show periods, go through these formatters. */
public class PriceAndDateFormatTest {

    @Test
    public void pricesShowAtMostTwoDecimalsAndNoTrailingZeros() {
        assertEquals("3", Utils.valueOf(3.0));
        assertEquals("2.5", Utils.valueOf(2.5));
        // 19.999 rounds to 20.00 at two decimals, and dropping the zeros leaves "20".
        assertEquals("20", Utils.valueOf(19.999));
        // NaN does not print as text but as "0".
        assertEquals("0", Utils.valueOf(Double.NaN));
    }

    @Test
    public void aPeriodShowsOneDateForASingleDayAndBothEndsOtherwise() {
        Calendar c = Calendar.getInstance();
        // clear() zeroes seconds and milliseconds, so the three times differ only in the fields
        // set below.
        c.clear();
        c.set(2024, Calendar.MAY, 1, 19, 30);
        long start = c.getTimeInMillis();
        c.set(2024, Calendar.MAY, 1, 22, 0);
        long sameDay = c.getTimeInMillis();
        c.set(2024, Calendar.MAY, 3, 20, 0);
        long later = c.getTimeInMillis();

        // Both times fall on the same calendar day, differing only in the hour, so a single date
        // is printed.
        assertEquals("2024.05.01", Utils.formatePeriod(start, sameDay));
        assertEquals("2024.05.01 - 2024.05.03", Utils.formatePeriod(start, later));
    }
}
