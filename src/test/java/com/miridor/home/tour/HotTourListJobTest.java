package com.miridor.home.tour;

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
 * The hot tours grid (opened by class: it reads no link); a tour opens its actor's station page.
 */
@RunWith(RobolectricTestRunner.class)
public class HotTourListJobTest {

    @Test
    public void listsHotToursAndOpensTheActorsStation() {
        StandIn.server();
        Activity screen = Driver.start(new Intent(Driver.app(), HomeHotTourListActivity.class));
        View root = screen.getWindow().getDecorView();
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(root).contains("林夏 星光巡回"), 8000));
        assertTrue(Driver.visibleTexts(root).toString(), Driver.visibleTexts(root).contains("热门巡演"));
        assertTrue(Driver.visibleTexts(root).contains("3场"));
        while (Driver.nextStarted(0) != null) {
            // what the screen asked on its way up
        }

        assertTrue(Driver.touch(root, "林夏 星光巡回"));
        Uri asked = Driver.nextStarted(1000).getData();
        assertEquals("station_detail", asked.getHost());
        assertEquals("51", asked.getQueryParameter("stationId"));
    }
}
