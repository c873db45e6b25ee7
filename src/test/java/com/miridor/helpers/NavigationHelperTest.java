package com.miridor.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.miridor.start.Driver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app-wide router. Every link the server sends (banners, icons, ads, pushes) goes through goTo. */
@RunWith(RobolectricTestRunner.class)
public class NavigationHelperTest {

    @Test
    public void linksBecomeAppLinks() {
        assertEquals("soltebex://activity_detail?activityId=1", NavigationHelper.getTrueUrl("soltebex://activity_detail?activityId=1"));
        assertEquals("soltebex://discover?tagId=3", NavigationHelper.getTrueUrl("discover?tagId=3"));
        // a web page opens in the app's web screen, its own query kept inside the one url value; with the
        // debug API host set (as the tests run), the m-site is its beta host over http
        assertEquals("soltebex://web?url=http%3A%2F%2Fm.beta.tickets.example%2Fa.html%3Fid%3D2%26x%3D1",
                NavigationHelper.getTrueUrl("https://m.tickets.example/a.html?id=2&x=1"));
        assertEquals("", NavigationHelper.getTrueUrl(null));
    }

    @Test
    public void goToOpensTheScreenTheManifestNamesForTheHost() {
        NavigationHelper.goTo(Driver.app(), "about");
        Intent intent = Driver.nextStarted(1000);
        assertEquals("soltebex://about", intent.getDataString());
        assertNotEquals("started from the application: a new task", 0, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        ResolveInfo info = Driver.app().getPackageManager().resolveActivity(intent, 0);
        assertEquals("com.miridor.main.AboutActivity", info.activityInfo.name);

        NavigationHelper.goTo(Driver.app(), "");
        assertNull("an empty link goes nowhere", Driver.nextStarted(200));
    }
}
