/*
 * Opens the message detail link for notice types 4 and 5 against the stub server and waits for a
 * like notice to show. It then checks that the sender's notices are listed and an order notice is
 * not, and that the latest GET v1/messages asked with types=4,5. Finally it taps the first row's
 * avatar and expects a user_home link for that sender. Messages unread at the start are collected
 * before the screen opens, so their read flags can be set back at the end.
 */
package com.miridor.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.miridor.android.R;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

import server.StubServer;

/**
 * The likes and follows notices (soltebex://message_detail?type=4,5, as the messages list opens them):
 * the senders' notices and no others; a tap on a sender's avatar opens their home page.
 */
@RunWith(RobolectricTestRunner.class)
public class InteractNoticesJobTest {

    @Test
    public void showsLikesAndFollowsAndOpensTheSender() {
        StubServer server = StandIn.server();
        // Gathered before the screen opens, while they are still unread; afterwards the same
        // objects get their flag back.
        List<Object> unread = server.list("messages").stream()
                .filter(m -> !((JSONObject) m).getBooleanValue("read")).collect(Collectors.toList());
        Activity screen = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://message_detail?type=4,5")));
        View root = screen.getWindow().getDecorView();
        // The list loads asynchronously: this waits up to 8000 ms for the first like notice before
        // reading the screen.
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(root).contains("赞了你的动态"), 8000));
        List<String> seen = Driver.visibleTexts(root);
        assertTrue(seen.toString(), seen.contains("点赞和关注"));
        assertTrue(seen.toString(), seen.contains("剧场常客"));
        assertTrue(seen.toString(), seen.contains("剧场常客 关注了你"));
        assertFalse(seen.contains("您的订单已出票"));
        List<StubServer.Received> asked = server.received("GET v1/messages");
        // The last request is checked, since the list may ask more than once.
        assertEquals("4,5", asked.get(asked.size() - 1).query.get("types"));

        ViewGroup list = screen.findViewById(R.id.layout_recycler_view);
        // Child 0 is the first row shown; the touch goes to its avatar, not the row, since the
        // avatar is what opens the sender.
        assertTrue(Driver.touch(list.getChildAt(0).findViewById(R.id.avatar)));
        Intent next = Driver.nextStarted(2000);
        assertNotNull(next);
        // User 8 is the sender of that first notice in the stub data.
        assertEquals("soltebex://user_home?userId=8", next.getDataString());
        unread.forEach(m -> ((JSONObject) m).put("read", false));   // takes back the reading, for the tab's count
    }
}
