/*
 * Drives the SMS-code login screen against the stub server. openLogin starts the quick_login link
 * and types the number. sendCodeAndLogin sends a code, waits until the send is answered, types the
 * code and touches 登录. One test accepts the agreement first and expects a login request carrying
 * the code and number. The other skips the agreement and expects no login request and no logged-in
 * account. The @After logout clears the shared AccountService state.
 */
package com.miridor.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.miridor.lib.account.AccountService;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/**
 * Log in with an SMS code from soltebex://quick_login, as AccountService.login opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickLoginJobTest {

    @After
    public void logout() {
        AccountService.getInstance().logout();
    }

    private static Activity openLogin() {
        Activity screen = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://quick_login")));
        Driver.settle(500);
        assertTrue(Driver.type(screen.getWindow().getDecorView(), "请输入手机号", "13800000000"));
        return screen;
    }

    private static void sendCodeAndLogin(Activity screen, StubServer server) {
        View root = screen.getWindow().getDecorView();
        // Counting send requests before the touch lets the wait below tell this send apart from
        // ones recorded by earlier tests.
        int sent = server.received("POST v3/user/sendLoginCode").size();
        assertTrue(Driver.touch(root, "发送验证码"));
        // answered: the progress dialog is gone and the countdown has taken the button's word
        assertTrue(Driver.waitFor(() -> server.received("POST v3/user/sendLoginCode").size() > sent
                && !Driver.visibleTexts(root).contains("发送验证码"), 8000));
        assertTrue(Driver.type(root, "请输入验证码", "2468"));
        assertTrue(Driver.touch(root, "登录"));
    }

    @Test
    public void smsCodeLogsIn() {
        StubServer server = StandIn.server();
        Activity screen = openLogin();
        // Without this touch on the agreement, no login request goes out, as the second test
        // shows.
        assertTrue(Driver.touch(screen.getWindow().getDecorView(), "我已阅读并同意"));
        Driver.settle(300);
        sendCodeAndLogin(screen, server);

        assertTrue(Driver.waitFor(() -> AccountService.getInstance().isLogined(), 8000));
        // Takes the last login request, since the list can hold ones sent by earlier tests.
        StubServer.Received login = server.received("POST v1/user/login").get(server.received("POST v1/user/login").size() - 1);
        assertEquals("2468", JSON.parseObject(login.body).getString("code"));
        assertEquals("13800000000", JSON.parseObject(login.body).getString("ua"));
        assertEquals(7, AccountService.getInstance().userId());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void noLoginWithoutTheAgreement() {
        StubServer server = StandIn.server();
        // The count is taken before anything is sent, so the check below sees any login request
        // this test triggers.
        int before = server.received("POST v1/user/login").size();
        Activity screen = openLogin();
        sendCodeAndLogin(screen, server);

        // A fixed settle instead of a wait, because success is the absence of a request.
        Driver.settle(1000);
        assertEquals(before, server.received("POST v1/user/login").size());
        assertFalse(AccountService.getInstance().isLogined());
    }
}
