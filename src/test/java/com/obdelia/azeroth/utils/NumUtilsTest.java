package com.obdelia.azeroth.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Counts on the show and feed screens (likes, views, wants) go through this formatter. */
public class NumUtilsTest {

    @Test
    public void countsAboveTenThousandShowInTenThousandsWithOneDecimal() {
        assertEquals("9999", NumUtils.Companion.countFormatByTenThousand(9999));
        assertEquals("10000", NumUtils.Companion.countFormatByTenThousand(10000));
        assertEquals("1.2万", NumUtils.Companion.countFormatByTenThousand(12345));
        assertEquals("1.3w", NumUtils.Companion.countFormatByTenThousand(12500, "w"));
    }
}
