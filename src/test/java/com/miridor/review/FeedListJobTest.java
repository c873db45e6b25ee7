package com.miridor.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.miridor.android.R;
import com.miridor.lib.account.AccountService;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.StubServer;

/**
 * H16: the user tab's 评论 and 想看 counts open 我的评论 and 想看的演出, which list the signed-in user's posts of that kind.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedListJobTest {

    /** The user tab listens to the app-wide account events: it leaves with its screen. */
    @After
    public void leave() {
        Driver.closeStarted();
        AccountService.getInstance().logout();
    }

    private static void shows(Activity main, String word, String title, String type) {
        assertTrue(word, Driver.waitFor(() -> Driver.touch(main.findViewById(R.id.view_user_info), word), 8000));
        Activity screen = Driver.follow(1000);
        View root = screen.getWindow().getDecorView();
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(root).contains("话剧二刷，演员状态很好"), 8000));
        assertTrue(Driver.visibleTexts(root).contains(title));
        List<StubServer.Received> sent = StandIn.server().received("GET v1/feed/7");
        assertEquals(type, sent.get(sent.size() - 1).query.get("type"));
        screen.onBackPressed();   // the user goes back to the user tab
        Driver.back(main);
    }

    @Test
    public void listsMyReviewsAndMyWantToSee() {
        StandIn.server();
        Driver.logIn();

        Activity main = Driver.startHome();   // the location question declined
        assertTrue(Driver.touch(main.findViewById(R.id.alphaIndicator), "我的"));
        while (Driver.nextStarted(300) != null) {
            // what the start itself asked for
        }
        // the reminder to complete the profile (once in 30 days) lies over the tab: the user closes it
        Driver.closeDialogIfShown("关闭");
        shows(main, "评价", "我的评论", "1");
        shows(main, "想看", "想看的演出", "2");
    }
}
