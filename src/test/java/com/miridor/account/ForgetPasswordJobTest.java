/*
 * Robolectric tests of the password-reset flow against the stub server from StandIn. The happy
 * path sends a code, checks it with GET findPassword/check, follows the started reset_password
 * intent and asserts on the PUT change body and the result code. The other two tests override one
 * stub answer with server.put and restore the default in finally, so later tests see the normal
 * reply.
 */
package com.miridor.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.StubServer;

/**
 * soltebex://forget_password sends a code, checks it and opens soltebex://reset_password, which sets the
 * new password. A wrong code opens no reset.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordJobTest {

    @Test
    public void codeCheckedThenNewPasswordSet() {
        StubServer server = StandIn.server();
        Activity forget = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://forget_password")));
        View root = forget.getWindow().getDecorView();
        assertTrue(Driver.type(root, "手机号", "13800000000"));
        assertTrue(Driver.touch(root, "发送验证码"));
        assertTrue(Driver.waitFor(() -> !server.received("POST v3/user/sendFindPasswordCode").isEmpty(), 8000));
        // the spinner over the screen goes once the code is sent, which the screen says
        assertTrue(Driver.waitFor(() -> "短信验证码发送成功".equals(ShadowToast.getTextOfLatestToast()), 8000));
        assertTrue(Driver.type(root, "验证码", "1357"));
        assertTrue(Driver.touch(root, "下一步"));

        // Driver.nextStarted returns the next intent the screen starts, within 5 s; the reset
        // screen is then opened by hand.
        Intent next = Driver.nextStarted(5000);
        assertEquals("reset_password", next.getData().getHost());
        List<StubServer.Received> checks = server.received("GET v1/user/findPassword/check");
        // The code goes in the check request's query string.
        assertEquals("1357", checks.get(checks.size() - 1).query.get("code"));
        Activity reset = Driver.start(next);
        View resetRoot = reset.getWindow().getDecorView();
        assertTrue(Driver.type(resetRoot, "新密码", "new2468"));
        assertTrue(Driver.type(resetRoot, "再次输入密码", "new2468"));
        assertTrue(Driver.touch(resetRoot, "确定"));

        assertTrue(Driver.waitFor(() -> !server.received("PUT v1/user/findPassword/change").isEmpty(), 8000));
        List<StubServer.Received> sent = server.received("PUT v1/user/findPassword/change");
        JSONObject body = JSON.parseObject(sent.get(sent.size() - 1).body);
        assertEquals("13800000000", body.getString("ua"));
        assertEquals("1357", body.getString("code"));
        assertEquals("new2468", body.getString("pw"));
        // The reset screen finishes with RESULT_OK after the change succeeds.
        assertTrue(Driver.waitFor(reset::isFinishing, 8000));
        assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());
    }

    /** A refused send whose answer has no needCaptcha shows the server's message (it threw before). */
    @Test
    public void aRefusedSendShowsTheServersMessage() {
        StubServer server = StandIn.server();
        // The refusal answer has no needCaptcha field, which is the case this test covers.
        JSONObject refused = new JSONObject();
        refused.put("success", false);
        refused.put("errorMsg", "发送过于频繁，请稍后再试");
        JSONObject sent = new JSONObject();
        sent.put("success", true);
        // The default send answer that finally restores.
        sent.put("needCaptcha", false);
        Activity forget = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://forget_password")));
        View root = forget.getWindow().getDecorView();
        assertTrue(Driver.type(root, "手机号", "13800000000"));
        server.put("POST v3/user/sendFindPasswordCode", refused);
        try {
            assertTrue(Driver.touch(root, "发送验证码"));
            assertTrue(Driver.waitFor(() -> "发送过于频繁，请稍后再试".equals(ShadowToast.getTextOfLatestToast()), 8000));
        } finally {
            // Restored even if an assertion fails.
            server.put("POST v3/user/sendFindPasswordCode", sent);
        }
        // A refused send leaves the screen open.
        assertFalse(forget.isFinishing());
    }

    @Test
    public void wrongCodeOpensNoReset() {
        StubServer server = StandIn.server();
        JSONObject invalid = new JSONObject();
        invalid.put("valid", false);
        JSONObject valid = new JSONObject();
        valid.put("valid", true);
        Activity forget = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://forget_password")));
        View root = forget.getWindow().getDecorView();
        assertTrue(Driver.type(root, "手机号", "13800000000"));
        // The code is typed without sending one first; the stub's invalid answer alone makes it
        // wrong.
        assertTrue(Driver.type(root, "验证码", "0000"));
        server.put("GET v1/user/findPassword/check", invalid);
        try {
            assertTrue(Driver.touch(root, "下一步"));
            Intent next = Driver.nextStarted(1500);
            // Either nothing was started within 1.5 s, or the started intent is not the reset
            // screen.
            assertTrue(next == null || !"reset_password".equals(next.getData().getHost()));
        } finally {
            server.put("GET v1/user/findPassword/check", valid);
        }
        // The wrong-code toast is checked after the default answer is back.
        assertEquals("验证码错误，请重试", ShadowToast.getTextOfLatestToast());
        assertFalse(forget.isFinishing());
    }
}
