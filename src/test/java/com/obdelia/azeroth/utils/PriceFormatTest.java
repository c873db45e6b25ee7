package com.obdelia.azeroth.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Ticket prices and proxy-buy fees are shown through formatClean: no trailing zeros. */
public class PriceFormatTest {

    @Test
    public void formatCleanDropsTrailingZerosOnly() {
        assertEquals("100", NumUtilsKt.formatClean(100.0));
        assertEquals("99.9", NumUtilsKt.formatClean(99.90));
        assertEquals("209.8", NumUtilsKt.formatClean(209.8));
        assertEquals("0.05", NumUtilsKt.formatClean(0.05));
        assertEquals("1200", NumUtilsKt.formatClean(1200.0));
    }
}
