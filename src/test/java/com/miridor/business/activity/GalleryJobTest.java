package com.miridor.business.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.miridor.android.R;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * C2: a show's gallery (opened by class from the detail's gallery view): its pictures fill the grid, and a
 * picture opens the image browser at that picture; the detail's 更多 under a few pictures opens the gallery.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryJobTest {

    @Test
    public void showsThePicturesAndOpensOneInTheBrowser() {
        StandIn.server();
        Intent intent = new Intent(Driver.app(), GalleryActivity.class).putExtra("activityId", 101);
        Activity screen = Driver.start(intent);
        RecyclerView grid = screen.findViewById(R.id.rv_content);
        assertTrue(Driver.waitFor(() -> grid.getChildCount() >= 2, 8000));
        assertFalse(StandIn.server().received("GET v1/activityGallery/101").isEmpty());
        while (Driver.nextStarted(0) != null) {
            // what the screen asked on its way up
        }

        assertTrue(Driver.touch(grid.getChildAt(1)));
        Intent browser = Driver.nextStarted(1000);
        assertEquals(GalleryDetailActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals(1, browser.getIntExtra("position", -1));
        assertEquals(101, browser.getIntExtra("activityId", -1));
    }

    @Test
    public void moreUnderTheShowPicturesOpensTheGallery() {
        Activity screen = ShowDetailJobTest.showDetail();
        assertTrue(ShowDetailJobTest.dragUntilShown(screen, "更多"));

        assertTrue(Driver.touch(screen.getWindow().getDecorView(), "更多"));
        Intent gallery = Driver.nextStarted(1000);
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(101, gallery.getIntExtra("activityId", -1));
    }
}
