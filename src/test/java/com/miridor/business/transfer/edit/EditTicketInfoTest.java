package com.miridor.business.transfer.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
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
 * The listing editor that the seller's show search opens (soltebex://transfer_edit?data): it
 * shows the listing it is given and asks for what is missing before it sends anything.
 */
@RunWith(RobolectricTestRunner.class)
public class EditTicketInfoTest {

    @After
    public void close() {
        Driver.closeStarted();
        AccountService.getInstance().logout();
    }

    @Test
    public void aListingIsSentAndTheSuccessPageOpens() {
        StubServer server = StandIn.server();
        int sent = server.received("POST v1/transform/request").size();
        Driver.logIn();
        Activity screen = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://transfer_edit?data="
                + Uri.encode("{\"activityName\":\"城市民谣夜\",\"price\":280,\"unitPrice\":280,\"amount\":2}"))));
        assertTrue(Driver.waitFor(() -> Driver.shows(screen, "城市民谣夜"), 3000));

        assertTrue(Driver.touch(screen.getWindow().getDecorView(), "提交"));
        assertTrue(Driver.waitFor(() -> server.received("POST v1/transform/request").size() > sent, 8000));
        JSONObject listing = JSON.parseObject(server.received("POST v1/transform/request").get(sent).body);
        assertEquals("城市民谣夜", listing.getString("activityName"));
        assertEquals(2, listing.getIntValue("amount"));
        assertEquals(280, listing.getIntValue("unitPrice"));
        assertEquals("transfer_success", Driver.nextStarted(8000).getData().getHost());
    }

    @Test
    public void aListingPricedAtNothingAsksForAPrice() {
        Driver.logIn();
        Activity screen = Driver.start(new Intent(Intent.ACTION_VIEW,
                Uri.parse("soltebex://transfer_edit?data=" + Uri.encode("{\"activityName\":\"城市民谣夜\",\"price\":0}"))));
        assertTrue(Driver.waitFor(() -> Driver.shows(screen, "城市民谣夜"), 3000));

        assertTrue(Driver.touch(screen.getWindow().getDecorView(), "提交"));
        assertEquals("请填写价格", ShadowToast.getTextOfLatestToast());
    }

    /** A new listing (the search's 添加 row: a name only) whose price was never typed is not sent. */
    @Test
    public void aListingWithoutATypedPriceIsNotSent() {
        StubServer server = StandIn.server();
        int sent = server.received("POST v1/transform/request").size();
        Driver.logIn();
        Activity screen = Driver.start(new Intent(Intent.ACTION_VIEW,
                Uri.parse("soltebex://transfer_edit?data=" + Uri.encode("{\"activityName\":\"城市民谣夜\"}"))));
        assertTrue(Driver.waitFor(() -> Driver.shows(screen, "城市民谣夜"), 3000));

        assertTrue(Driver.touch(screen.getWindow().getDecorView(), "提交"));
        assertEquals("请填写价格", ShadowToast.getTextOfLatestToast());
        Driver.settle(500);
        assertEquals(sent, server.received("POST v1/transform/request").size());
    }
}
