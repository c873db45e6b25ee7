/*
 * Checks what SPUtils returns for missing keys of each type, and that a named instance keeps its
 * values apart from the default one.
 */
package com.obdelia.azeroth.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Settings (debug API host, update and notice times) are read with these defaults. */
@RunWith(RobolectricTestRunner.class)
public class SPUtilsTest {

    @Before
    public void setUp() {
        // This runs before every test so that SPUtils.getInstance below is called with the
        // application already set.
        Utils.init(ApplicationProvider.<Application>getApplicationContext());
    }

    @Test
    public void missingKeysReadAsEmptyMinusOneOrFalseAndFilesAreSeparate() {
        SPUtils sp = SPUtils.getInstance();
        sp.remove("debug_custom_api"); // the test application sets it at start
        assertEquals("", sp.getString("debug_custom_api"));
        assertEquals(-1L, sp.getLong("lastUpdate"));
        assertEquals(-1, sp.getInt("lastIgnoreVersion"));
        assertFalse(sp.getBoolean("imeiChecked"));

        SPUtils.getInstance("update").put("lastUpdate", 42L);
        assertEquals(42L, SPUtils.getInstance("update").getLong("lastUpdate"));
        // The default instance still reads -1 after 42 was written to "update", so the two stores
        // are separate.
        assertEquals(-1L, sp.getLong("lastUpdate"));
        SPUtils.getInstance("update").remove("lastUpdate");
        // After removal, the explicit default 0L is returned instead of the usual -1.
        assertEquals(0L, SPUtils.getInstance("update").getLong("lastUpdate", 0L));
    }
}
