package com.miridor.business.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
 * The new ticket selection (soltebex://select_ticket_normal): the event's cheapest category is chosen, its
 * ticket is shown, and buying checks the stock before the order confirmation opens.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectTicketJobTest {

    private static Activity open() {
        StandIn.server();
        return Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse(
                "soltebex://select_ticket_normal?activityId=101&eventId=1001&ticketNumber=2&isContinuousSeat=false")));
    }

    @Test
    public void cheapestTicketIsBoughtAfterTheStockCheck() {
        StubServer server = StandIn.server();
        Activity screen = open();
        TextView price = screen.findViewById(R.id.tv_sale_price);
        assertTrue(Driver.waitFor(() -> "380".equals(price.getText().toString()), 8000));
        List<StubServer.Received> groups = server.received("GET v4/ticketGroups");
        StubServer.Received last = groups.get(groups.size() - 1);
        assertEquals("201", last.query.get("categoryIds"));
        assertEquals("2", last.query.get("ticketNumber"));
        assertEquals("0", last.query.get("continuousSeat"));

        assertTrue(Driver.touch(screen.getWindow().getDecorView(), "确定"));
        Intent order = Driver.nextStarted(5000);
        assertNotNull(order);
        assertEquals("order_confirm", order.getData().getHost());
        assertEquals("31001", order.getData().getQueryParameter("goodsId"));
        assertEquals("2", order.getData().getQueryParameter("count"));
        assertEquals("31001", server.received("GET v4/goodStock").get(0).query.get("goodsId"));
    }

    @Test
    public void soldOutTicketOpensNoOrder() {
        StubServer server = StandIn.server();
        Activity screen = open();
        TextView price = screen.findViewById(R.id.tv_sale_price);
        assertTrue(Driver.waitFor(() -> "380".equals(price.getText().toString()), 8000));
        server.put("GET v4/goodStock", JSON.parseObject("{\"success\": false, \"errorHint\": \"刚刚卖完了\"}"));
        try {
            assertTrue(Driver.touch(screen.getWindow().getDecorView(), "确定"));
            // the screen opens itself again for the same event instead of the order confirmation
            Intent next = Driver.nextStarted(5000);
            assertNotNull(next);
            assertEquals("select_ticket_normal", next.getData().getHost());
            assertEquals("1001", next.getData().getQueryParameter("eventId"));
            assertTrue(screen.isFinishing());
        } finally {
            server.put("GET v4/goodStock", JSON.parseObject("{\"$list\": \"goodStocks\", \"$one\": {\"goodsId\": \"goodsId\"}}"));
        }
    }

    @Test
    public void eventPickedInThePickerIsShown() {
        StubServer server = StandIn.server();
        Activity screen = open();
        View root = screen.getWindow().getDecorView();
        TextView price = screen.findViewById(R.id.tv_sale_price);
        assertTrue(Driver.waitFor(() -> "380".equals(price.getText().toString()), 8000));

        // the event in the bar opens the picker; another event is picked in it
        assertTrue(Driver.touch(root, "2027.03.01 周一 19:30"));
        assertTrue(Driver.waitFor(() -> Driver.touch(root, "2027.03.02 周二 19:30"), 3000));
        assertTrue(Driver.touch(screen.findViewById(R.id.select_event_confirm_bottom_view).findViewById(R.id.tv_confirm)));
        assertTrue(Driver.waitFor(() -> server.received("GET v4/ticketGroups").stream()
                .anyMatch(r -> "1002".equals(r.query.get("activityEventId"))), 5000));
        // its tickets come in before the test ends
        Driver.settle(1000);
        assertTrue(Driver.visibleTexts(root).contains("2027.03.02 周二 19:30"));
    }

    /** A show with ten dates: after picking 04.02's event, the day whose only event is off sale confirms no event of another day. */
    @Test
    public void dayWithNoEventOnSaleConfirmsNoOtherDaysEvent() {
        StubServer server = StandIn.server();
        Activity screen = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse(
                "soltebex://select_ticket_normal?activityId=131&eventId=1311&ticketNumber=1&isContinuousSeat=false")));
        View root = screen.getWindow().getDecorView();
        assertTrue(Driver.waitFor(() -> Driver.touch(root, "2027.04.01 周四 19:30"), 8000));
        assertTrue(Driver.waitFor(() -> Driver.touch(root, "04.02"), 3000));
        Driver.settle(500);
        assertTrue(Driver.touch(root, "04.03"));
        Driver.settle(500);
        assertTrue(Driver.touch(screen.findViewById(R.id.select_event_confirm_bottom_view).findViewById(R.id.tv_confirm)));
        Driver.settle(2000);
        assertFalse(server.received("GET v4/ticketCategories").stream().anyMatch(r -> "1312".equals(r.query.get("activityEventId"))));
    }

    /** A link with no ticket count nor continuity still loads the tickets, and the count in the bar opens its picker. */
    @Test
    public void countPickerOpensForALinkWithoutACount() {
        StandIn.server();
        Activity screen = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse(
                "soltebex://select_ticket_normal?activityId=101&eventId=1001")));
        View root = screen.getWindow().getDecorView();
        TextView price = screen.findViewById(R.id.tv_sale_price);
        assertTrue(Driver.waitFor(() -> "380".equals(price.getText().toString()), 8000));

        assertTrue(Driver.touch(screen.findViewById(R.id.navigationView).findViewById(R.id.layout_number)));
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(root).contains("选择数量"), 3000));
    }

    @Test
    public void seatMapAreaPickedByItsMark() {
        StubServer server = StandIn.server();
        Activity screen = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse(
                "soltebex://select_ticket_seat_map?activityId=101&eventId=1003&ticketNumber=1&isContinuousSeat=false")));
        View root = screen.getWindow().getDecorView();
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(root).contains("A2区"), 8000));
        int before = server.received("GET v4/ticketGroups").size();
        Driver.settleDrawn(root, 1500);

        // two touches on the ticket sheet's handle step it up, then down to its lowest, uncovering the map
        assertTrue(Driver.touch(screen.findViewById(R.id.fl_touch_indicator)));
        Driver.settleDrawn(root, 1500);
        assertTrue(Driver.touch(screen.findViewById(R.id.fl_touch_indicator)));
        Driver.settleDrawn(root, 1500);
        // each area's seat mark stands at its centre; B区, the area nearest the bottom, has the lowest
        ViewGroup map = screen.findViewById(R.id.mapview);
        View lowest = map.getChildAt(0);
        for (int i = 1; i < map.getChildCount(); i++) {
            if (map.getChildAt(i).getY() > lowest.getY()) {
                lowest = map.getChildAt(i);
            }
        }
        assertTrue(Driver.touch(lowest));
        assertTrue(Driver.waitFor(() -> server.received("GET v4/ticketGroups").subList(before, server.received("GET v4/ticketGroups").size())
                .stream().anyMatch(r -> "13".equals(r.query.get("areaIds"))), 5000));
        // the sheet comes back up listing that area's tickets only
        Driver.settleDrawn(root, 1500);
        assertTrue(Driver.visibleTexts(root).contains("B区"));
        assertFalse(Driver.visibleTexts(root).contains("A2区"));
    }
}
