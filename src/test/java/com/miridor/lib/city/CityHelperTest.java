/*
 * Tests the static city registry. Switching the current city must notify each registered listener
 * once and set the cityId cookie on the shared HTTP client. Setting the same city again or id 0 is
 * not a switch. A listener removed before the switch hears nothing.
 */
package com.miridor.lib.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.obdelia.azeroth.utils.Utils;
import com.miridor.lib.model.CityBean;
import com.miridor.lib.network.OkHttpUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The current city: home, discovery, search and the API's cityId cookie all follow it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CityHelperTest {

    @Test
    public void switchingTheCityTellsRegisteredListenersOnceAndGoesToTheApiCookie() {
        // Utils is given the application before CityHelper is used.
        Utils.init(RuntimeEnvironment.getApplication());
        List<Integer> told = new ArrayList<>();
        List<Integer> toldRemoved = new ArrayList<>();
        CitySwitchListener listener = told::add;
        CitySwitchListener removed = toldRemoved::add;
        CityHelper.addCitySwitchListener(listener);
        CityHelper.addCitySwitchListener(removed);
        // Added and then removed before any switch, so its list must stay empty.
        CityHelper.removeCitySwitchListener(removed);
        try {
            CityHelper.instance().setCurrentCity(new CityBean(9021, "上海", "S"));
            // The same city again, or no city, is no switch.
            CityHelper.instance().setCurrentCity(new CityBean(9021, "上海", "S"));
            // Id 0 neither notifies nor clears the city; the assertions below still find 9021.
            CityHelper.setCurrentCityId(0);

            assertEquals(Collections.singletonList(9021), told);
            assertTrue(toldRemoved.isEmpty());
            assertTrue(CityHelper.hasCurrentCity());
            assertEquals(9021, CityHelper.instance().getCurrentCityId());
            assertEquals("上海", CityHelper.getCurrentCityName());
            // An id with no known city gives an empty name, not null.
            assertEquals("", CityHelper.getCityName(9999));
            // The switch reaches OkHttpUtil's cookie jar, where the API reads cityId.
            assertEquals("9021", OkHttpUtil.getCookie("cityId").value());
        } finally {
            // The registry is static, so the listener is removed even when an assertion fails.
            CityHelper.removeCitySwitchListener(listener);
        }
    }
}
