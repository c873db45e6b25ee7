package com.miridor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.miridor.lib.account.AccountService;
import com.miridor.lib.helpers.DebugHelper;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;
import com.obdelia.azeroth.utils.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The debug panel's beta switch points the API at the beta host and logs out. The host is set back to
 * the stand-in at once, so no request of the test goes elsewhere.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugJobTest {

    @After
    public void backToTheStandIn() {
        SPUtils.getInstance().put("debug_custom_api", StandIn.server().url());
    }

    @Test
    public void betaSwitchChangesTheApiHostAndLogsOut() {
        Driver.logIn();
        Activity screen = Driver.start(new Intent(Driver.app(), DebugActivity.class));
        try {
            assertTrue(Driver.touch(screen.getWindow().getDecorView(), "beta API"));
            assertEquals("http://beta.ticketapp.example/", DebugHelper.INSTANCE.getBetaApi());
        } finally {
            backToTheStandIn();
        }
        assertFalse(AccountService.getInstance().isLogined());
    }
}
