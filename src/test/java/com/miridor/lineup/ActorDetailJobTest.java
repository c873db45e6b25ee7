package com.miridor.lineup;

import static org.junit.Assert.assertEquals;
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
 * C3: an actor from soltebex://actor_detail; following asks a logged-out user to log in first.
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

        screen.findViewById(R.id.btn_header_follow).findViewById(com.miridor.lib.R.id.btn).performClick();
        assertEquals("quick_login", Driver.nextStarted(1000).getData().getHost());
        assertTrue(StandIn.server().received("POST v1/actorFollow/51").isEmpty());
    }
}
