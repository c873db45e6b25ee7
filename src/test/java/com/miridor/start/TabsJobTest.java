package com.miridor.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.miridor.android.R;
import com.obdelia.azeroth.utils.SPUtils;
import com.miridor.discovery.TweetCreateActivity;
import com.miridor.home.calendar.CalendarShowActivity;
import com.miridor.lib.account.AccountService;
import com.miridor.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.StubServer;

/**
 * Each tab of MainActivity loads its first page from the stand-in when
 * the user picks it in the tab bar.
 */
@RunWith(RobolectricTestRunner.class)
public class TabsJobTest {

    @After
    public void logout() {
        // Without this, a test run after a logIn would no longer see the logged-out messages and
        // follow pages.
        AccountService.getInstance().logout();
    }

    /** MainActivity once its home tab has loaded: a loading spinner over the screen takes touches till then. */
    private static Activity main() {
        Activity main = Driver.start(new Intent(Driver.app(), MainActivity.class));
        assertTrue(Driver.shows(main, "话剧歌剧"));
        return main;
    }

    /** Waits until the text is on screen; frames are drawn meanwhile, so pagers finish their smooth scrolls. */
    private static boolean shows(View root, String text) {
        // The bitmap takes the root's current size, so the root must already be laid out;
        // Bitmap.createBitmap throws on a width or height of 0.
        Canvas frame = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        return Driver.waitFor(() -> {
            root.draw(frame);
            return Driver.visibleTexts(root).stream().anyMatch(t -> t.contains(text));
        }, 8000);
    }

    /**
     * Selects a tab by its label. request is a "METHOD path" key as server.received takes it, for
     * example "GET v3/activities"; shown may be null to skip the wait for text. On the discovery
     * tab, closeDailyTasks runs last, before the caller touches the page.
     */
    private static void pick(Activity main, String tab, String request, String shown) {
        StubServer server = StandIn.server();
        assertTrue(tab, Driver.touch(main.findViewById(R.id.alphaIndicator), tab));
        // Waits up to 8 s for at least one logged request with that key.
        assertTrue(request, Driver.waitFor(() -> !server.received(request).isEmpty(), 8000));
        if (shown != null) {
            View root = main.getWindow().getDecorView();
            assertTrue(tab + " shows " + shown + ": " + Driver.visibleTexts(root), shows(root, shown));
        }
        if (tab.equals("发现")) {
            Driver.closeDailyTasks();
        }
    }

    /** Forgets what the screens asked to start on their way up. */
    private static void drain() {
        // Calls nextStarted(0) until it returns null, discarding every start intent queued so far.
        while (Driver.nextStarted(0) != null) {
            // opened on their own
        }
    }

