/*
 * Holds two checks of order confirmation. The first logs in and opens the confirm link for two of
 * goods 30001, then checks that the confirm POST carried that goods id. It then submits, checks
 * the makeOrder body for orderType 1 and count 2, and expects a payment launch with a subjectId
 * other than 5001, which it deletes on the server afterwards. The second check feeds an
 * OrderConfirmExtraInfoView the same parsed info twice and checks that neither its child views nor
 * its collected extra info grow.
 */
package com.miridor.business.orderconfirm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.model.OrderConfirmInfo;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.StubServer;

/**
 * Confirm an order from soltebex://order_confirm (as NavigationHelper.goToOrder opens it): the screen shows
 * what the server priced, submitting makes the order and opens its payment.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderJobTest {

    @After
    public void logout() {
        AccountService.getInstance().logout();
    }

    @Test
    public void submittedOrderIsMadeAndGoesToPayment() throws Exception {
        StubServer server = StandIn.server();
        Driver.logIn();
        Activity screen = Driver.start(new Intent(Intent.ACTION_VIEW,
                Uri.parse("soltebex://order_confirm?orderType=1&goodsId=30001&count=2")));
        View root = screen.getWindow().getDecorView();

        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(root).contains("星光巡回演唱会 上海站"), 8000));
        // Takes the latest confirm request, since earlier tests may have sent their own.
        List<StubServer.Received> confirm = server.received("POST v1/unifiedOrder/confirm");
        assertEquals(30001, JSON.parseObject(confirm.get(confirm.size() - 1).body)
                .getJSONArray("goods").getJSONObject(0).getIntValue("goodId"));

        // Taken before the touch, so any growth in the count belongs to this submit.
        int before = server.received("POST v1/unifiedOrder/makeOrder").size();
        assertTrue(Driver.touch(root, "提交订单"));
        assertTrue(Driver.waitFor(() -> server.received("POST v1/unifiedOrder/makeOrder").size() > before, 8000));
        List<StubServer.Received> made = server.received("POST v1/unifiedOrder/makeOrder");
        JSONObject order = JSON.parseObject(made.get(made.size() - 1).body);
        assertEquals(1, order.getIntValue("orderType"));
        assertEquals(2, order.getJSONArray("goods").getJSONObject(0).getIntValue("count"));

        Intent pay = Driver.nextStarted(3000);
        assertNotNull(pay);
        assertEquals("order_pay", pay.getData().getHost());
        // a new order of its own, which the test takes back
        assertNotEquals("5001", pay.getData().getQueryParameter("subjectId"));
        StandIn.send("DELETE", "v1/unifiedOrder/" + pay.getData().getQueryParameter("subjectId"));
    }

    /** The confirm info loaded again (a pull-to-refresh) shows its extra fields once and sends each once. */
    @Test
    public void reloadedExtraInfoIsShownAndSentOnce() {
        // A bare Activity serves only as the view's context, and this check uses no server.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        OrderConfirmExtraInfoView extraInfo = new OrderConfirmExtraInfoView(screen);
        OrderConfirmInfo info = JSON.parseObject(
                "{\"additionComponents\":[{\"id\":7,\"type\":1,\"label\":\"备注\"}]}", OrderConfirmInfo.class);
        extraInfo.setData(info);
        // With one addition component, a second setData has to replace the first one's rows. A
        // doubled child count, or an extra-info size of 2 instead of 1, would mean the same info
        // was added twice.
        int shown = extraInfo.getChildCount();
        extraInfo.setData(info);
        assertEquals(shown, extraInfo.getChildCount());
        assertEquals(1, extraInfo.getExtraInfo().size());
    }
}
