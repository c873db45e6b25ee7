package com.miridor.lineup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.miridor.android.R;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * An actor from soltebex://actor_detail; following asks a logged-out user to log in first; a row of 大家在说
 * opens its post.
 */
@RunWith(RobolectricTestRunner.class)
public class ActorDetailJobTest {

    @Test
    public void showsTheActorAndFollowAsksForLogin() {
        StandIn.server();
        Activity screen = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://actor_detail?actorId=51")));
        View root = screen.getWindow().getDecorView();
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(root).contains("粉丝数 1200 | 全部演出 1"), 8000));
        assertTrue(Driver.visibleTexts(root).contains("林夏"));
        while (Driver.nextStarted(0) != null) {
            // what the screen asked on its way up
        }

        assertTrue(Driver.touch(screen.findViewById(R.id.btn_header_follow), "关注"));
        assertEquals("quick_login", Driver.nextStarted(1000).getData().getHost());
        assertTrue(StandIn.server().received("POST v1/actorFollow/51").isEmpty());
    }

    /** A finger on a row of the actor's 大家在说 opens that post's detail, which shows it. */
    @Test
    public void aRowOfTheActorsFeedOpensItsPost() {
        StandIn.server();
        Activity screen = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://actor_detail?actorId=61")));
        View root = screen.getWindow().getDecorView();
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(root).contains("星光乐队"), 8000));
        assertTrue(Driver.touch(root, "大家在说"));
        Driver.settleDrawn(root, 1000);   // frames are drawn meanwhile: the pager finishes its smooth scroll
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(root).contains("星光乐队的现场太燃了，安可唱了三首"), 8000));
        while (Driver.nextStarted(300) != null) {
            // what the screen asked on its way up
        }

        assertTrue(Driver.touch(root, "星光乐队的现场太燃了，安可唱了三首"));
        Intent post = Driver.nextStarted(3000);
        assertNotNull("a touched row opens its post", post);
        assertEquals("soltebex://feed_detail?type=3&subjectId=9005", post.getDataString());
        assertTrue(Driver.shows(Driver.start(post), "星光乐队的现场太燃了，安可唱了三首"));
    }
}
