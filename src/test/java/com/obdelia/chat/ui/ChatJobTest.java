package com.obdelia.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.miridor.lib.account.AccountService;
import com.miridor.lib.account.UserProfile;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * I3: a chat link opens ChatActivity for the peer it names; the conversation is the web chat page, which
 * gets the logged-in user as its visitor and, for customer service, the show handed over as a link card.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobTest {

    @After
    public void logout() {
        AccountService.getInstance().logout();
    }

    private static String chatPage(Activity screen) {
        ViewGroup box = screen.findViewById(com.obdelia.chat.R.id.container);
        return Uri.decode(shadowOf((WebView) box.getChildAt(0)).getLastLoadedUrl());
    }

    @Test
    public void chatLinksOpenTheWebChatAsTheUser() {
        StandIn.server();
        UserProfile me = Driver.logIn();
        me.setMobileNo("13800000000");
        me.setAvatar("");
        AccountService.getInstance().update(me);
        ChatActivity chat = (ChatActivity) Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://chat?chatterId=42")));
        Driver.settle(300);
        assertTrue(chat.getToChatUsername().endsWith("42"));
        String url = chatPage(chat);
        assertTrue(url, url.startsWith("https://webchat-sh.clink.cn/chat.html?accessId="));
        assertTrue(url, url.contains("visitorId=7&visitorName=小票友&"));

        Intent service = new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://customer_service"))
                .putExtra("goods", "{\"name\":\"天鹅湖\",\"price\":\"180\",\"poster\":\"p.png\"}");
        chat = (ChatActivity) Driver.start(service);
        assertEquals("kefu_666", chat.getToChatUsername());
        url = chatPage(chat);
        assertTrue(url, url.contains("\"title\":\"天鹅湖\"") && url.contains("\"price\":\"180\""));
    }
}
