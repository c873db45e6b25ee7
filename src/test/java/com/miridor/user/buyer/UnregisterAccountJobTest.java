package com.miridor.user.buyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.miridor.android.R;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.account.UserProfile;
import com.miridor.main.MainActivity;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

/**
 * G9: 注销账号 (settings, 其他设置) closes the account only after the agreement is ticked and the user confirms.
 */
@RunWith(RobolectricTestRunner.class)
public class UnregisterAccountJobTest {

    @After
    public void logout() {
        AccountService.getInstance().logout();
    }

    @Test
    public void closesTheAccountOnceAgreedAndConfirmed() {
        StubServer server = StandIn.server();
        UserProfile me = new UserProfile();
        me.setUserId(7);
        me.setUserName("小票友");
        AccountService.getInstance().update(me);
        Activity settings = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://setting")));
        View menu = settings.getWindow().getDecorView();
        assertTrue(Driver.tap(menu, "其他设置"));
        assertTrue(Driver.tap(menu, "注销账号"));
        Activity screen = Driver.follow(1000);
        View root = screen.getWindow().getDecorView();

        assertTrue(Driver.tap(root, "确认注销"));
        assertNull(ShadowDialog.getLatestDialog());

        screen.findViewById(R.id.mask_expend_click_cb_agreement).performClick();
        assertTrue(Driver.tap(root, "确认注销"));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(Driver.waitFor(() -> !server.received("POST v1/user/unregister").isEmpty(), 5000));
        assertTrue(Driver.waitFor(() -> !AccountService.getInstance().isLogined(), 5000));
        assertEquals(MainActivity.class.getName(), Driver.nextStarted(1000).getComponent().getClassName());
        assertFalse(confirm.isShowing());
    }
}
