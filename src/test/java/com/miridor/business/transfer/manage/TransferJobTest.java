package com.miridor.business.transfer.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.miridor.android.R;
import com.miridor.lib.account.AccountService;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * N1: the user's consigned tickets (soltebex://transfer_list, which the user menu's 我要卖票 row opens), each with
 * its state; a row opens its detail, which shows the ticket with its order.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferJobTest {

    @After
    public void logout() {
        // the list registers a receiver: destroyed here, so no later test meets these screens
        Driver.closeStarted();
        AccountService.getInstance().logout();
    }

    /** Opens the screen the app asked for, which must be the given one. */
    private <T extends Activity> T follow(Class<T> type) {
        Activity screen = Driver.follow(2000);
        assertEquals(type.getName(), screen.getClass().getName());
        return type.cast(screen);
    }

    @Test
    public void listShowsTheTicketsAndARowOpensItsDetail() {
        StandIn.server();
        Driver.logIn();
        Activity list = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://transfer_list")));
        View root = list.getWindow().getDecorView();

        assertTrue(Driver.shows(list, "星光巡回演唱会"));
        List<String> seen = Driver.visibleTexts(root);
        assertTrue(seen.toString(), seen.contains("在售中") && seen.contains("共2张") && seen.contains("连座"));
        assertTrue(seen.toString(), seen.contains("城市民谣夜"));

        assertTrue(Driver.touch(root, "城市民谣夜"));
        Activity detail = follow(TransferDetailActivity.class);
        assertEquals("9502", detail.getIntent().getData().getQueryParameter("transferId"));
        assertTrue(Driver.shows(detail, "5550123"));
        seen = Driver.visibleTexts(detail.getWindow().getDecorView());
        assertTrue(seen.toString(), seen.contains("共1张待发货") && seen.contains("买家已付款，请尽快发货"));
    }

    @Test
    public void aPaidOutTicketsWalletButtonOpensTheWallet() {
        StandIn.server();
        Driver.logIn();
        Activity list = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://transfer_list")));
        View root = list.getWindow().getDecorView();
        assertTrue(Driver.shows(list, "星光巡回演唱会"));
        // the fourth row, 已确认收款, lies below the screen
        for (int i = 0; i < 5 && !Driver.visibleTexts(root).contains("我的钱包"); i++) {
            Driver.swipe(list.findViewById(R.id.recycler_view));
        }
        assertTrue(Driver.touch(root, "我的钱包"));
        assertEquals("soltebex://wallet_balance", Driver.nextStarted(2000).getDataString());
    }
}
