/*
 * Starts the tag feed screen from its link with tag id 1 and the name 现场, waits for one of its
 * posts, then checks that the tag's name shows too. It then empties the queue of started intents
 * and touches the post, expecting the only new intent to open a feed detail.
 */
package com.miridor.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * soltebex://tag_feed_list shows the tag's name and the posts under it; a touched post opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class TagFeedListJobTest {

    @Test
    public void tagShowsItsPostsAndOpensOne() {
        StandIn.server();
        // The name is URI-encoded, so the Chinese text reaches the screen as one query parameter.
        Activity tag = Driver.start(new Intent(Intent.ACTION_VIEW,
                Uri.parse("soltebex://tag_feed_list?id=1&name=" + Uri.encode("现场"))));

        // Matches by containment, since the post's shown text is longer than the part looked for.
        // It waits up to 8 s for the answer.
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(tag.getWindow().getDecorView())
                .stream().anyMatch(t -> t.contains("现场气氛满分")), 8000));
        assertTrue(Driver.visibleTexts(tag.getWindow().getDecorView()).contains("现场"));

        // Each call waits up to 300 ms. The loop ends at the first empty wait, so the touch below
        // is judged only by the intent it starts.
        while (Driver.nextStarted(300) != null) {
            // what the screen itself asked for
        }
        assertTrue(Driver.touch(tag.getWindow().getDecorView(), "昨晚的演唱会太好听了，现场气氛满分"));
        Intent detail = Driver.nextStarted(3000);
        assertNotNull("a touched post opens its detail", detail);
        assertEquals("feed_detail", detail.getData().getHost());
    }
}
