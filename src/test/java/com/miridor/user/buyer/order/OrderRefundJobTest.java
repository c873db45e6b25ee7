package com.miridor.user.buyer.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * soltebex://order_refund?orderId= loads the shop's refund page of that order; "说明" opens the refund rules.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderRefundJobTest {

    @Test
    public void refundPageOfTheOrderIsLoaded() {
        StandIn.server();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://order_refund?orderId=5001"));
        assertEquals(OrderRefundWebActivity.class.getName(),
                Driver.app().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        // created, started and shown (not resumed, as in WebJobTest: on resume the page's own script is called)
        Activity screen = Robolectric.buildActivity(OrderRefundWebActivity.class, link).create().start().visible().get();
        View root = screen.getWindow().getDecorView();
        // the debug API setting serves the H5 pages over http too
        assertEquals("http://m.ticketshop.example/order/refund.html?id=5001",
                shadowOf(Driver.webView(root)).getLastLoadedUrl());

        assertTrue(Driver.visibleTexts(root).toString(), Driver.touch(root, "说明"));
        Uri rules = Driver.nextStarted(1000).getData();
        assertEquals("web", rules.getHost());
        assertEquals("http://m.ticketshop.example/about/refund.html", rules.getQueryParameter("url"));
    }
}
