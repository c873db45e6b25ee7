package com.miridor.business.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miridor.android.R;
import com.miridor.lib.model.ActivityGalleryBean;
import com.miridor.lib.model.Pagination;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.ActivityService;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A show's gallery (opened by class from the detail's gallery view): its pictures fill the grid, and a
 * picture opens the image browser at that picture; the detail's 更多 under a few pictures opens the gallery; the
 * browser opened on fewer pictures than the show has brings the others as the user swipes.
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

    @Test
    public void theBrowserOpenedOnFewerPicturesThanTheShowHasBringsTheRestBySwiping() throws Exception {
        StandIn.server();
        // the first of show 102's two pictures, as the detail's strip passes the ones it shows
        Pagination<ActivityGalleryBean> shown = OkHttpUtil.createService(ActivityService.class)
                .fetchActivityGallery(102, 1, 1).execute().body();
        assertEquals(1, shown.getData().size());
        assertEquals(2, shown.getTotalNum());
        Activity screen = Driver.start(GalleryDetailActivity.getActionStartIntent(Driver.app(), 102, shown, 0));
        View root = screen.getWindow().getDecorView();
        TextView content = screen.findViewById(R.id.tv_content);
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(root).contains("1/2"), 3000));
        assertEquals("民谣之夜彩排", content.getText().toString());

        for (int i = 0; i < 4 && !Driver.visibleTexts(root).contains("2/2"); i++) {
            Driver.swipeLeft(screen.findViewById(R.id.recycler_view));
            Driver.settle(1000);
        }
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(root).contains("2/2"), 3000));
        assertEquals("大剧院散场", content.getText().toString());
    }
}
