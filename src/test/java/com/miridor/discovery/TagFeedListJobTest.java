package com.miridor.discovery;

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
 * H10: soltebex://tag_feed_list shows the tag's name and the posts under it.
 */
@RunWith(RobolectricTestRunner.class)
public class TagFeedListJobTest {

    @Test
    public void tagShowsItsPosts() {
        StandIn.server();
        Activity tag = Driver.start(new Intent(Intent.ACTION_VIEW,
                Uri.parse("soltebex://tag_feed_list?id=1&name=" + Uri.encode("现场"))));

        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(tag.getWindow().getDecorView())
                .stream().anyMatch(t -> t.contains("现场气氛满分")), 8000));
        assertTrue(Driver.visibleTexts(tag.getWindow().getDecorView()).contains("现场"));
    }
}
