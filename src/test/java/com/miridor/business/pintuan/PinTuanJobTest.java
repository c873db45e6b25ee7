/*
 * Follows two paths into the group-buy ticket screen, and both end at an order_confirm launch with
 * orderType 2 for goods 7001. The first path opens campaign 60 directly, checks which ticket
 * category its ticket request named, and presses 确定 inside the amount view. The second reuses the
 * show-detail helpers to reach the page's group-buy strip, checks the slogan's width, starts the
 * launch the strip asks for, and picks the 299元 ticket before confirming.
 */
package com.miridor.business.pintuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.miridor.android.R;
import com.miridor.business.activity.ShowDetailJobTest;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/**
 * A group buy from soltebex://choose_ticket_pintuan (as the show page's group-buy view opens it): the
 * campaign's tickets are asked for, and buying opens a group-buy order (orderType 2) of the campaign item; the show
 * page's group-buy strip opens it, and a finger picks a ticket and goes on.
 */
@RunWith(RobolectricTestRunner.class)
public class PinTuanJobTest {

    @Test
    public void campaignTicketGoesToAGroupBuyOrder() {
        StubServer server = StandIn.server();
        Activity screen = Driver.start(new Intent(Intent.ACTION_VIEW,
                Uri.parse("soltebex://choose_ticket_pintuan?pinTuanCampaignId=60")));
        assertTrue(Driver.waitFor(() -> !server.received("GET v1/pinTuanCampaign/60/tickets").isEmpty(), 8000));
        // Lets the tickets answer be handled before the request is inspected and the button is
        // touched.
        Driver.settle(500);
        // The link carries only the campaign id, so category 261 in the first recorded request is
        // one the screen chose by itself.
        assertEquals("261", server.received("GET v1/pinTuanCampaign/60/tickets").get(0).query.get("ticketCategoryId"));

        // Limits the search for 确定 to the amount view, so a 确定 elsewhere on the screen is not the
        // one touched.
        assertTrue(Driver.touch(screen.findViewById(R.id.wv_amount_ordinary_mini), "确定"));
        Intent order = Driver.nextStarted(2000);
        assertNotNull(order);
        assertEquals("order_confirm", order.getData().getHost());
        assertEquals("2", order.getData().getQueryParameter("orderType"));
        assertEquals("7001", order.getData().getQueryParameter("goodsId"));
        assertEquals("1", order.getData().getQueryParameter("count"));
    }

    @Test
    public void theShowPageGroupBuyStripLeadsToAPickedTicketAndOn() {
        Activity detail = ShowDetailJobTest.showDetail();
        assertTrue(ShowDetailJobTest.dragUntilShown(detail, "两人成团 立省50元"));
        // the slogan spans the strip beside 拼团 (it was 11 px wide)
        View slogan = detail.findViewById(R.id.tv_slogan);
        // The bound is half the strip's width, because the 拼团 label shares the strip with the
        // slogan.
        assertTrue(slogan.getWidth() >= detail.findViewById(R.id.wv_show_detail_pintuan).getWidth() / 2);
        assertTrue(Driver.touch(detail.getWindow().getDecorView(), "两人成团 立省50元"));
        Intent asked = Driver.nextStarted(1000);
        assertEquals("choose_ticket_pintuan", asked.getData().getHost());
        assertEquals("60", asked.getData().getQueryParameter("pinTuanCampaignId"));

        // A touch only records the launch, so the asked intent is started here to continue into
        // the ticket screen.
        Activity screen = Driver.start(asked);
        assertTrue(Driver.shows(screen, "299元/张"));
        assertTrue(Driver.touch(screen.getWindow().getDecorView(), "299元/张"));
        assertTrue(Driver.touch(screen.getWindow().getDecorView(), "确定"));
        Intent order = Driver.nextStarted(2000);
        assertNotNull(order);
        assertEquals("order_confirm", order.getData().getHost());
        assertEquals("2", order.getData().getQueryParameter("orderType"));
        assertEquals("7001", order.getData().getQueryParameter("goodsId"));
    }
}
