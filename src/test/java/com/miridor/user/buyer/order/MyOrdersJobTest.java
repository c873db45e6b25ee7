/*
 * Checks the order list opened with index=0. One test expects the Shanghai concert order, a 待付款
 * label and the 雷雨 play order, and expects 立即付款 to start order_pay with subjectId 5001 and
 * subjectType 9. The other test makes the stub server answer the cancel route with an $error,
 * touches 取消订单 and confirms, then expects the 取消订单失败 toast. Its finally block puts the route's
 * usual answer back, so later tests can cancel.
 */
package com.miridor.user.buyer.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.miridor.lib.account.AccountService;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * My orders from soltebex://account_orderlist: the list shows the user's orders, and an unpaid order's
 * pay button opens its payment.
 */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersJobTest {
    /**
     * Route key shared by the override and the restore, so both change the same entry.
     */
    private static final String CANCEL = "POST v1/unifiedOrder/cancel/{orderId}";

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
        // The assertNotNull makes the failure clear when nothing was started, instead of a
        // NullPointerException on getData.
        Intent pay = Driver.nextStarted(2000);
        assertNotNull(pay);
        assertEquals("order_pay", pay.getData().getHost());
        assertEquals("5001", pay.getData().getQueryParameter("subjectId"));
        assertEquals("9", pay.getData().getQueryParameter("subjectType"));
    }

    /** The shop refuses a cancel (the order was paid meanwhile): the user is told it failed, not that it was done. */
    @Test
    public void aRefusedCancelIsToldAsFailed() {
        StubServer server = StandIn.server();
        // Sets the error answer before the screen opens, so the cancel request meets it.
        server.put(CANCEL, JSON.parseObject("{\"$error\": \"订单已支付\"}"));
        try {
            Driver.logIn();
            Activity screen = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://account_orderlist?index=0")));
            assertTrue(Driver.shows(screen, "星光巡回演唱会 上海站"));
            assertTrue(Driver.touch(screen.getWindow().getDecorView(), "取消订单"));
            assertTrue(Driver.touch(Driver.shownDialog("确定取消订单？").getWindow().getDecorView(), "确认"));
            // The cancel answer comes back asynchronously, so the test waits for the toast.
            assertTrue(Driver.waitFor(() -> "取消订单失败".equals(ShadowToast.getTextOfLatestToast()), 8000));
        } finally {
            // Restoring in finally puts the route back even when an assertion above fails.
            server.put(CANCEL, JSON.parseObject(
                    "{\"$list\": \"orders\", \"$one\": {\"orderId\": \"orderId\"}, \"$remove\": true, \"$body\": \"ok\"}"));
        }
    }
}
