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
 * H13: a video from soltebex://pgc_video_play shows its text and its author from the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailJobTest {

    @Test
    public void videoShowsItsPostAndAuthor() {
        StandIn.server();
        Activity video = Driver.start(new Intent(Intent.ACTION_VIEW,
                Uri.parse("soltebex://pgc_video_play?id=9201&type=3")));

        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(video.getWindow().getDecorView())
                .containsAll(java.util.Arrays.asList("后台花絮：彩排现场", "小票友")), 8000));
    }
}
