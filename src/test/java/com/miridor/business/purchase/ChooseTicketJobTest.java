package com.miridor.business.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.miridor.android.R;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/**
 * soltebex://choose_ticket lists the show's events and ticket categories; the ticket of the category the
 * user picks goes on to the order confirmation, in a count its ticket offers.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseTicketJobTest {

    private static final String CATEGORIES = "GET v3/ticketCategories";
    private static final String SHOW = "GET v3/activities/{activityId}";
    private static final String TICKETS = "GET v6/tickets";
    private static final String SEAT_MAP = "GET v4/seatMap";

    @After
    public void restoreSeed() {
        // the ticket tab listens on the app's event bus while resumed: destroyed, so no later test meets it
        Driver.closeStarted();
        StandIn.server().put(CATEGORIES, JSON.parseObject("{\"$list\": \"ticketCategories\", \"$filter\": {\"eventId\": \"eventId\"}}"));
        StandIn.server().put(SHOW, JSON.parseObject("{\"$list\": \"activities\", \"$one\": {\"activityId\": \"id\"}}"));
        StandIn.server().put(TICKETS, JSON.parseObject("{\"$list\": \"ticketPackages\", \"$filter\": {\"eventId\": \"eventId\","
                + " \"ticketCategoryId\": \"ticketCategoryId\"}, \"$page\": \"index\"}"));
        StandIn.server().put(SEAT_MAP, JSON.parseObject("{\"$list\": \"seatMaps\", \"$one\": {\"activityEventId\": \"activityEventId\"}}"));
    }

    private Activity open() {
        return open("soltebex://choose_ticket?activityId=101");
    }

    /** Opens the link, which the manifest gives to the choose-ticket screen. */
    private Activity open(String link) {
        StandIn.server();
        Activity screen = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        assertEquals(ChooseTicketB2CActivity.class.getName(), screen.getClass().getName());
        return screen;
    }

    /** The events whose categories were asked for since the given count of requests. */
    private static List<String> categoriesAsked(StubServer server, int from) {
        List<String> events = new ArrayList<>();
        for (StubServer.Received r : server.received(CATEGORIES).subList(from, server.received(CATEGORIES).size())) {
            events.add(r.query.get("eventId"));
        }
        return events;
    }

    private static Intent submit(Activity screen) {
        assertTrue(Driver.touch(screen.findViewById(R.id.tv_submit)));
        Intent order = Driver.nextStarted(2000);
        assertNotNull(order);
        assertEquals("order_confirm", order.getData().getHost());
        return order;
    }

    @Test
    public void pickedTicketGoesToTheOrder() {
        Activity screen = open();
        View root = screen.getWindow().getDecorView();
        assertTrue(Driver.shows(screen, "380元/张"));
        assertTrue(Driver.visibleTexts(root).toString(), Driver.visibleTexts(root).contains("2027.03.01 周一 19:30"));

        assertTrue(Driver.touch(root, "680元"));
        assertTrue(Driver.shows(screen, "680元/张"));
        Uri order = submit(screen).getData();
        assertEquals("1", order.getQueryParameter("orderType"));
        assertEquals("30002", order.getQueryParameter("goodsId"));
        assertEquals("1", order.getQueryParameter("count"));
    }

    @Test
    public void seatMapPriceTagPicksItsArea() {
        Activity screen = seatMapWithAreaPicked();
        View root = screen.getWindow().getDecorView();
        assertTrue(Driver.shows(screen, "380元/张"));
        assertTrue(Driver.waitFor(() -> Driver.touch(root, "确定"), 5000));
        Intent order = Driver.nextStarted(2000);
        assertNotNull(order);
        assertEquals("31001", order.getData().getQueryParameter("goodsId"));
    }

    /** The seat map of show 101 with the area of the price tag ￥380 picked by finger: its sheet is up. */
    private Activity seatMapWithAreaPicked() {
        StandIn.server().put(SHOW, JSON.parseObject("{\"id\": 101, \"name\": \"星光巡回演唱会 上海站\", \"areaTicketType\": 1,"
                + " \"hasSeat\": true, \"events\": [{\"id\": 1001, \"specification\": \"2027.03.01 周一 19:30\", \"hasTicket\": true}]}"));
        Activity screen = open("soltebex://choose_ticket?activityId=101&isSeatMap=true");
        View root = screen.getWindow().getDecorView();
        assertTrue(Driver.shows(screen, "￥380"));

        // once the loading spinner has gone and the map has laid out its tags
        assertTrue(Driver.waitFor(() -> Driver.touch(root, "￥380"), 5000));
        assertTrue(Driver.shows(screen, "B区380票档"));
        return screen;
    }

    /** The area's first ticket is sold out (it offers no count), the next is not: the area's sheet comes up (it crashed). */
    @Test
    public void seatMapAreaWithASoldOutTicketShowsItsSheet() {
        StubServer server = StandIn.server();
        com.alibaba.fastjson.JSONObject map = JSON.parseObject(server.list("seatMaps").getJSONObject(0).toJSONString());
        com.alibaba.fastjson.JSONArray tickets = map.getJSONArray("tickets");
        com.alibaba.fastjson.JSONObject next = JSON.parseObject(tickets.getJSONObject(0).toJSONString());
        next.put("id", 31009);
        next.put("ticketGroupId", 31009);
        tickets.add(1, next);
        tickets.getJSONObject(0).put("availableNumbers", new com.alibaba.fastjson.JSONArray());
        server.put(SEAT_MAP, map);
        seatMapWithAreaPicked();
    }

    /** The picked area's sheet closes with its mark 关闭: the area is let go. */
    @Test
    public void seatMapSheetClosesWithItsMark() {
        Activity screen = seatMapWithAreaPicked();
        View root = screen.getWindow().getDecorView();
        assertTrue(Driver.waitFor(() -> Driver.touch(root, "关闭"), 5000));
        assertTrue(Driver.waitFor(() -> !Driver.visibleTexts(root).contains("B区380票档"), 5000));
    }

    @Test
    public void countStopsAtTheTicketsLastNumber() throws Exception {
        Activity screen = open();
        assertTrue(Driver.shows(screen, "380元/张"));
        assertTrue(Driver.touch(screen.getWindow().getDecorView(), "680元"));
        assertTrue(Driver.shows(screen, "680元/张"));
        // the ticket offers 1 or 2
        View add = screen.findViewById(R.id.wv_number_ordinary_mini).findViewById(R.id.iv_add);
        assertTrue(Driver.touch(add));
        assertTrue(Driver.touch(add));

        assertTrue(Driver.shows(screen, "1360元"));
        Intent order = submit(screen);
        assertEquals("2", order.getData().getQueryParameter("count"));

        // the order page prices the picked goods (1360 less the coupon it takes, 50); 提交订单 makes their own
        // order, whose payment asks that amount
        Driver.logIn();
        Activity confirm = Driver.start(order);
        assertTrue(Driver.shows(confirm, "￥1310"));
        assertTrue(Driver.touch(confirm.getWindow().getDecorView(), "提交订单"));
        Intent pay = Driver.nextStarted(8000);
        assertNotNull(pay);
        try {
            assertTrue(Driver.shows(Driver.start(pay), "￥1310"));
        } finally {
            StandIn.send("DELETE", "v1/unifiedOrder/" + pay.getData().getQueryParameter("subjectId"));
            com.miridor.lib.account.AccountService.getInstance().logout();
        }
    }

    @Test
    public void leavingOneTicketCostsTheSplitFee() {
        StandIn.server().put(TICKETS, JSON.parseObject("{\"data\": [{\"type\": 2, \"ticket\": {\"id\": 30009, \"ticketGroupId\": 30009,"
                + " \"salePrice\": 380, \"sellingAmount\": 3, \"splitOrderFee\": 20, \"availableNumbers\": [1, 2, 3]}}]}"));
        Activity screen = open();
        assertTrue(Driver.shows(screen, "380元/张"));
        assertFalse(Driver.visibleTexts(screen.getWindow().getDecorView()).contains("含拆单费20元"));
        // the count is set in the sheet the bar's 选择数量 opens
        assertTrue(Driver.touch(screen.getWindow().getDecorView(), "选择数量"));
        Driver.settle(500);
        View add = screen.findViewById(R.id.wv_number_ordinary_mini).findViewById(R.id.iv_add);

        // two of the three: the one left over is split off
        assertTrue(Driver.touch(add));
        assertTrue(Driver.shows(screen, "780元"));
        assertTrue(Driver.visibleTexts(screen.getWindow().getDecorView()).contains("含拆单费20元"));
        assertTrue(Driver.touch(add));
        assertTrue(Driver.shows(screen, "1140元"));
        assertFalse(Driver.visibleTexts(screen.getWindow().getDecorView()).contains("含拆单费20元"));
    }

    @Test
    public void soldOutCategoryIsPassedOver() {
        StubServer server = StandIn.server();
        server.put(CATEGORIES, JSON.parseArray("[{\"id\": 201, \"specification\": \"380元\", \"lowPrice\": 380, \"hasTicket\": false},"
                + " {\"id\": 202, \"specification\": \"680元\", \"lowPrice\": 680, \"hasTicket\": true}]"));
        int asked = server.received("GET v6/tickets").size();
        Activity screen = open();
        assertTrue(Driver.shows(screen, "680元/张"));
        assertTrue(Driver.shows(screen, "缺票"));
        assertTrue(Driver.touch(screen.getWindow().getDecorView(), "380元"));
        Driver.settle(500);

        for (StubServer.Received r : server.received("GET v6/tickets").subList(asked, server.received("GET v6/tickets").size())) {
            assertEquals("202", r.query.get("ticketCategoryId"));
        }
        assertEquals("30002", submit(screen).getData().getQueryParameter("goodsId"));
    }

    @Test
    public void grabCategoryGoesToTheGrabOrder() {
        StubServer server = StandIn.server();
        server.put(CATEGORIES, JSON.parseArray("[{\"id\": 201, \"specification\": \"380元\", \"lowPrice\": 380,"
                + " \"hasTicket\": true, \"needSpeedPackBuy\": true}]"));
        Activity screen = open();
        assertTrue(Driver.shows(screen, "立即抢票"));
        assertTrue(Driver.touch(screen.getWindow().getDecorView(), "选择数量"));
        assertTrue(Driver.shows(screen, "抢票"));
        StubServer.Received tickets = server.received("GET v6/tickets").get(server.received("GET v6/tickets").size() - 1);
        assertEquals("true", tickets.query.get("speedPackBuy"));

        Uri order = submit(screen).getData();
        assertEquals("5", order.getQueryParameter("orderType"));
        assertEquals("30001", order.getQueryParameter("goodsId"));
    }

    @Test
    public void eventOfTheLinkIsChosen() {
        StubServer server = StandIn.server();
        int before = server.received(CATEGORIES).size();
        Activity screen = open("soltebex://choose_ticket?activityId=101&eventId=1002");
        assertTrue(Driver.shows(screen, "380元"));
        assertEquals(List.of("1002"), categoriesAsked(server, before));
    }

    @Test
    public void soldOutEventIsPassedOver() {
        StubServer server = StandIn.server();
        server.put(SHOW, JSON.parseObject("{\"id\": 101, \"name\": \"星光巡回演唱会 上海站\", \"events\": ["
                + "{\"id\": 1001, \"specification\": \"2027.03.01 周一 19:30\", \"hasTicket\": false},"
                + " {\"id\": 1002, \"specification\": \"2027.03.02 周二 19:30\", \"hasTicket\": true}]}"));
        int before = server.received(CATEGORIES).size();
        Activity screen = open();
        assertTrue(Driver.shows(screen, "售空"));
        assertTrue(Driver.waitFor(() -> !categoriesAsked(server, before).isEmpty(), 5000));

        // once the loading spinner has gone
        assertTrue(Driver.waitFor(() -> Driver.touch(screen.getWindow().getDecorView(), "2027.03.01 周一 19:30"), 5000));
        Driver.settle(500);
        assertEquals(List.of("1002"), categoriesAsked(server, before));
    }

    @Test
    public void eventOfAManyEventShowIsPickedInTheStrip() {
        StubServer server = StandIn.server();
        StringBuilder events = new StringBuilder();
        for (int i = 0; i < 11; i++) {
            events.append(i == 0 ? "" : ", ").append("{\"id\": ").append(1001 + i).append(", \"specification\": \"第").append(i + 1)
                    .append("场\", \"start\": ").append(1803859200000L + i * 86400000L).append(", \"lowPrice\": 380, \"hasTicket\": true}");
        }
        server.put(SHOW, JSON.parseObject("{\"id\": 101, \"name\": \"星光巡回演唱会 上海站\", \"events\": [" + events + "]}"));
        Activity screen = open();
        assertTrue(Driver.shows(screen, "380元/张"));

        // more than ten events: 日历 opens the month calendar, its close mark shuts it
        assertTrue(Driver.touch(screen.getWindow().getDecorView(), "日历"));
        android.app.Dialog calendar = Driver.shownDialog("选择日期");
        assertTrue(Driver.touch(calendar.findViewById(R.id.btn_close)));
        assertTrue(Driver.waitFor(() -> !calendar.isShowing(), 3000));

        // the second event the strip shows (it centres the chosen one) is touched
        androidx.recyclerview.widget.RecyclerView strip = screen.findViewById(R.id.rv_events_horizontal);
        assertTrue(Driver.waitFor(() -> strip.getChildCount() > 1
                && strip.getScrollState() == androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE, 3000));
        View second = strip.getChildAt(1);
        String picked = String.valueOf(1001 + strip.getChildAdapterPosition(second));
        int before = server.received(CATEGORIES).size();
        assertTrue(Driver.touch(second));
        assertTrue(Driver.waitFor(() -> categoriesAsked(server, before).contains(picked), 5000));
    }

    /** A category with no tickets: its ticket list says so (its empty row was blank). */
    @Test
    public void categoryWithoutTicketsSaysSo() {
        StubServer server = StandIn.server();
        server.put(TICKETS, JSON.parseObject("{\"data\": []}"));
        int asked = server.received(TICKETS).size();
        Activity screen = open();
        // once the first category's tickets have come, a touch on another category asks for its own
        assertTrue(Driver.waitFor(() -> server.received(TICKETS).size() > asked, 8000));
        Driver.settle(500);
        assertTrue(Driver.waitFor(() -> Driver.touch(screen.getWindow().getDecorView(), "680元"), 5000));
        assertTrue(Driver.shows(screen, "暂无可售票品"));
    }

    /** 880元 shares its grid row with the sold 1280元 (缺票, a taller cell): touched, its tickets come (its words had no height). */
    @Test
    public void categoryBesideASoldOneIsPicked() {
        Activity screen = open();
        assertTrue(Driver.shows(screen, "380元/张"));
        // the grid's second row is under the fold
        Driver.swipe(screen.findViewById(R.id.scrollView));
        assertTrue(Driver.shows(screen, "缺票"));
        assertTrue(Driver.waitFor(() -> Driver.touch(screen.getWindow().getDecorView(), "880元"), 5000));
        assertTrue(Driver.shows(screen, "880元/张"));
    }

    /** On the seat map the sold event (its price reads －－) is touched: the map's empty page says so (it was blank). */
    @Test
    public void soldEventOnTheSeatMapSaysSo() {
        StandIn.server().put(SHOW, JSON.parseObject("{\"id\": 101, \"name\": \"星光巡回演唱会 上海站\", \"areaTicketType\": 1, \"hasSeat\": true,"
                + " \"events\": [{\"id\": 1001, \"specification\": \"2027.03.01 周一 19:30\", \"lowPrice\": 380, \"hasTicket\": true},"
                + " {\"id\": 1002, \"specification\": \"2027.03.02 周二 19:30\", \"hasTicket\": false}]}"));
        Activity screen = open("soltebex://choose_ticket?activityId=101&isSeatMap=true");
        assertTrue(Driver.shows(screen, "￥380"));
        assertTrue(Driver.waitFor(() -> Driver.touch(screen.getWindow().getDecorView(), "－－"), 5000));
        assertTrue(Driver.shows(screen, "暂无可售票品"));
    }
}
