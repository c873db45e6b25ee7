/*
 * Walks through closing the account: settings, then 其他设置, then 注销账号, then 确认注销. With the agreement
 * box unticked, a toast asks the user to agree first and the account stays logged in. With the box
 * ticked and the dialog confirmed, exactly one more POST v1/user/unregister reaches the server,
 * the account is logged out, MainActivity is started and the dialog is no longer showing.
 */
package com.miridor.user.buyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.miridor.android.R;
import com.miridor.lib.account.AccountService;
import com.miridor.main.MainActivity;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * 注销账号 (settings, 其他设置) closes the account only after the agreement is ticked and the user confirms.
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
        // Counted first because the shared server keeps earlier requests, so only this test's
        // request is compared.
        int sent = server.received("POST v1/user/unregister").size();
        Driver.logIn();
        Activity settings = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://setting")));
        View menu = settings.getWindow().getDecorView();
        assertTrue(Driver.touch(menu, "其他设置"));
        // Both rows are touched on the same settings view, so 注销账号 must show there once 其他设置 is
        // touched.
        assertTrue(Driver.touch(menu, "注销账号"));
        Activity screen = Driver.follow(2000);
        View root = screen.getWindow().getDecorView();

        assertTrue(Driver.touch(root, "确认注销"));
        // A short settle lets the toast appear before it is read.
        Driver.settle(200);
        assertEquals("请先阅读并同意《用户注销协议》", ShadowToast.getTextOfLatestToast());
        assertTrue(AccountService.getInstance().isLogined());

        // The agreement checkbox is touched by its id rather than by a text.
        assertTrue(Driver.touch(screen.findViewById(R.id.mask_expend_click_cb_agreement)));
        assertTrue(Driver.touch(root, "确认注销"));
        AlertDialog confirm = (AlertDialog) Driver.latestDialog();
        assertTrue(Driver.touch(confirm.getButton(AlertDialog.BUTTON_POSITIVE)));
        // Logout is awaited before the request count and the started MainActivity are checked.
        assertTrue(Driver.waitFor(() -> !AccountService.getInstance().isLogined(), 8000));
        assertEquals(sent + 1, server.received("POST v1/user/unregister").size());
        assertEquals(MainActivity.class.getName(), Driver.nextStarted(2000).getComponent().getClassName());
        assertFalse(confirm.isShowing());
    }
}
