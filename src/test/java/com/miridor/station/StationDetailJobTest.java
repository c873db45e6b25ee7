package com.miridor.station;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.StubServer;

/**
 * C4: an actor's station page from soltebex://station_detail (as NavigationHelper.startActorSiteDetail opens
 * it) shows the station's name and its shows; a show opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class StationDetailJobTest {

    @Test
    public void showsTheStationAndItsShows() {
        StubServer server = StandIn.server();
        Activity screen = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://station_detail?stationId=61")));
        View root = screen.getWindow().getDecorView();
        assertTrue(Driver.shows(screen, "星光乐队"));
        assertTrue(Driver.shows(screen, "[上海]星光巡回演唱会"));
        List<StubServer.Received> asked = server.received("POST v1/actorAggregation/detail");
        assertEquals(61, JSON.parseObject(asked.get(asked.size() - 1).body).getIntValue("id"));
        while (Driver.nextStarted(0) != null) {
            // what the screen asked on its way up
        }

        assertTrue(Driver.touch(root, "[上海]星光巡回演唱会"));
        Uri show = Driver.nextStarted(1000).getData();
        assertEquals("activity_detail", show.getHost());
        assertEquals("101", show.getQueryParameter("activityId"));
    }
}
