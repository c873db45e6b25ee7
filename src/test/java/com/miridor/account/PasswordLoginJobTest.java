package com.miridor.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.miridor.android.R;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.view.EditTextHasClear;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.StubServer;

/**
 * G2: from the SMS login screen, "账户密码登录" opens soltebex://login; number and password log in.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginJobTest {

    @After
    public void logout() {
        AccountService.getInstance().logout();
    }

    @Test
    public void passwordLogsIn() {
        StubServer server = StandIn.server();
        Activity quick = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://quick_login")));
        Driver.settle(300);
        assertTrue(Driver.tap(quick.getWindow().getDecorView(), "账户密码登录"));
        Activity screen = Driver.follow(3000);
        Driver.settle(300);
        assertTrue(Driver.visibleTexts(screen.getWindow().getDecorView()).contains("账户密码登录"));

        ((EditTextHasClear) screen.findViewById(R.id.edit_phone_number)).getEditText().setText("13800000000");
        ((EditTextHasClear) screen.findViewById(R.id.edit_password)).getEditText().setText("abc123");
        screen.findViewById(R.id.tv_login).performClick();

        assertTrue(Driver.waitFor(() -> AccountService.getInstance().isLogined(), 5000));
        List<StubServer.Received> sent = server.received("POST v1/user/login");
        JSONObject body = JSON.parseObject(sent.get(sent.size() - 1).body);
        assertEquals("13800000000", body.getString("ua"));
        assertEquals("abc123", body.getString("pw"));
        assertEquals(11, body.getIntValue("ct"));
        assertEquals(7, AccountService.getInstance().userId());
        assertTrue(screen.isFinishing());
    }
}
