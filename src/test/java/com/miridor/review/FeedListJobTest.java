package com.miridor.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.miridor.android.R;
import com.miridor.business.activity.ShowDetailJobTest;
import com.miridor.lib.account.AccountService;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;

import server.StubServer;

/**
 * The user tab's 评论 and 想看 counts open 我的评论 and 想看的演出, which list the signed-in user's posts of that kind.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedListJobTest {

    /** The user tab listens to the app-wide account events: it leaves with its screen. */
    @After
    public void leave() {
        Driver.settle(1000);   // the tab's answers still on their way land while it is there, not in the next test
        Driver.closeStarted();
        AccountService.getInstance().logout();
    }

    /** The user tab's count opens its list, asked with the type; what it shows once the wanted text is in it. */
    private static List<String> shows(Activity main, String word, String title, String type, String wanted) {
        assertTrue(word, Driver.waitFor(() -> Driver.touch(main.findViewById(R.id.view_user_info), word), 8000));
        Activity screen = Driver.follow(1000);
        View root = screen.getWindow().getDecorView();
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(root).contains(wanted), 8000));
        List<String> seen = Driver.visibleTexts(root);
        assertTrue(seen.contains(title));
        List<StubServer.Received> sent = StandIn.server().received("GET v1/feed/7");
        assertEquals(type, sent.get(sent.size() - 1).query.get("type"));
        screen.onBackPressed();   // the user goes back to the user tab
        Driver.back(main);
        return seen;
    }

    /** The user tab, past the location question and the reminder to complete the profile. */
    private static Activity mine() {
        StandIn.server();
        Driver.logIn();
        Activity main = Driver.startHome();   // the location question declined
        assertTrue(Driver.touch(main.findViewById(R.id.alphaIndicator), "我的"));
        while (Driver.nextStarted(300) != null) {
            // what the start itself asked for
        }
        // the reminder to complete the profile (once in 30 days) lies over the tab: the user closes it
        Driver.closeDialogIfShown("关闭");
        return main;
    }

    @Test
    public void listsMyReviewsAndMyWantToSee() {
        Activity main = mine();
        List<String> reviews = shows(main, "评价", "我的评论", "1", "雷雨的台词功底很扎实");
        assertFalse(reviews.toString(), reviews.contains("话剧二刷，演员状态很好"));
        List<String> wanted = shows(main, "想看", "想看的演出", "2", "我想看：");
        assertTrue(wanted.toString(), wanted.stream().anyMatch(t -> t.endsWith("雷雨")));
        assertFalse(wanted.toString(), wanted.contains("话剧二刷，演员状态很好") || wanted.contains("雷雨的台词功底很扎实"));
    }

    /** 想看 on a show's page puts the show into 想看的演出; touched again, the show leaves it. */
    @Test
    public void aWannaSeeMarkShowsInWantToSeeAndLeavesIt() {
        Activity main = mine();
        Activity show = ShowDetailJobTest.showDetail();
        assertTrue(Driver.touch(show.getWindow().getDecorView(), "想看"));
        assertTrue(Driver.waitFor(() -> !StandIn.server().received("POST v1/activity/favorite/101").isEmpty(), 8000));
        show.onBackPressed();   // back to the user tab
        Driver.back(main);
        List<String> marked = shows(main, "想看", "想看的演出", "2", "我想看：");
        assertTrue(marked.toString(), marked.stream().anyMatch(t -> t.endsWith("星光巡回演唱会")));

        show = ShowDetailJobTest.showDetail();
        assertTrue(Driver.touch(show.getWindow().getDecorView(), "想看"));
        assertTrue(Driver.waitFor(() -> !StandIn.server().received("DELETE v1/activity/favorite/101").isEmpty(), 8000));
        show.onBackPressed();
        Driver.back(main);
        List<String> unmarked = shows(main, "想看", "想看的演出", "2", "我想看：");
        assertFalse(unmarked.toString(), unmarked.stream().anyMatch(t -> t.endsWith("星光巡回演唱会")));
    }

    /** A 想看 mark on a show's page is one more in the user tab's 想看 count; taken back, one less again. */
    @Test
    public void aWannaSeeMarkCountsInTheUserTab() {
        Activity main = mine();
        TextView count = main.findViewById(R.id.tv_wanna_see_count);
        assertTrue(Driver.waitFor(() -> !count.getText().toString().isEmpty(), 8000));
        String before = count.getText().toString();
        String after = String.valueOf(Integer.parseInt(before) + 1);
        StubServer server = StandIn.server();
        int marks = server.received("POST v1/activity/favorite/101").size();
        Activity show = ShowDetailJobTest.showDetail();
        assertTrue(Driver.touch(show.getWindow().getDecorView(), "想看"));
        assertTrue(Driver.waitFor(() -> server.received("POST v1/activity/favorite/101").size() > marks, 8000));
        show.onBackPressed();   // back to the user tab, which asks for its counts again
        Driver.back(main);
        assertTrue(Driver.waitFor(() -> count.getText().toString().equals(after), 8000));

        int unmarks = server.received("DELETE v1/activity/favorite/101").size();
        show = ShowDetailJobTest.showDetail();
        assertTrue(Driver.touch(show.getWindow().getDecorView(), "想看"));   // the mark taken back
        assertTrue(Driver.waitFor(() -> server.received("DELETE v1/activity/favorite/101").size() > unmarks, 8000));
        show.onBackPressed();
        Driver.back(main);
        assertTrue(Driver.waitFor(() -> count.getText().toString().equals(before), 8000));
    }

    /** Show 105, not on sale yet, once its page has the reminder's state from the server and shows it. */
    private static Activity notOnSale(String state) {
        int asked = StandIn.server().received("GET v1/activity/favorite/105").size();
        Activity show = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://activity_detail?activityId=105")));
        assertTrue(Driver.waitFor(() -> StandIn.server().received("GET v1/activity/favorite/105").size() > asked, 8000));
        Driver.settleDrawn(show.getWindow().getDecorView(), 500);   // the answer laid in (开售提醒 is also the button's own word)
        assertTrue(state, Driver.waitFor(() -> Driver.visibleTexts(show.getWindow().getDecorView()).contains(state), 8000));
        return show;
    }

    /** 开售提醒 beside 想看: the reminder leaves 想看 and 想看的演出 as they were, and 想看 off leaves the reminder on. */
    @Test
    public void aSaleReminderStaysApartFromWannaSee() throws IOException {
        Activity main = mine();
        Activity show = notOnSale("开售提醒");
        assertTrue(Driver.waitFor(() -> Driver.touch(show.getWindow().getDecorView(), "开售提醒"), 8000));   // once laid out
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(show.getWindow().getDecorView()).contains("已订阅提醒"), 8000));
        show.onBackPressed();
        Driver.back(main);
        List<String> wanted = shows(main, "想看", "想看的演出", "2", "我想看：");
        assertFalse(wanted.toString(), wanted.stream().anyMatch(t -> t.endsWith("篮球邀请赛")));

        Activity again = notOnSale("已订阅提醒");
        assertTrue(Driver.waitFor(() -> Driver.touch(again.getWindow().getDecorView(), "想看"), 8000));   // unmarked: marks it
        assertTrue(Driver.waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()), 8000));
        assertTrue(Driver.touch(again.getWindow().getDecorView(), "想看"));
        assertTrue(Driver.waitFor(() -> "取消关注".equals(ShadowToast.getTextOfLatestToast()), 8000));
        again.onBackPressed();
        notOnSale("已订阅提醒").onBackPressed();
        StandIn.send("DELETE", "v1/activity/favorite/105?type=3");   // the reminder taken back
    }
}
