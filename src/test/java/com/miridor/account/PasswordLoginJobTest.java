/*
 * Drives the password login screen under Robolectric against the stub server. Each test opens it
 * through the SMS login screen, types a number and password, and checks what reaches POST
 * v1/user/login and whether AccountService ends logged in. The tests share AccountService's
 * singleton login state, so the @After logout resets it between tests. The captcha test swaps the
 * server's login answer and puts the seeded one back in a finally block, so the tests after it see
 * the normal answer.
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
import com.alibaba.fastjson.JSONObject;
import com.miridor.android.R;
import com.miridor.lib.account.AccountService;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import server.StubServer;

/**
 * From the SMS login screen, "账户密码登录" opens soltebex://login; number and password log in. A password of
 * digits only is refused before sending; a captcha the server asks for goes with the next try.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginJobTest {

    /**
     * Logging out after each test keeps one test's login from making isLogined checks in the next
     * test pass or fail depending on run order.
     */
    @After
    public void logout() {
        AccountService.getInstance().logout();
    }

    /**
     * Reaches the password screen the way a user does: start the SMS login link, touch the link
     * text, take the screen it opened and fill both fields. Nothing is submitted yet, so each
     * caller decides when to touch 登录.
     */
    private static Activity openPasswordLogin(String password) {
        Activity quick = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://quick_login")));
        Driver.settle(300);
        assertTrue(Driver.touch(quick.getWindow().getDecorView(), "账户密码登录"));
        Activity screen = Driver.follow(3000);
        Driver.settle(300);
        // The heading text confirms the touch really landed on the password screen and the fields
        // below are typed there, not on the SMS screen.
        assertTrue(Driver.visibleTexts(screen.getWindow().getDecorView()).contains("账户密码登录"));
        assertTrue(Driver.type(screen.getWindow().getDecorView(), "请输入手机号", "13800000000"));
        assertTrue(Driver.type(screen.getWindow().getDecorView(), "请输入密码", password));
        return screen;
    }

    @Test
    public void passwordLogsIn() {
        StubServer server = StandIn.server();
        Activity screen = openPasswordLogin("abc123");
        assertTrue(Driver.touch(screen.getWindow().getDecorView(), "登录"));

        // Login answers some time after the touch, so the check waits up to 8000 ms rather than
        // asserting at once.
        assertTrue(Driver.waitFor(() -> AccountService.getInstance().isLogined(), 8000));
        List<StubServer.Received> sent = server.received("POST v1/user/login");
        // The last recorded request is this test's own; the list may also hold logins sent by
        // earlier tests to the same server.
        JSONObject body = JSON.parseObject(sent.get(sent.size() - 1).body);
        assertEquals("13800000000", body.getString("ua"));
        assertEquals("abc123", body.getString("pw"));
        assertEquals(11, body.getIntValue("ct"));
        assertEquals(7, AccountService.getInstance().userId());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void digitsOnlyPasswordIsNotSent() {
        StubServer server = StandIn.server();
        // Counting before the touch lets the check below compare against whatever earlier tests
        // already sent, instead of assuming an empty log.
        int before = server.received("POST v1/user/login").size();
        assertTrue(Driver.touch(openPasswordLogin("123456").getWindow().getDecorView(), "登录"));

        // Success here is that nothing happens, so there is no condition to wait for; a fixed 1000
        // ms gives a wrongly sent request time to show up.
        Driver.settle(1000);
        assertEquals(before, server.received("POST v1/user/login").size());
        assertFalse(AccountService.getInstance().isLogined());
    }

    @Test
    public void captchaAskedForGoesWithTheNextTry() throws Exception {
        StubServer server = StandIn.server();
        // Keeps the seeded login answer from the default seed file's routes so that the finally
        // block can put it back.
        Object loggedIn = JSON.parseObject(new String(Files.readAllBytes(StubServer.defaultSeed()), StandardCharsets.UTF_8))
                .getJSONObject("routes").get("POST v1/user/login");
        JSONObject needCaptcha = new JSONObject();
        needCaptcha.put("needCaptcha", true);
        Activity screen = openPasswordLogin("abc123");
        try {
            // From here every login is answered with needCaptcha, so the first try cannot log in.
            server.put("POST v1/user/login", needCaptcha);
            assertTrue(Driver.touch(screen.getWindow().getDecorView(), "登录"));
            assertTrue(Driver.waitFor(() -> screen.findViewById(R.id.lay_captcha).getVisibility() == View.VISIBLE, 8000));
            assertFalse(AccountService.getInstance().isLogined());
            // While the captcha row is shown with nothing typed in it, the login button is
            // expected to be disabled.
            assertFalse(screen.findViewById(R.id.tv_login).isEnabled());
        } finally {
            // Restores the normal answer before the second try, and also when an assertion above
            // fails, so the server is never left asking for a captcha.
            server.put("POST v1/user/login", loggedIn);
        }
        assertTrue(Driver.type(screen.getWindow().getDecorView(), "请输入图形验证码", "x7k2"));
        assertTrue(Driver.touch(screen.getWindow().getDecorView(), "登录"));

        assertTrue(Driver.waitFor(() -> AccountService.getInstance().isLogined(), 8000));
        List<StubServer.Received> sent = server.received("POST v1/user/login");
        // The typed captcha travels in the body of the last login request, the one that logged in.
        assertEquals("x7k2", JSON.parseObject(sent.get(sent.size() - 1).body).getString("captcha"));
    }
}
