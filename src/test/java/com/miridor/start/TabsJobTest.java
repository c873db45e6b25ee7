package com.miridor.start;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.miridor.android.R;
import com.miridor.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.StubServer;

/**
 * B1, B2: the home and category tabs of MainActivity load their first page from the stand-in when the user
 * picks them in the tab bar.
 */
@RunWith(RobolectricTestRunner.class)
public class TabsJobTest {

    private static void pick(Activity main, String tab, String request, String shown) {
        StubServer server = StandIn.server();
        assertTrue(tab, Driver.tap(main.findViewById(R.id.alphaIndicator), tab));
        assertTrue(request, Driver.waitFor(() -> !server.received(request).isEmpty(), 5000));
        if (shown != null) {
            boolean seen = Driver.waitFor(() -> {
                List<String> texts = Driver.visibleTexts(main.getWindow().getDecorView());
                return texts.stream().anyMatch(t -> t.contains(shown));
            }, 5000);
            assertTrue(tab + " shows " + shown + ": " + Driver.visibleTexts(main.getWindow().getDecorView()), seen);
        }
    }

    @Test
    public void homeAndCategoryTabsLoadTheirFirstPage() {
        Activity main = Driver.start(new Intent(Driver.app(), MainActivity.class));
        pick(main, "首页", "GET v5/home", "话剧歌剧");
        pick(main, "分类", "GET v3/activities", "体育赛事");
        assertTrue(((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem() == 1);
    }
}
