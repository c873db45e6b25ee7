/*
 * Logs in, opens the wallet balance list by its soltebex link and checks that a movement's title,
 * its signed amount and its status text are shown.
 */
package com.miridor.business.wallet;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.miridor.lib.account.AccountService;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The balance list (soltebex://wallet_balance, which a completed consigned ticket's 我的钱包 opens) shows the
 * wallet's movements, loaded through Volley.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletBalanceJobTest {

    /**
     * Closes the screens the test started, then logs out, so neither the session nor an open
     * balance screen carries into the next test.
     */
    @After
    public void logout() {
        Driver.closeStarted();
        AccountService.getInstance().logout();
    }

    @Test
    public void movementsAreListed() {
        StandIn.server();
        Driver.logIn();
        Activity screen = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://wallet_balance")));

        assertTrue(Driver.shows(screen, "转票收入"));
        assertTrue(Driver.shows(screen, "+360.50"));
        assertTrue(Driver.shows(screen, "-已到账"));
    }
}
