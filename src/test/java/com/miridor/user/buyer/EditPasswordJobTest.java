/*
 * Drives the change-password screen reached from the settings and checks what the stub server
 * receives on PUT v1/user/password. The test logs in, types the current password and two new ones,
 * and touches 确认修改. When the confirmation differs, no request may be sent. Once the confirmation
 * matches, the screen finishes and the request carries the old and the new password.
 */
package com.miridor.user.buyer;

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

import server.StubServer;

/**
 * 修改密码 in the settings changes the password with the old one; two new ones that differ are not sent.
 */
@RunWith(RobolectricTestRunner.class)
public class EditPasswordJobTest {

    /**
     * Runs after each test, whether it passed or failed, so the login made by Driver.logIn does
     * not carry into the next test through AccountService.
     */
    @After
    public void logout() {
        AccountService.getInstance().logout();
    }

    /**
     * The hint is also the assertion message, so a failure names the field that could not be typed
     * into.
     */
    private static void type(Activity screen, String hint, String text) {
        assertTrue(hint, Driver.type(screen.getWindow().getDecorView(), hint, text));
    }

    @Test
    public void changesThePasswordFromTheSettings() {
        StubServer server = StandIn.server();
        Driver.logIn();
        Activity settings = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://setting")));
        assertTrue(Driver.touch(settings.getWindow().getDecorView(), "修改密码"));
        Activity screen = Driver.follow(1000);

        type(screen, "请输入当前登录密码", "abc123");
        type(screen, "新密码(6-20字符)", "abc456");
        type(screen, "再次输入新密码", "abc457");
        assertTrue(Driver.touch(screen.getWindow().getDecorView(), "确认修改"));
        // Gives the screen time to act on the touch before checking that nothing went out. abc456
        // and abc457 differ, so no PUT is expected.
        Driver.settle(300);
        assertTrue(server.received("PUT v1/user/password").isEmpty());

        // Only the confirmation is retyped. The other two fields still hold abc123 and abc456, so
        // the second touch sends those.
        type(screen, "再次输入新密码", "abc456");
        assertTrue(Driver.touch(screen.getWindow().getDecorView(), "确认修改"));
        // The request is read only after the screen finishes, which marks the save as done.
        assertTrue(Driver.waitFor(screen::isFinishing, 8000));
        // get(0) takes the first recorded PUT. The mismatched attempt sent none.
        JSONObject sent = JSON.parseObject(server.received("PUT v1/user/password").get(0).body);
        assertEquals("abc123", sent.getString("oldPassword"));
        assertEquals("abc456", sent.getString("newPassword"));
    }
}
