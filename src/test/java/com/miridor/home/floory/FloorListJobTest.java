package com.miridor.home.floory;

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
 * A home floor's "see all" list from soltebex://floorylist; the floor's title comes from the server and a
 * show opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class FloorListJobTest {

    @Test
    public void listsTheFloorsShowsAndOpensOne() {
        StandIn.server();
        Activity screen = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://floorylist?floorId=3&title=周末")));
        View root = screen.getWindow().getDecorView();
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(root).contains("[上海]星光巡回演唱会 上海站"), 8000));
        assertTrue(Driver.visibleTexts(root).toString(), Driver.visibleTexts(root).contains("热门演出"));
        assertEquals(1, StandIn.server().received("GET v1/home/floor/3").size());
        while (Driver.nextStarted(0) != null) {
            // what the screen asked on its way up
        }

        assertTrue(Driver.touch(root, "[上海]星光巡回演唱会 上海站"));
        Uri asked = Driver.nextStarted(1000).getData();
        assertEquals("activity_detail", asked.getHost());
        assertEquals("101", asked.getQueryParameter("activityId"));
    }
}
