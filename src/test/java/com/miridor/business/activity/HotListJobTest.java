package com.miridor.business.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The hot list from soltebex://ticket_hot; a show opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class HotListJobTest {

    @Test
    public void listsHotShowsAndOpensOne() {
        StandIn.server();
        Activity screen = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://ticket_hot")));
        View root = screen.getWindow().getDecorView();
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(root).toString().contains("星光巡回演唱会"), 8000));
        // A wait of 0 only takes launches already queued while the screen loaded, so the next
        // launch read after the touch is the touch's own.
        while (Driver.nextStarted(0) != null) {
            // what the screen asked on its way up
        }
        assertTrue(Driver.touch(root, Driver.visibleTexts(root).stream().filter(t -> t.contains("星光巡回演唱会")).findFirst().get()));
        Uri asked = Driver.nextStarted(1000).getData();
        assertEquals("activity_detail", asked.getHost());
        assertEquals("101", asked.getQueryParameter("activityId"));
    }
}
