/*
 * Logs in, opens the seller's ticket-management link and waits for an on-sale ticket to show. It
 * then switches to the 停售 tab and checks that the stopped ticket replaces it.
 */
package com.miridor.user.seller.ticket;

import static org.junit.Assert.assertFalse;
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

/**
 * The seller's tickets (soltebex://merchant_manage_tickets): two tabs, 在售 and 停售, each listing its tickets.
 */
@RunWith(RobolectricTestRunner.class)
public class MyTicketJobTest {

    @After
    public void logout() {
        AccountService.getInstance().logout();
    }

    @Test
    public void listsTheTicketsOnSaleAndTheStoppedOnes() {
        StandIn.server();
        Driver.logIn();
        Activity screen = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://merchant_manage_tickets")));
        View root = screen.getWindow().getDecorView();
        // The list loads asynchronously, so the test waits up to 8 seconds instead of reading the
        // texts at once.
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(root).contains("[上海]星光巡回演唱会"), 8000));
        assertTrue(Driver.visibleTexts(root).toString(), Driver.visibleTexts(root).contains("停售"));

        assertTrue(Driver.touch(root, "停售"));
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(root).contains("[北京]旧日回声音乐会"), 8000));
        // Checking that the on-sale ticket is gone proves the tab switch replaced the list rather
        // than adding to it.
        assertFalse(Driver.visibleTexts(root).toString(), Driver.visibleTexts(root).contains("[上海]星光巡回演唱会"));
    }
}
