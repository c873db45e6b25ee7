/*
 * Logs in, opens the gift card list, waits for its first list request and counts the requests so
 * far. It follows the add button into the add screen, types a card number and binds it, then
 * checks the last POST's serialNumber and the 绑定成功 toast once the add screen is finishing. Finally
 * it hands the add screen's RESULT_OK back to the list through the Robolectric shadow and expects
 * one more list request than were counted before.
 */
package com.miridor.business.giftcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.miridor.lib.account.AccountService;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.StubServer;

/**
 * Add a gift card from soltebex://account_giftcard: the card number goes to the server, and the list is
 * asked for again once the card is bound.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftCardJobTest {

    @After
    public void logout() {
        AccountService.getInstance().logout();
    }

    @Test
    public void aBoundCardReloadsTheList() {
        StubServer server = StandIn.server();
        Driver.logIn();
        Activity list = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://account_giftcard")));
        assertTrue(Driver.waitFor(() -> !server.received("GET v2/giftCards").isEmpty(), 8000));
        // The count taken here is the baseline the reload at the end has to exceed.
        int listed = server.received("GET v2/giftCards").size();

        assertTrue(Driver.touch(list.getWindow().getDecorView(), "添加礼品卡"));
        // The add screen is started for a result. Robolectric only records the launch, so the
        // intent is taken from the shadow and started by hand.
        Intent addIntent = Shadows.shadowOf(list).getNextStartedActivityForResult().intent;
        Activity add = Driver.start(addIntent);
        assertTrue(Driver.type(add.getWindow().getDecorView(), "请输入礼品卡卡号", "GC20270301"));
        assertTrue(Driver.touch(add.getWindow().getDecorView(), "绑定"));

        assertTrue(Driver.waitFor(add::isFinishing, 8000));
        List<StubServer.Received> sent = server.received("POST v1/giftCards");
        // Reads the last POST, because the record of received requests may also hold bodies sent
        // by earlier tests.
        assertEquals("GC20270301", JSON.parseObject(sent.get(sent.size() - 1).body).getString("serialNumber"));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());

        // Delivers the add screen's result to the list as the system would once the add screen
        // finished, and this is what triggers the reload.
        Shadows.shadowOf(list).receiveResult(addIntent, Activity.RESULT_OK, null);
        assertTrue(Driver.waitFor(() -> server.received("GET v2/giftCards").size() > listed, 8000));
    }
}
