package com.miridor.business.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.miridor.android.R;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * D1: soltebex://choose_ticket lists the show's events and ticket categories; the ticket of the category the
 * user picks goes on to the order confirmation.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseTicketJobTest {

    @Test
    public void pickedTicketGoesToTheOrder() {
        StandIn.server();
        Activity screen = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://choose_ticket?activityId=101")));
        View root = screen.getWindow().getDecorView();
        assertTrue(Driver.shows(screen, "380元/张"));
        assertTrue(Driver.visibleTexts(root).toString(), Driver.visibleTexts(root).contains("2027.03.01 周一 19:30"));

        assertTrue(Driver.tap(root, "680元"));
        assertTrue(Driver.shows(screen, "680元/张"));
        screen.findViewById(R.id.tv_submit).performClick();
        Intent order = Driver.nextStarted(2000);
        assertNotNull(order);
        assertEquals("order_confirm", order.getData().getHost());
        assertEquals("30002", order.getData().getQueryParameter("goodsId"));
        assertEquals("1", order.getData().getQueryParameter("count"));
    }
}
