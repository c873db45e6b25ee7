package com.miridor.business.pintuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.miridor.android.R;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/**
 * D3: a group buy from soltebex://choose_ticket_pintuan (as the show page's group-buy view opens it): the
 * campaign's tickets are asked for, and buying opens a group-buy order (orderType 2) of the campaign item.
 */
@RunWith(RobolectricTestRunner.class)
public class PinTuanJobTest {

    @Test
    public void campaignTicketGoesToAGroupBuyOrder() {
        StubServer server = StandIn.server();
        Activity screen = Driver.start(new Intent(Intent.ACTION_VIEW,
                Uri.parse("soltebex://choose_ticket_pintuan?pinTuanCampaignId=60")));
        assertTrue(Driver.waitFor(() -> !server.received("GET v1/pinTuanCampaign/60/tickets").isEmpty(), 8000));
        Driver.settle(500);
        assertEquals("261", server.received("GET v1/pinTuanCampaign/60/tickets").get(0).query.get("ticketCategoryId"));

        screen.findViewById(R.id.wv_amount_ordinary_mini).findViewById(R.id.tv_submit).performClick();
        Intent order = Driver.nextStarted(2000);
        assertNotNull(order);
        assertEquals("order_confirm", order.getData().getHost());
        assertEquals("2", order.getData().getQueryParameter("orderType"));
        assertEquals("7001", order.getData().getQueryParameter("goodsId"));
        assertEquals("1", order.getData().getQueryParameter("count"));
    }
}
