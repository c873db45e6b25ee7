package com.miridor.business.proxybuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.miridor.android.R;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;

import server.StubServer;

/**
 * Proxy buy from soltebex://proxy_buy_choose_ticket?activityId: the user picks an event, the categories
 * offered for proxy buying (buyType 2) come with their tickets, and buying opens the proxy-buy order, where a
 * finger picks the ticket holder.
 */
@RunWith(RobolectricTestRunner.class)
public class ProxyBuyJobTest {

    @Test
    public void pickedEventsTicketGoesToTheProxyBuyOrder() {
        StubServer server = StandIn.server();
        Activity screen = Driver.start(new Intent(Intent.ACTION_VIEW,
                Uri.parse("soltebex://proxy_buy_choose_ticket?activityId=101")));
        View root = screen.getWindow().getDecorView();
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(root).contains("2027.03.01 周一 19:30"), 8000));

        // Counting before the touch lets the wait tell the event's own tickets request apart from
        // earlier ones.
        int asked = server.received("GET v6/tickets").size();
        assertTrue(Driver.touch(root, "2027.03.01 周一 19:30"));
        assertTrue(Driver.waitFor(() -> server.received("GET v6/tickets").size() > asked, 8000));
        Driver.settle(500);
        // Reads the latest category request, the one made for the picked event.
        assertEquals("2", server.received("GET v3/ticketCategories").get(
                server.received("GET v3/ticketCategories").size() - 1).query.get("buyType"));

        // The submit button is found by its id, because this touch does not match on text.
        assertTrue(Driver.touch(screen.findViewById(R.id.btnSubmit)));
        Intent order = Driver.nextStarted(2000);
        assertNotNull(order);
        assertEquals("proxy_buy_order_confirm", order.getData().getHost());
        assertEquals("30001", order.getData().getQueryParameter("goodsId"));
        assertEquals("1", order.getData().getQueryParameter("count"));
    }

    private static final String CONFIRM = "POST v1/unifiedOrder/confirm";

    /** The seed's answer of a route. */
    private static JSONObject seedRoute(String route) throws Exception {
        // Parses the whole seed file as UTF-8 JSON on each call and returns the object under
        // routes for the given key, for example GET v6/tickets. A key missing from routes gives
        // null.
        return JSON.parseObject(new String(Files.readAllBytes(StubServer.defaultSeed()), "UTF-8"))
                .getJSONObject("routes").getJSONObject(route);
    }

    private static final String TICKETS = "GET v6/tickets";

    @Test
    public void limitShownIsTheLargestCountOnSale() throws Exception {
        StubServer server = StandIn.server();
        // the tickets are sold in pairs: 2 or 4
        JSONObject pack = JSON.parseObject(server.list("ticketPackages").getJSONObject(0).toJSONString());
        pack.getJSONObject("ticket").put("availableNumbers", JSON.parseArray("[2, 4]"));
        // The tickets route becomes one fixed page holding only the edited package.
        server.put(TICKETS, JSON.parseObject("{\"pageIndex\": 1, \"pageSize\": 20, \"totalNum\": 1, \"hasMore\": false}")
                .fluentPut("data", JSON.parseArray("[" + pack.toJSONString() + "]")));
        try {
            Activity screen = Driver.start(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("soltebex://proxy_buy_choose_ticket?activityId=101")));
            View root = screen.getWindow().getDecorView();
            assertTrue(Driver.waitFor(() -> Driver.visibleTexts(root).contains("2027.03.01 周一 19:30"), 8000));
            int asked = server.received(TICKETS).size();
            assertTrue(Driver.touch(root, "2027.03.01 周一 19:30"));
            assertTrue(Driver.waitFor(() -> server.received(TICKETS).size() > asked, 8000));
            Driver.settle(500);
            // the count row lies under the fold
            Driver.swipeTo(screen.findViewById(R.id.scrollView), "数量", 3);
            // With counts 2 and 4 on sale, the limit shown is 4, which is the largest count and
            // neither the first entry nor the number of entries.
            assertTrue(Driver.shows(screen, "限购4张，当前选中库存不连座"));
        } finally {
            // Restores the tickets route from the seed even when an assertion above failed.
            server.put(TICKETS, seedRoute(TICKETS));
        }
    }

    @Test
    public void ticketHolderIsPickedOnTheOrderPage() throws Exception {
        StubServer server = StandIn.server();
        JSONObject confirm = seedRoute(CONFIRM);
        // needIdCard with count 1 asks for one ticket holder, which is why one pick reads 已选 1/1
        // 位.
        confirm.put("idCard", JSON.parseObject("{\"needIdCard\": true, \"count\": 1}"));
        server.put(CONFIRM, confirm);
        try {
            Activity screen = Driver.start(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("soltebex://proxy_buy_order_confirm?goodsId=30001&count=1")));
            // Waits for the holder 李四 from the server before the page is dragged.
            assertTrue(Driver.shows(screen, "李四"));
            // the holders lie under the fold: the page is dragged up first
            Driver.swipe(screen.findViewById(R.id.scroll_view));
            assertTrue(Driver.touch(screen.getWindow().getDecorView(), "选择"));
            assertTrue(Driver.shows(screen, "已选 1/1 位"));
        } finally {
            // Puts back the seed's confirm answer whether or not the test passed.
            server.put(CONFIRM, seedRoute(CONFIRM));
        }
    }
}