    @Test
    public void homeAndCategoryTabsLoadTheirFirstPage() {
        Activity main = main();
        pick(main, "首页", "GET v5/home", "话剧歌剧");
        View root = main.getWindow().getDecorView();
        drain();
        // The search box opens a URI with host search_activity; back returns to main before the
        // schedule button is touched.
        assertTrue(Driver.touch(root, "搜索演出、艺人、场馆"));
        assertEquals("search_activity", Driver.nextStarted(2000).getData().getHost());
        Driver.back(main);
        assertTrue(Driver.touch(main.findViewById(R.id.btn_schedule)));
        assertEquals(CalendarShowActivity.class.getName(), Driver.nextStarted(2000).getComponent().getClassName());

        pick(main, "分类", "GET v3/activities", "星光巡回演唱会");
        // The category tab is page 1 of the main pager, counted from 0.
        assertTrue(((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem() == 1);
        drain();
        // The list item's text carries the "[上海]" city prefix; touching it opens activity_detail
        // with activityId 101.
        assertTrue(Driver.touch(root, "[上海]星光巡回演唱会"));
        Uri show = Driver.nextStarted(2000).getData();
        assertEquals("activity_detail", show.getHost());
        assertEquals("101", show.getQueryParameter("activityId"));
    }

    @Test
    public void firstStartAsksForLocationInWords() {
        // the app's settings outlive one test in this JVM: a start that never asked before
        SPUtils.getInstance().getSp().edit().remove("check_location_permission").remove("locationNoticeClose").commit();
        // With check_location_permission removed, the first home asks for location in a dialog
        // found by its "开启定位" text; declining must close it.
        View root = main().getWindow().getDecorView();
        Dialog ask = Driver.shownDialog("开启定位");
        Driver.declineLocation();
        assertFalse(ask.isShowing());
        // the home's location tip closes with its mark
        assertTrue(Driver.visibleTexts(root).contains("开启定位，发现身边的演出"));
        // Touching "关闭" removes the tip's text from the screen.
        assertTrue(Driver.touch(root, "关闭"));
        assertFalse(Driver.visibleTexts(root).contains("开启定位，发现身边的演出"));
        // the closed tip would stay closed for the next tests' home
        SPUtils.getInstance().getSp().edit().remove("locationNoticeClose").commit();
    }

    @Test
    public void discoveryTabShowsHotFeedsAndFollowingShowsFollowedFeeds() {
        // Log in before MainActivity starts, so the tabs load as a signed-in user.
        Driver.logIn();
        Activity main = main();
        pick(main, "发现", "GET v4/feed/hot", "小票友");
        View root = main.getWindow().getDecorView();
        // The post is swiped into view, with at most 5 swipes, before drain, so intents from the
        // swipes are discarded too.
        Driver.swipeTo(main.findViewById(R.id.rv_fragment_discovery_hot_list), "昨晚的演唱会太好听了，现场气氛满分", 5);
        drain();
        assertTrue(Driver.touch(root, "昨晚的演唱会太好听了，现场气氛满分"));
        Intent post = Driver.nextStarted(2000);
        assertNotNull("a hot post opens", post);
        assertEquals(String.valueOf(post), "feed_detail", post.getData().getHost());
        // The follow page needs a login: it fetches GET v1/feed and shows the followed feed's
        // notice.
        assertTrue(Driver.touch(root, "关注"));
        assertTrue(Driver.waitFor(() -> !StandIn.server().received("GET v1/feed").isEmpty(), 8000));
        assertTrue(Driver.visibleTexts(root).toString(), shows(root, "关注的人发布了新动态"));
        // the page change is a usage event, posted to the log host over https
        assertTrue(Driver.waitFor(() -> StandIn.server().received("POST log").stream()
                .anyMatch(log -> log.body.contains("\"key\":\"关注\"") && log.body.contains("\"schema\":\"discover\"")), 8000));
    }

    @Test
    public void loggedOutTheMessagesTabAndTheFollowingPageAskForLogIn() {
        Activity main = main();
        // Touched directly rather than through pick, because a logged-out messages tab starts
        // quick_login and the main pager stays on page 0.
        assertTrue(Driver.touch(main.findViewById(R.id.alphaIndicator), "消息"));
        assertEquals("soltebex://quick_login", String.valueOf(Driver.nextStarted(2000).getData()));
        assertEquals(0, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());

        pick(main, "发现", "GET v4/feed/hot", "小票友");
        assertTrue(Driver.touch(main.getWindow().getDecorView(), "关注"));
        // A logged-out follow page also starts quick_login, and the discovery pager moves back to
        // page 0 within 8 s.
        assertEquals("soltebex://quick_login", String.valueOf(Driver.nextStarted(2000).getData()));
        ViewPager feeds = main.findViewById(R.id.view_pager_discovery);
        assertTrue(Driver.waitFor(() -> feeds.getCurrentItem() == 0, 8000));
    }

    @Test
    public void secondTapOnDiscoveryOpensThePublishMenu() {
        Driver.logIn();
        Activity main = main();
        pick(main, "发现", "GET v4/feed/hot", "小票友");
        // Touching the selected discovery tab a second time opens the publish menu in a window of
        // its own.
        assertTrue(Driver.touch(main.findViewById(R.id.alphaIndicator), "发现"));
        // One-element array, because the lambda can only capture effectively final locals; it
        // carries the menu's window out of the wait.
        View[] menu = new View[1];
        assertTrue("publish menu", Driver.waitFor(() -> {
            List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
            // The window added last in WindowManagerGlobal's list is taken as the menu, and
            // polling repeats until it shows "发布圈圈".
            menu[0] = windows.get(windows.size() - 1);
            return Driver.visibleTexts(menu[0]).contains("发布圈圈");
        }, 5000));
        assertTrue(Driver.touch(menu[0], "发布圈圈"));
        Intent next = Driver.nextStarted(2000);
        assertNotNull(next);
        assertEquals(TweetCreateActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void messagesTabShowsNoticeKindsAndSystemNotices() {
        Driver.logIn();
        Activity main = main();
        pick(main, "消息", "GET v1/messages/info", "您的订单已出票");
        assertTrue(Driver.visibleTexts(main.getWindow().getDecorView()).contains("点赞和关注"));
        // the tab bar counts the unread notices: 2 likes and follows, 1 reply, 1 system notice
        View tabs = main.findViewById(R.id.alphaIndicator);
        // The badge may appear after the messages page, so the test waits up to 5 s for "4" in the
        // tab bar.
        assertTrue(Driver.visibleTexts(tabs).toString(), Driver.waitFor(() -> Driver.visibleTexts(tabs).contains("4"), 5000));
    }

    @Test
    public void userTabShowsProfileOrdersAndUpcomingShowsThatCanBeDismissed() {
        // lastLevelupPoped is removed here and set to the current time in the actors test; its
        // stored value carries over between tests like the other settings.
        SPUtils.getInstance().getSp().edit().remove("lastLevelupPoped").commit();
        Driver.logIn();
        Activity main = main();
        pick(main, "我的", "GET v1/user/toWatch", "雷雨");
        View root = main.getWindow().getDecorView();
        List<String> texts = Driver.visibleTexts(root);
        assertTrue(texts.toString(), texts.contains("小票友") && texts.contains("待付款") && texts.contains("上海市安福路288号"));

        // The "完善资料" reminder dialog must close when its "关闭" is touched, before the touches on
        // the page below it.
        Dialog reminder = Driver.shownDialog("完善资料");
        assertTrue(Driver.touch(reminder.getWindow().getDecorView(), "关闭"));
        assertFalse(reminder.isShowing());

        drain();
        TextView member = main.findViewById(R.id.tv_user_level);
        // The member label's view must be at least as tall as its text layout, so no line of "2
        // 会员" is cut off.
        assertTrue("the member row shows its whole word", member.getHeight() >= member.getLayout().getHeight());
        assertTrue(Driver.touch(root, "2 会员"));
        Intent level = Driver.nextStarted(2000);
        assertNotNull("the member level row opens its page", level);
        assertTrue(level.toUri(0), level.toUri(0).contains("level.html"));

        // "×" on the upcoming show asks for confirmation in an AlertDialog. Its positive button is
        // touched by the button's own text, which avoids hard-coding the label.
        assertTrue(Driver.touch(root, "×"));
        AlertDialog confirm = (AlertDialog) Driver.latestDialog();
        View buttons = confirm.getWindow().getDecorView();
        assertTrue(Driver.touch(buttons, confirm.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString()));
        // Confirming sends DELETE for upcoming show 1031; the show's title and address then leave
        // the screen.
        assertTrue(Driver.waitFor(() -> !StandIn.server().received("DELETE v1/user/toWatch/1031/cancel").isEmpty(), 8000));
        assertTrue(Driver.waitFor(() -> !Driver.visibleTexts(root).contains("雷雨"), 8000));
        assertFalse(Driver.visibleTexts(root).contains("上海市安福路288号"));

        // the benefit icons lie side by side below the orders; one opens its screen
        View icons = main.findViewById(R.id.view_user_campaign);
        android.graphics.Rect shown = new android.graphics.Rect();
        // Swipes the icons' parent, at most 5 times, until the row's visible rect is as tall as
        // the row.
        for (int i = 0; i < 5 && !(icons.getGlobalVisibleRect(shown) && shown.height() == icons.getHeight()); i++) {
            Driver.swipe((View) icons.getParent());
        }
        assertTrue(Driver.visibleTexts(icons).toString(), Driver.visibleTexts(icons).containsAll(List.of("折扣票", "低至5折", "兑换券")));
        assertTrue(Driver.touch(icons, "兑换券"));
        assertEquals("exchange_coupon", Driver.nextStarted(2000).getData().getHost());
    }

    @Test
    public void userTabActorsListsTheFollowedActorsThatOpenTheirPage() {
        // Stores the current time under lastLevelupPoped before logIn and the start of
        // MainActivity.
        SPUtils.getInstance().put("lastLevelupPoped", System.currentTimeMillis());
        Driver.logIn();
        Activity main = main();
        pick(main, "我的", "GET v1/user/stat", "艺人");
        drain();
        assertTrue(Driver.touch(main.getWindow().getDecorView(), "艺人"));
        // follow returns the activity started by the touch on "艺人"; the followed actor's name must
        // show on it.
        Activity actors = Driver.follow(2000);
        assertTrue(Driver.shows(actors, "星光乐队"));
        drain();
        assertTrue(Driver.touch(actors.getWindow().getDecorView(), "星光乐队"));
        // Touching the actor opens its page, which must show "粉丝数 800".
        assertTrue(Driver.shows(Driver.follow(2000), "粉丝数 800"));
    }
}
