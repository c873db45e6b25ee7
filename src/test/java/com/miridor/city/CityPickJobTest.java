/*
 * Opens the city list, waits for 北京 to load and taps it. It then checks that CityHelper's current
 * city becomes id 2 and that the list is finishing.
 */
package com.miridor.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.miridor.lib.city.CityHelper;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Pick a city from soltebex://citylist; the picked city becomes the current one and the list closes.
 */
@RunWith(RobolectricTestRunner.class)
public class CityPickJobTest {

    @Test
    public void pickingACityMakesItCurrent() {
        StandIn.server();
        Activity screen = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://citylist")));
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(screen.getWindow().getDecorView()).contains("北京"), 8000));

        assertTrue(Driver.touch(screen.getWindow().getDecorView(), "北京"));
        // Waits briefly so the pick has been stored before CityHelper is read, because the tap's
        // work runs after the touch returns.
        Driver.settle(300);
        assertEquals(2, CityHelper.instance().getCurrentCityId());
        assertTrue(screen.isFinishing());
    }
}
