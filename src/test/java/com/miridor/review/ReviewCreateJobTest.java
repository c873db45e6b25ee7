package com.miridor.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.miridor.android.R;
import com.miridor.feed.OrderCommentJobTest;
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
 * A review written on soltebex://review_create goes to POST v1/reviews with the show and the rating a finger
 * gave (the stars fill up to the one touched), and
 * the new review's detail opens with the text written.
 */
@RunWith(RobolectricTestRunner.class)
public class ReviewCreateJobTest {

    @After
    public void logout() {
        AccountService.getInstance().logout();
    }

    @Test
    public void postedReviewOpensItsDetail() {
        StubServer server = StandIn.server();
        Driver.logIn();
        Activity screen = Driver.start(new Intent(Intent.ACTION_VIEW,
                Uri.parse("soltebex://review_create?activityId=1001&activityName=星光巡回演唱会")));
        assertTrue(Driver.visibleTexts(screen.getWindow().getDecorView()).contains("星光巡回演唱会"));
        assertTrue(Driver.type(screen.getWindow().getDecorView(), "写下你的评论…", "灯光和音响都很棒"));
        // a finger gives four stars of five: they show filled, the fifth empty
        ViewGroup bar = screen.findViewById(R.id.rating_bar);
        assertTrue(Driver.touch(bar.getChildAt(3)));
        OrderCommentJobTest.filledTo(bar, 4);
        assertTrue(Driver.touch(((BaseActivity) screen).getTitlebar().mButtonRR));   // the send icon

        assertTrue(Driver.waitFor(() -> !server.received("POST v1/reviews").isEmpty(), 8000));
        List<StubServer.Received> sent = server.received("POST v1/reviews");
        JSONObject body = JSON.parseObject(sent.get(sent.size() - 1).body);
        assertEquals(1001, body.getIntValue("activityId"));
        assertEquals(8, body.getIntValue("rank"));
        assertEquals("灯光和音响都很棒", body.getString("content"));
        Intent detail = Driver.nextStarted(5000);
        assertEquals("feed_detail", detail.getData().getHost());
        assertEquals("1", detail.getData().getQueryParameter("type"));
        assertTrue(screen.isFinishing());
        // the detail opened for the answered id shows the review written, by the account
        Activity shown = Driver.start(detail);
        assertTrue(Driver.shows(shown, "灯光和音响都很棒"));
        assertTrue(Driver.shows(shown, "小票友"));
    }

    /** On a slow network a second touch of send, past the one-second throttle, posts the review no second time. */
    @Test
    public void aSecondSendWhileTheFirstIsOnItsWayPostsOnce() throws InterruptedException {
        StubServer server = StandIn.server();
        Driver.logIn();
        Activity screen = Driver.start(new Intent(Intent.ACTION_VIEW,
                Uri.parse("soltebex://review_create?activityId=1001&activityName=星光巡回演唱会")));
        assertTrue(Driver.type(screen.getWindow().getDecorView(), "写下你的评论…", "二刷也值"));
        int posted = server.received("POST v1/reviews").size();
        View send = ((BaseActivity) screen).getTitlebar().mButtonRR;
        synchronized (server) {   // the server answers neither touch before both are made
            assertTrue(Driver.touch(send));
            Thread.sleep(1100);   // past the one-second throttle
            assertTrue(Driver.touch(send));
        }
        Driver.settle(1000);
        assertEquals(posted + 1, server.received("POST v1/reviews").size());
    }
}
