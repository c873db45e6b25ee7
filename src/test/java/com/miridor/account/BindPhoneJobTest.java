/*
 * Robolectric test of the WeChat phone-binding flow against the stub server from StandIn. It opens
 * the bind_phone deep link with type 1 and a unionId, sends a code, and enters it to bind. It then
 * checks the tpReg request body, the logged-in user id and the backend profile. logout after each
 * test keeps the login from leaking into other tests.
 */
package com.miridor.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.UserService;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.StubServer;

/**
 * A WeChat account not yet bound binds a phone from soltebex://bind_phone and is logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneJobTest {

    /**
     * Runs even when an assertion fails, so the next test starts logged out.
     */
    @After
    public void logout() {
        AccountService.getInstance().logout();
    }

    @Test
    public void bindingAPhoneLogsTheWeChatUserIn() throws Exception {
        StubServer server = StandIn.server();
        // The unionId in the link must reach tpReg unchanged, as checked below.
        Activity screen = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://bind_phone?type=1&unionId=wx-union-1")));
        View root = screen.getWindow().getDecorView();
        assertTrue(Driver.type(root, "手机号", "13900000000"));
        assertTrue(Driver.touch(root, "发送验证码"));
        // Waits up to 8 s for the code request, before the toast check that follows.
        assertTrue(Driver.waitFor(() -> !server.received("POST v3/user/sendTpCode").isEmpty(), 8000));
        // the spinner over the screen goes once the code is sent, which the screen says
        assertTrue(Driver.waitFor(() -> "短信验证码发送成功".equals(ShadowToast.getTextOfLatestToast()), 8000));

        assertTrue(Driver.type(root, "验证码", "1357"));
        assertTrue(Driver.touch(root, "绑定"));

        // Login is the signal that binding has finished; the assertions below read the last tpReg
        // request.
        assertTrue(Driver.waitFor(() -> AccountService.getInstance().isLogined(), 8000));
        List<StubServer.Received> sent = server.received("POST v1/user/tpReg");
        JSONObject body = JSON.parseObject(sent.get(sent.size() - 1).body);
        assertEquals("13900000000", body.getString("mobile"));
        assertEquals("1357", body.getString("verifyCode"));
        assertEquals("wx-union-1", body.getString("unionId"));
        // 9 is the user id the stub server's account has.
        assertEquals(9, AccountService.getInstance().userId());
        // the backend now answers for the bound account
        assertEquals(9, OkHttpUtil.createService(UserService.class).fetchUserProfile().execute().body().getUserId());
        // The bind screen closes itself after a successful login.
        assertTrue(screen.isFinishing());
    }
}
