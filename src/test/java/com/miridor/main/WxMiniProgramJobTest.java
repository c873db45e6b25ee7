/*
 * Opening the open_wx_miniprogram deep link must make the app send one WXLaunchMiniProgram request
 * through the SDK handle held in WXUtils's static sApi field. The test puts a dynamic proxy into
 * that field by reflection, records each sendReq argument, and checks its user name, path and
 * type. After each test the field is set back to null.
 */
package com.miridor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.miridor.sso.wx.WXUtils;
import com.miridor.start.Driver;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * soltebex://open_wx_miniprogram?name=&path= hands WeChat's SDK the request to open that mini program page
 * (WeChat itself is not on the machine: the test stands in for the SDK object the app holds).
 */
@RunWith(RobolectricTestRunner.class)
public class WxMiniProgramJobTest {

    /**
     * The field is private and static, so setAccessible is needed before set(null, value) can
     * write it; null is the receiver that a static field takes.
     */
    private static Field api() throws NoSuchFieldException {
        Field field = WXUtils.class.getDeclaredField("sApi");
        field.setAccessible(true);
        return field;
    }

    @After
    public void forgetApi() throws Exception {
        // The field is static, so it outlives the test; clearing it keeps the recording proxy out
        // of later tests in the same run.
        api().set(null, null);
    }

    @Test
    public void linkHandsTheMiniProgramRequestToWeChat() throws Exception {
        List<Object> sent = new ArrayList<>();
        api().set(null, Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) {
                        sent.add(args[0]);
                        return true;
                    }
                    // Only sendReq is recorded and answered true; any other call that returns
                    // boolean reads false, and the rest get null.
                    return method.getReturnType() == boolean.class ? false : null;
                }));

        // The path is encoded so that its own ? and = stay inside the path parameter instead of
        // splitting the link's query: "pages/show?id=101" travels as "pages%2Fshow%3Fid%3D101" and
        // must arrive decoded.
        Activity screen = Driver.start(new Intent(Intent.ACTION_VIEW,
                Uri.parse("soltebex://open_wx_miniprogram?name=gh_tickets&path=" + Uri.encode("pages/show?id=101"))));
        // The link screen hands the request over and finishes at once, without showing a page.
        assertTrue(screen.isFinishing());
        assertEquals(1, sent.size());
        WXLaunchMiniProgram.Req req = (WXLaunchMiniProgram.Req) sent.get(0);
        assertEquals("gh_tickets", req.userName);
        assertEquals("pages/show?id=101", req.path);
        // The link names no mini program type, and the request must carry 0.
        assertEquals(0, req.miniprogramType);
    }
}
