package com.miridor.user.buyer.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.miridor.lib.account.AccountService;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/**
 * E1: my orders from soltebex://account_orderlist: the list shows the user's orders, and an unpaid order's
 * pay button opens its payment.
 */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersJobTest {

    @After
    public void logout() {
        AccountService.getInstance().logout();
    }

    @Test
    public void ordersAreListedAndAnUnpaidOneOpensItsPayment() {
        StubServer server = StandIn.server();
        Driver.logIn();
        Activity screen = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://account_orderlist?index=0")));
        View root = screen.getWindow().getDecorView();

        assertTrue(Driver.shows(screen, "星光巡回演唱会 上海站"));
        assertTrue(Driver.visibleTexts(root).contains("待付款"));
        assertTrue(Driver.visibleTexts(root).contains("经典话剧《雷雨》"));

        assertTrue(Driver.touch(root, "立即付款"));
        Intent pay = Driver.nextStarted(2000);
        assertNotNull(pay);
        assertEquals("order_pay", pay.getData().getHost());
        assertEquals("5001", pay.getData().getQueryParameter("subjectId"));
        assertEquals("9", pay.getData().getQueryParameter("subjectType"));
    }
}
