package com.miridor.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.base.BaseActivity;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.StubServer;

/**
 * Post a tweet from soltebex://tweet_create; the text goes to POST v1/tweets and the new post's detail opens.
 */
@RunWith(RobolectricTestRunner.class)
public class TweetCreateJobTest {

    /**
     * Every test here logs in through openComposer, so the account is logged out again after each
     * one.
     */
    @After
    public void logout() {
        AccountService.getInstance().logout();
    }

    @Test
    public void postedTweetOpensItsDetail() {
        StubServer server = StandIn.server();
        Activity screen = openComposer();
        send(screen, "今晚的返场太惊喜了");

        // The send is asynchronous, so the test waits up to 8 s for at least one request before
        // reading the body.
        assertTrue(Driver.waitFor(() -> !server.received("POST v1/tweets").isEmpty(), 8000));
        List<StubServer.Received> sent = server.received("POST v1/tweets");
        // The last received request is the one read, in case several are kept.
        assertEquals("今晚的返场太惊喜了", JSON.parseObject(sent.get(sent.size() - 1).body).getString("content"));
        Intent detail = Driver.nextStarted(5000);
        assertEquals("feed_detail", detail.getData().getHost());
        assertEquals("3", detail.getData().getQueryParameter("type"));
        // Once the post succeeds, the composer closes itself as well as opening the detail.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aPickedCommunityIsShownAndPosted() {
        StubServer server = StandIn.server();
        Activity screen = openComposer();
        assertTrue(Driver.touch(screen.getWindow().getDecorView(), "选择圈子"));
        // The chooser is the activity that the touch started, followed within 2 s.
        Activity chooser = Driver.follow(2000);
        assertTrue(Driver.shows(chooser, "星光歌迷圈"));
        assertTrue(Driver.touch(chooser.getWindow().getDecorView(), "星光歌迷圈"));
        // Picking a community is expected to close the chooser on its own. Back then brings the
        // composer forward.
        assertTrue(chooser.isFinishing());
        Driver.back(screen);

        assertTrue(Driver.shows(screen, "星光歌迷圈"));
        send(screen, "圈里见");
        // The test expects the picked community to be posted as groupId 61.
        assertTrue(Driver.waitFor(() -> server.received("POST v1/tweets").stream()
                .anyMatch(posted -> JSON.parseObject(posted.body).getIntValue("groupId") == 61), 8000));
    }

    @Test
    public void aPickedShowAndTagAreShownAndPosted() {
        StubServer server = StandIn.server();
        Activity screen = openComposer();
        assertTrue(Driver.touch(screen.getWindow().getDecorView(), "关联演出"));
        Activity shows = Driver.follow(2000);
        // The search field is found by its hint text, and the list is filtered by the typed word.
        assertTrue(Driver.type(shows.getWindow().getDecorView(), "搜索演出", "星光"));
        assertTrue(Driver.shows(shows, "星光巡回演唱会"));
        assertTrue(Driver.touch(shows.getWindow().getDecorView(), "[上海]星光巡回演唱会"));
        Driver.back(screen);
        assertTrue(Driver.touch(screen.getWindow().getDecorView(), "添加标签"));
        Activity tags = Driver.follow(2000);
        assertTrue(Driver.shows(tags, "现场"));
        assertTrue(Driver.touch(tags.getWindow().getDecorView(), "现场"));
        // Tags are only handed back after 保存 is touched. Touching the tag alone is not enough.
        assertTrue(Driver.touch(tags.getWindow().getDecorView(), "保存"));
        Driver.back(screen);

        assertTrue(Driver.shows(screen, "[上海]星光巡回演唱会"));
        assertTrue(Driver.shows(screen, "现场"));
        send(screen, "返场");
        // Both fields are compared as their JSON text: the show as an id array and the tag as a
        // string array.
        assertTrue(Driver.waitFor(() -> server.received("POST v1/tweets").stream().map(posted -> JSON.parseObject(posted.body))
                .anyMatch(body -> "[101]".equals(String.valueOf(body.get("relativeActivityIds")))
                        && "[\"现场\"]".equals(String.valueOf(body.get("tags")))), 8000));
    }

    /** The logged-in user opens the composer from its link. */
    private static Activity openComposer() {
        Driver.logIn();
        return Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://tweet_create")));
    }

    /** Types the text into the composer's field and touches its send mark. */
    private static void send(Activity screen, String text) {
        assertTrue(Driver.type(screen.getWindow().getDecorView(), "说点什么吧", text));
        // The cast needs the composer to be a BaseActivity. Its title bar's right button is the
        // send mark.
        assertTrue(Driver.touch(((BaseActivity) screen).getTitlebar().mButtonRR));
    }
}
