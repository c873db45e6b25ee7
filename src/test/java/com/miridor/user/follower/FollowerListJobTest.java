/*
 * Drives the follow flow end to end: a logged-in user opens user 8's home page, taps through to
 * the list of people user 8 follows, then follows and unfollows from that list. The home page must
 * finish loading before the touch, the list screen is the one that touch started, and the follow
 * is undone at the end. Each step waits on visible text because the screens fill in from server
 * replies.
 */
package com.miridor.user.follower;

import static org.junit.Assert.assertEquals;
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

import java.util.List;

import server.StubServer;

/**
 * The people a user follows, from the 关注 count of their home page; 关注 on a row follows that person.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowerListJobTest {

    @After
    public void logout() {
        // Logging out after each test stops the account set up by Driver.logIn from carrying into
        // the next test.
        AccountService.getInstance().logout();
    }

    @Test
    public void listsWhomTheUserFollowsAndFollows() {
        StubServer server = StandIn.server();
        Driver.logIn();
        Activity home = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://user_home?userId=8")));
        // Touching before this text appears would fail, since the home page is filled in only
        // after its data arrives.
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(home.getWindow().getDecorView()).contains("剧场常客"), 8000));
        assertTrue(Driver.touch(home.getWindow().getDecorView(), "关注的人"));

        Activity screen = Driver.follow(1000);
        View root = screen.getWindow().getDecorView();
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(root).contains("剧场常客"), 8000));
        List<String> seen = Driver.visibleTexts(root);
        assertTrue(seen.toString(), seen.contains("TA关注的人"));
        // The list was requested from the following endpoint of user 8, the id carried in the home
        // page link.
        assertTrue(!server.received("GET v1/user/8/following").isEmpty());

        assertTrue(Driver.touch(root, "关注"));
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(root).contains("已关注"), 8000));
        List<StubServer.Received> sent = server.received("POST v1/user/follow");
        // Only the last recorded POST is checked, so earlier follow requests kept by the server do
        // not matter; its followingId must be 8.
        assertEquals(8, JSON.parseObject(sent.get(sent.size() - 1).body).getIntValue("followingId"));
        // the stand-in keeps the follow: taken back (past the reminder a first follow shows), so a later test meets 8 unfollowed
        Driver.closeDialogIfShown("关闭");
        assertTrue(Driver.touch(root, "已关注"));
        // The wait ends once the row's button reads 关注 again, which shows the unfollow took effect
        // on screen.
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(root).contains("关注"), 8000));
    }
}
