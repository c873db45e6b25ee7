/*
 * Two tests on the review_list link for show 101. The first waits for a review author and the
 * show's name. It then taps 我要评论 and expects a review_create link carrying activityId 101. The
 * second makes the stub server fail GET v3/activities/{activityId}, taps 我要评论, and requires the
 * screen not to finish. Its finally block puts the route's usual answer back, so later tests get
 * the show again.
 */
package com.miridor.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/**
 * The reviews of a show from soltebex://review_list; one who has not reviewed it is offered to write one.
 */
@RunWith(RobolectricTestRunner.class)
public class ReviewListJobTest {

    @Test
    public void showsTheReviewsAndOffersToWriteOne() {
        StandIn.server();
        Activity screen = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://review_list?activityId=101")));
        View root = screen.getWindow().getDecorView();
        // Both texts come from separate loads, so each is awaited on its own.
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(root).contains("剧场常客"), 8000));
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(root).contains("星光巡回演唱会"), 8000));

        // The touch is retried until the button is laid out and can be tapped.
        assertTrue(Driver.waitFor(() -> Driver.touch(root, "我要评论"), 8000));
        Uri asked = Driver.nextStarted(1000).getData();
        assertEquals("review_create", asked.getHost());
        assertEquals("101", asked.getQueryParameter("activityId"));
    }

    /** The show's card did not load: 我要评论 leaves the list standing (the missing show crashed the app). */
    @Test
    public void writingOneWithoutTheShowsCardKeepsTheList() {
        StubServer server = StandIn.server();
        // An answer holding $error replaces this route's answer, so the show's card gets no data.
        server.put("GET v3/activities/{activityId}", JSON.parseObject("{\"$error\": \"服务繁忙\"}"));
        try {
            Activity screen = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://review_list?activityId=101")));
            assertTrue(Driver.waitFor(() -> Driver.touch(screen.getWindow().getDecorView(), "我要评论"), 8000));
            assertFalse(screen.isFinishing());
        } finally {
            // Put back in finally, so that a failed assertion still leaves the route as the other
            // tests expect it.
            server.put("GET v3/activities/{activityId}", JSON.parseObject("{\"$list\": \"activities\", \"$one\": {\"activityId\": \"id\"}}"));
        }
    }
}
