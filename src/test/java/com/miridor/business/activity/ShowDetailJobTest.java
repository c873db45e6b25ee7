package com.miridor.business.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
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

/**
 * A show's detail from soltebex://activity_detail; the buy button asks for the ticket screen; the page is
 * dragged by finger down to its comments, and the section tab 评论 brings them.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowDetailJobTest {

    @After
    public void logout() {
        // Driver.logIn in the follow test would otherwise carry over, and the logged-out follow
        // test depends on no one being signed in.
        AccountService.getInstance().logout();
    }

    /**
     * Calls StandIn.server() before starting the link, as every test here does. A page whose title
     * never shows fails inside this helper, so callers always begin from a loaded page.
     */
    public static Activity showDetail() {
        StandIn.server();
        Activity screen = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://activity_detail?activityId=101")));
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(screen.getWindow().getDecorView()).contains("星光巡回演唱会 上海站"), 8000));
        return screen;
    }

    /** Drags the page up by finger (at most 15 times) until the text shows. */
    public static boolean dragUntilShown(Activity screen, String text) {
        View root = screen.getWindow().getDecorView();
        // The text is checked before each swipe, so a text already visible costs no swipe. After
        // 15 swipes the loop gives up, and the final check returns false rather than asserting,
        // which leaves the assertion to the caller.
        for (int i = 0; i < 15 && !Driver.visibleTexts(root).contains(text); i++) {
            Driver.swipe(screen.findViewById(R.id.wv_content));
        }
        return Driver.visibleTexts(root).contains(text);
    }

    @Test
    public void showsTheShowAndBuyOpensTheTicketChoice() {
        Activity screen = showDetail();
        List<String> texts = Driver.visibleTexts(screen.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("380 元起"));
        assertTrue(texts.toString(), texts.contains("梅赛德斯中心"));

        assertTrue(Driver.touch(screen.getWindow().getDecorView(), "立即购买"));
        Uri asked = Driver.nextStarted(1000).getData();
        assertEquals("choose_ticket", asked.getHost());
        assertEquals("101", asked.getQueryParameter("activityId"));
        // The plain ticket list is asked for, not the seat map, and the flag comes through as the
        // string false.
        assertEquals("false", asked.getQueryParameter("isSeatMap"));
    }

    @Test
    public void draggingUpReachesAllCommentsWhichOpensTheReviewList() {
        Activity screen = showDetail();
        assertTrue(dragUntilShown(screen, "全部评论 2条"));

        assertTrue(Driver.touch(screen.getWindow().getDecorView(), "全部评论 2条"));
        Uri asked = Driver.nextStarted(1000).getData();
        assertEquals("review_list", asked.getHost());
        assertEquals("101", asked.getQueryParameter("activityId"));
    }

    @Test
    public void theCommentsTabBringsTheComments() {
        Activity screen = showDetail();
        View root = screen.getWindow().getDecorView();
        assertTrue(dragUntilShown(screen, "评论"));   // the header collapses, the section tabs show
        // One more swipe past the tabs, and the comment is confirmed absent, so the later check
        // proves the tab touch brought it rather than scrolling alone.
        Driver.swipe(screen.findViewById(R.id.wv_content));
        assertFalse(Driver.visibleTexts(root).contains("上海站的舞台很震撼"));

        assertTrue(Driver.touch(root, "评论"));
        // Gives the tab's scroll up to a second to be drawn before the visible texts are read
        // again.
        Driver.settleDrawn(root, 1000);
        assertTrue(Driver.visibleTexts(root).toString(), Driver.visibleTexts(root).contains("上海站的舞台很震撼"));
    }

    @Test
    public void articleHeaderOpensTheArticleList() {
        Activity screen = showDetail();
        assertTrue(dragUntilShown(screen, "相关文章"));

        assertTrue(Driver.touch(screen.getWindow().getDecorView(), "相关文章"));
        Uri asked = Driver.nextStarted(1000).getData();
        assertEquals("article_list", asked.getHost());
        assertEquals("101", asked.getQueryParameter("activityId"));
    }

    @Test
    public void lineupShowsNamesAndRelatedShowOpensByItsName() {
        Activity screen = showDetail();
        assertTrue(dragUntilShown(screen, "鼓手"));
        assertTrue(Driver.visibleTexts(screen.getWindow().getDecorView()).contains("星光乐队"));
        assertTrue(dragUntilShown(screen, "夏夜民谣"));

        assertTrue(Driver.touch(screen.getWindow().getDecorView(), "夏夜民谣"));
        Uri asked = Driver.nextStarted(1000).getData();
        assertEquals("activity_detail", asked.getHost());
        assertEquals("102", asked.getQueryParameter("activityId"));
    }

    @Test
    public void theSecondShowOfTheHomeOpensItsOwnPage() {
        StandIn.server();
        Activity main = Driver.startHome();
        View root = main.getWindow().getDecorView();
        Driver.swipeHomeTo(main, "夏夜民谣音乐会", 20);
        // The home may start screens by itself while it is being swiped, and draining them here
        // leaves the show page's launch as the one that follow() picks up.
        while (Driver.nextStarted(0) != null) {
            // what the home opened on its own
        }
        assertTrue(Driver.touch(root, "夏夜民谣音乐会"));
        Activity screen = Driver.follow(2000);
        assertTrue(Driver.shows(screen, "大剧院"));
        List<String> texts = Driver.visibleTexts(screen.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("夏夜民谣音乐会"));
        // Show 101's venue or title here would mean the second show opened the first show's page.
        assertFalse(texts.toString(), texts.contains("梅赛德斯中心") || texts.contains("星光巡回演唱会 上海站"));
    }

    @Test
    public void theOneActorOfAShowIsFollowedByItsFollowWord() {
        StandIn.server();
        Driver.logIn();
        Activity screen = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://activity_detail?activityId=102")));
        assertTrue(Driver.shows(screen, "夏夜民谣音乐会"));
        assertTrue(dragUntilShown(screen, "艺人明星"));
        assertTrue(dragUntilShown(screen, "关注"));

        assertTrue(Driver.touch(screen.getWindow().getDecorView(), "关注"));
        // The follow is checked on the server's record of received requests, not only on the
        // button's new label.
        assertTrue(Driver.waitFor(() -> !StandIn.server().received("POST v1/actorFollow/63").isEmpty(), 4000));
        assertTrue(Driver.shows(screen, "已关注"));
        assertTrue(Driver.touch(screen.getWindow().getDecorView(), "已关注"));   // as it was for the other tests
        assertTrue(Driver.waitFor(() -> !StandIn.server().received("DELETE v1/actorFollow/63").isEmpty(), 4000));
        // the answer is handled here (its toast too), not in the next test's start
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(screen.getWindow().getDecorView()).contains("关注"), 4000));
    }

    @Test
    public void followWhileLoggedOutOpensTheLoginAndFollowsNobody() {
        StandIn.server();
        Activity screen = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://activity_detail?activityId=102")));
        assertTrue(Driver.shows(screen, "夏夜民谣音乐会"));
        assertTrue(dragUntilShown(screen, "艺人明星"));
        assertTrue(dragUntilShown(screen, "关注"));
        // Drains earlier launches so that the launch read after the touch is the one the follow
        // button asked for.
        while (Driver.nextStarted(0) != null) {
        }
        // Counting before the touch means that follow requests sent by earlier tests cannot make
        // this check pass or fail.
        int before = StandIn.server().received("POST v1/actorFollow/63").size();

        assertTrue(Driver.touch(screen.getWindow().getDecorView(), "关注"));
        Intent asked = Driver.nextStarted(2000);
        assertEquals("quick_login", asked.getData().getHost());
        // Leaves time for any follow request to be sent before the count is compared.
        Driver.settle(1500);
        assertEquals(before, StandIn.server().received("POST v1/actorFollow/63").size());
        assertFalse(Driver.visibleTexts(screen.getWindow().getDecorView()).contains("已关注"));
    }
}
