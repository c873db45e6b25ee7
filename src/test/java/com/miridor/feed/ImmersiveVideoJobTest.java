package com.miridor.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import com.miridor.android.R;
import com.miridor.share.layout.ShareBottomActivity;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * H13: a video card of the home tab's waterfall opens the immersive player; its 分享 opens the share sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class ImmersiveVideoJobTest {

    @Test
    public void aWaterfallVideoPlaysImmersiveAndShares() {
        StandIn.server();
        shadowOf(Driver.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity main = Driver.startHome();
        View home = main.getWindow().getDecorView();
        assertTrue(Driver.shows(main, "话剧歌剧"));
        for (int i = 0; i < 30 && !Driver.visibleTexts(home).contains("后台花絮：彩排现场"); i++) {
            Driver.swipe(main.findViewById(R.id.rv_home));
        }
        assertTrue(Driver.touch(home, "后台花絮：彩排现场"));
        Activity video = Driver.follow(3000);
        assertEquals(ImmersiveVideoActivity.class, video.getClass());
        View root = video.getWindow().getDecorView();
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(root).contains("分享"), 8000));

        assertTrue(Driver.touch(root, "分享"));
        assertEquals(ShareBottomActivity.class, Driver.follow(5000).getClass());
    }
}
