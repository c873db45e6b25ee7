package com.miridor.user.buyer.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.miridor.lib.account.AccountService;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.StubServer;

/**
 * An order's detail from soltebex://account_orderdetail (as a row of my orders or a paid order opens it):
 * the shop's order-detail page of that order is loaded (its host resolves to this machine).
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailJobTest {

    @After
    public void logout() {
        AccountService.getInstance().logout();
    }

    @Test
    public void orderPageOfTheOrderIsLoaded() {
        StubServer server = StandIn.server();
        int asked = server.received("GET v1/user/stat").size();
        Driver.logIn();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://account_orderdetail?orderId=5001"));
        assertEquals(OrderDetailWebActivity.class.getName(),
                Driver.app().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        // created and started: the page is loaded; on resume the page's own script is called
        ActivityController<OrderDetailWebActivity> controller =
                Robolectric.buildActivity(OrderDetailWebActivity.class, link).create().start();
        Activity screen = controller.get();
        assertTrue(Driver.waitFor(() -> server.received("GET v1/user/stat").size() > asked, 8000));

        assertFalse(screen.isFinishing());
        // the debug API setting serves the H5 pages over http too
        assertEquals("http://m.ticketshop.example/order/order-detail.html?id=5001",
                shadowOf(Driver.webView(screen.getWindow().getDecorView())).getLastLoadedUrl());
        controller.stop().destroy();
    }

    @Test
    public void loggedOutUserIsAskedToLogInFirst() {
        StandIn.server();
        Activity screen = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://account_orderdetail?orderId=5001")));

        Intent login = Driver.nextStarted(2000);
        assertEquals("quick_login", login.getData().getHost());
        assertNull(Driver.webView(screen.getWindow().getDecorView()));
    }
}
