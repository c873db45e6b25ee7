package com.miridor.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.miridor.android.R;
import com.miridor.main.MainActivity;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * While the main screen runs, a custom push broadcast of action 1 opens the pop box with the page it
 * names; other actions open nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomPushJobTest {

    @Test
    public void actionOnePushOpensThePopBox() {
        String page = StandIn.server().url() + "popbox/push.html";
        Driver.start(new Intent(Driver.app(), MainActivity.class));
        Driver.settle(500);
        while (Driver.nextStarted(0) != null) {
            // drops what the start itself opened
        }

        Driver.app().sendBroadcast(new Intent("com.miridor.ACTION_CUSTOM_PUSH").putExtra("action", 2).putExtra("url", page));
        Driver.settle(200);
        assertNull(Driver.nextStarted(0));

        Driver.app().sendBroadcast(new Intent("com.miridor.ACTION_CUSTOM_PUSH").putExtra("action", 1).putExtra("url", page));
        Intent next = Driver.nextStarted(2000);
        assertNotNull(next);
        Activity box = Driver.start(next);
        assertEquals(page, shadowOf((WebView) box.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
