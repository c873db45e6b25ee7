package com.miridor.business.wallet;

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
 * F1: my wallet from soltebex://wallet_home shows the balance and its history.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletJobTest {

    @After
    public void logout() {
        AccountService.getInstance().logout();
    }

    @Test
    public void balanceAndHistoryAreShown() {
        StandIn.server();
        Driver.logIn();
        Activity screen = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://wallet_home")));
        View root = screen.getWindow().getDecorView();

        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(root).contains("120.50"), 8000));
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(root).contains("订单退款"), 8000));
        assertTrue(Driver.visibleTexts(root).contains("+20.50"));
        assertTrue(Driver.visibleTexts(root).contains("余额: 120.50"));
    }
}
