/*
 * Opens a venue's detail by its soltebex link, with the server from StandIn.server() answering,
 * and waits up to eight seconds for its show and its address to appear. It then checks that
 * tapping the show asks for that show's activity_detail screen with activityId 101.
 */
package com.miridor.business.venue;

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
 * A venue from soltebex://venue_detail with the shows on at it; a show opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class VenueDetailJobTest {

    @Test
    public void showsTheVenueAndItsShows() {
        StandIn.server();
        Activity screen = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://venue_detail?venueId=11&mapFoldedInit=1")));
        View root = screen.getWindow().getDecorView();
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(root).contains("[上海]星光巡回演唱会"), 8000));
        assertTrue(Driver.visibleTexts(root).toString(), Driver.visibleTexts(root).contains("上海市浦东新区世博大道1200号"));

        // Empties the queue of intents started earlier, so the next nextStarted call returns the
        // one the tap causes. The loop body is empty because each call itself takes one intent
        // off.
        while (Driver.nextStarted(0) != null) {
            // what the screen asked before (the location permission)
        }
        assertTrue(Driver.touch(root, "[上海]星光巡回演唱会"));
        Uri asked = Driver.nextStarted(1000).getData();
        assertEquals("activity_detail", asked.getHost());
        assertEquals("101", asked.getQueryParameter("activityId"));
    }
}
