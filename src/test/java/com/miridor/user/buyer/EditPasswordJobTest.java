package com.miridor.user.buyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.miridor.android.R;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.view.CustomEditText;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/**
 * G8: 修改密码 in the settings changes the password with the old one; two new ones that differ are not sent.
 */
@RunWith(RobolectricTestRunner.class)
public class EditPasswordJobTest {

    @After
    public void logout() {
        AccountService.getInstance().logout();
    }

    private static void type(Activity screen, int id, String text) {
        ((CustomEditText) screen.findViewById(id)).getEditText().setText(text);
    }

    @Test
    public void changesThePasswordFromTheSettings() {
        StubServer server = StandIn.server();
        Driver.logIn();
        Activity settings = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://setting")));
        assertTrue(Driver.touch(settings.getWindow().getDecorView(), "修改密码"));
        Activity screen = Driver.follow(1000);

        type(screen, R.id.edit_old_password, "abc123");
        type(screen, R.id.edit_new_password, "abc456");
        type(screen, R.id.edit_new_password_2, "abc457");
        assertTrue(Driver.touch(screen.getWindow().getDecorView(), "确认修改"));
        Driver.settle(300);
        assertTrue(server.received("PUT v1/user/password").isEmpty());

        type(screen, R.id.edit_new_password_2, "abc456");
        assertTrue(Driver.touch(screen.getWindow().getDecorView(), "确认修改"));
        assertTrue(Driver.waitFor(screen::isFinishing, 8000));
        JSONObject sent = JSON.parseObject(server.received("PUT v1/user/password").get(0).body);
        assertEquals("abc123", sent.getString("oldPassword"));
        assertEquals("abc456", sent.getString("newPassword"));
    }
}
