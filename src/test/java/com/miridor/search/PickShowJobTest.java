/*
 * Opens SearchShowActivity directly, types 话剧, and waits until a matching show is listed and a
 * non-matching one is gone. Tapping the result must set RESULT_OK with the picked ActivityBean, id
 * 103, under PUT_EXTRA_KEY, and finish the screen.
 */
package com.miridor.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.miridor.lib.model.ActivityBean;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Pick a show: typing searches the shows, and the tapped one goes back to the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class PickShowJobTest {

    @Test
    public void theTappedShowGoesBackToTheCaller() {
        StandIn.server();
        Activity screen = Driver.start(new Intent(Driver.app(), SearchShowActivity.class));
        View root = screen.getWindow().getDecorView();
        assertTrue(Driver.type(root, "搜索演出", "话剧"));
        // Both conditions are awaited together: the wanted row alone could show before the
        // unfiltered list is replaced.
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(root).contains("话剧艺术中心")
                && !Driver.visibleTexts(root).contains("梅赛德斯中心"), 5000));

        assertTrue(Driver.touch(root, "话剧艺术中心"));
        // No calling activity receives the result here, so shadowOf reads the result code and
        // intent the screen set.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        ActivityBean picked = (ActivityBean) shadowOf(screen).getResultIntent().getSerializableExtra(SearchShowActivity.PUT_EXTRA_KEY);
        assertEquals(103, picked.getId());
        assertTrue(screen.isFinishing());
    }
}
