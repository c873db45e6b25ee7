/*
 * Tests the actor search from the home screen. The test scrolls the home list until the actor
 * floor's more entry is on screen and touches it. It then follows the started screen and types a
 * keyword. It waits until the stub has received a GET with that keyword and the actor is shown.
 * Touching the actor must start actor_detail with the actor's id.
 */
package com.miridor.lineup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;

import com.miridor.android.R;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/**
 * The home's actor floor 更多 opens the actor search; a typed name asks for it and a found actor opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ActorSearchJobTest {

    @Test
    public void typedNameFindsTheActorAndOpensIt() {
        StubServer server = StandIn.server();
        Activity main = Driver.startHome();
        assertTrue(Driver.shows(main, "话剧歌剧"));
        View list = main.findViewById(R.id.rv_home);
        // Swipes at most 30 times; if the entry never shows, the loop ends and the touch below
        // fails the test.
        for (int i = 0; i < 30 && !shown(main.findViewById(R.id.ll_actor_more)); i++) {
            Driver.swipe(list);
        }
        assertTrue(Driver.touch(main.findViewById(R.id.ll_actor_more)));
        Activity search = Driver.follow(2000);
        View root = search.getWindow().getDecorView();

        assertTrue(Driver.type(root, "搜索艺人", "林"));
        // Both conditions must hold: a request with this keyword reached the stub, and the result
        // row is shown.
        assertTrue(Driver.waitFor(() -> server.received("GET v1/actor").stream()
                .anyMatch(r -> "林".equals(r.query.get("keyword"))) && Driver.visibleTexts(root).contains("林夏"), 5000));
        // Drains the intents started so far, so the next nextStarted returns the one started by
        // touching the row.
        while (Driver.nextStarted(0) != null) {
            // what the screens asked on their way up
        }
        assertTrue(Driver.touch(root, "林夏"));
        Uri actor = Driver.nextStarted(1000).getData();
        assertEquals("actor_detail", actor.getHost());
        assertEquals("51", actor.getQueryParameter("actorId"));
    }

    private static boolean shown(View view) {
        // The view may not be in the layout yet (null), and getGlobalVisibleRect returns false
        // while it is scrolled off screen.
        return view != null && view.getGlobalVisibleRect(new Rect());
    }
}
