package com.miridor.discovery;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.miridor.android.R;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * H1: the hot page of the discovery tab shows the hot tags of v2/config above its feed; a touched tag shows the
 * posts under it.
 */
@RunWith(RobolectricTestRunner.class)
public class HotTagsJobTest {

    @Test
    public void hotTagsShowAndATouchedTagShowsItsPosts() {
        Activity main = Driver.startHome();
        assertTrue(Driver.shows(main, "话剧歌剧"));   // the home tab has loaded: its loading spinner took touches till then
        assertTrue(Driver.touch(main.findViewById(R.id.alphaIndicator), "发现"));
        assertTrue(Driver.shows(main, "昨晚的演唱会太好听了"));
        Driver.closeDailyTasks();
        View root = main.getWindow().getDecorView();
        assertTrue(Driver.visibleTexts(root).toString(), Driver.visibleTexts(root).containsAll(java.util.Arrays.asList("全部", "现场", "话剧")));

        Driver.settle(2000);   // the pager has slid to the hot page
        assertTrue(Driver.touch(root, "话剧"));
        assertTrue(Driver.waitFor(() -> StandIn.server().received("GET v4/feed/hot").stream()
                .anyMatch(r -> "2".equals(r.query.get("tagId"))), 8000));
        // the posts of the tag replace the hot ones (the list keeps its scroll place, so only the post's foot may show)
        assertTrue(Driver.waitFor(() -> !Driver.visibleTexts(root).contains("昨晚的演唱会太好听了，现场气氛满分"), 8000));
        assertTrue(Driver.visibleTexts(root).contains("120 阅读"));
    }
}
