package com.miridor.station;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.miridor.android.R;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.StubServer;

/**
 * An actor's station page from soltebex://station_detail (as NavigationHelper.startActorSiteDetail opens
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
        // the related shows are searched by the station's activity ids, so only its own show is listed
        List<StubServer.Received> searched = server.received("POST v3/activities");
        assertEquals("101", JSON.parseObject(searched.get(searched.size() - 1).body).getString("activityIds"));
        View related = screen.findViewById(R.id.wv_related_show);
        assertEquals(1, ((RecyclerView) related.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        while (Driver.nextStarted(0) != null) {
            // what the screen asked on its way up
        }

        assertTrue(Driver.touch(root, "[上海]星光巡回演唱会"));
        Uri show = Driver.nextStarted(1000).getData();
        assertEquals("activity_detail", show.getHost());
        assertEquals("101", show.getQueryParameter("activityId"));
    }

    /** The show page's lineup, 全部, a member: the station page shows the member's name in its header. */
    @Test
    public void aLineupMemberOpensTheStationWithItsName() {
        Activity detail = com.miridor.business.activity.ShowDetailJobTest.showDetail();
        assertTrue(com.miridor.business.activity.ShowDetailJobTest.dragUntilShown(detail, "全部"));
        Driver.swipe(detail.findViewById(R.id.wv_content));   // out from under the purchase bar
        assertTrue(Driver.touch(detail.getWindow().getDecorView(), "全部"));
        Activity lineup = Driver.follow(1000);
        assertTrue(Driver.shows(lineup, "星光乐队"));
        assertTrue(Driver.touch(lineup.getWindow().getDecorView(), "星光乐队"));

        Activity station = Driver.follow(1000);
        View header = station.findViewById(R.id.view_station_detail_actor_info);
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(header).contains("星光乐队"), 8000));
    }
}
