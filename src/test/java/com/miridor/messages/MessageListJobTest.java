/*
 * Signs a user with id 7 in directly through AccountService, opens ChatListActivity, and waits for
 * a system notice to show. It checks that the three notice kinds are listed and one system notice
 * is not. Tapping the likes and follows kind must start the type=4,5 detail link and, within 8
 * seconds, add a POST that marks those kinds read. The messages unread at the start get their read
 * flag back, and each test ends by logging out.
 */
package com.miridor.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.account.UserProfile;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

import server.StubServer;

/**
 * The message list: the notice kinds with their unread counts and the system notices; a kind opens its
 * notices and marks them read.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageListJobTest {

    @After
    public void logout() {
        // Logs out so that the user set in the test does not stay signed in for later tests.
        AccountService.getInstance().logout();
    }

    @Test
    public void showsTheKindsAndSystemNotices() {
        StubServer server = StandIn.server();
        List<Object> unread = server.list("messages").stream()
                .filter(m -> !((JSONObject) m).getBooleanValue("read")).collect(Collectors.toList());
        // A bare profile with only id 7 serves as the signed-in user, without going through
        // Driver.logIn.
        UserProfile me = new UserProfile();
        me.setUserId(7);
        AccountService.getInstance().update(me);
        Activity screen = Driver.start(new Intent(Driver.app(), ChatListActivity.class));
        View root = screen.getWindow().getDecorView();
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(root).contains("您的订单已出票"), 8000));
        List<String> seen = Driver.visibleTexts(root);
        for (String text : new String[]{"活动通知", "点赞和关注", "回复和@"}) {
            assertTrue(text + " in " + seen, seen.contains(text));
        }
        assertFalse(seen.contains("新人专享优惠券已到账"));

        // Counted before the tap, since earlier tests may already have sent this POST; the wait
        // below compares with this count, not with zero.
        int before = server.received("POST v1/messages/types/4,5/read").size();
        assertTrue(Driver.touch(root, "点赞和关注"));
        Intent next = Driver.nextStarted(2000);
        assertNotNull(next);
        assertEquals("soltebex://message_detail?type=4,5", next.getDataString());
        // The read POST may arrive after the next screen has started, so it is awaited rather than
        // checked at once.
        assertTrue(Driver.waitFor(() -> server.received("POST v1/messages/types/4,5/read").size() > before, 8000));
        unread.forEach(m -> ((JSONObject) m).put("read", false));   // takes back the reading, for the tab's count
    }
}
