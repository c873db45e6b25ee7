/*
 * Opens the settings, touches 意见反馈, types a message and submits it. It then checks that the first
 * POST v1/feedback body carries the typed content and a clientType of 11. No login is made, so the
 * flow runs logged out.
 */
package com.miridor.user.buyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/**
 * 意见反馈 in the settings sends what the user wrote.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackJobTest {

    @Test
    public void sendsTheFeedbackFromTheSettings() {
        StubServer server = StandIn.server();
        Activity settings = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://setting")));
        assertTrue(Driver.touch(settings.getWindow().getDecorView(), "意见反馈"));
        Activity screen = Driver.follow(1000);

        assertTrue(Driver.type(screen.getWindow().getDecorView(), "请输入您的意见或建议", "希望加个夜间模式"));
        assertTrue(Driver.touch(screen.getWindow().getDecorView(), "提交"));
        // Sending is asynchronous, so the test waits for the request before reading the first one
        // recorded.
        assertTrue(Driver.waitFor(() -> !server.received("POST v1/feedback").isEmpty(), 8000));
        JSONObject sent = JSON.parseObject(server.received("POST v1/feedback").get(0).body);
        assertEquals("希望加个夜间模式", sent.getString("content"));
        // 11 is the clientType the screen is expected to put in the feedback request.
        assertEquals(11, sent.getIntValue("clientType"));
    }
}
