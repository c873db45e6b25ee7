package com.miridor.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.WindowManagerGlobal;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.miridor.android.R;
import com.miridor.discovery.TweetCreateActivity;
import com.miridor.lib.account.AccountService;
import com.miridor.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.StubServer;

/**
 * B1, B2, H1-H3, E5 and the messages tab: each tab of MainActivity loads its first page from the stand-in when
 * the user picks it in the tab bar.
 */
@RunWith(RobolectricTestRunner.class)
public class TabsJobTest {

    @After
    public void logout() {
        AccountService.getInstance().logout();
    }

    private static Activity main() {
        return Driver.start(new Intent(Driver.app(), MainActivity.class));
    }

    /** Waits until the text is on screen; frames are drawn meanwhile, so pagers finish their smooth scrolls. */
    private static boolean shows(View root, String text) {
        Canvas frame = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        return Driver.waitFor(() -> {
            root.draw(frame);
            return Driver.visibleTexts(root).stream().anyMatch(t -> t.contains(text));
        }, 5000);
    }

    private static void pick(Activity main, String tab, String request, String shown) {
        StubServer server = StandIn.server();
        assertTrue(tab, Driver.tap(main.findViewById(R.id.alphaIndicator), tab));
        assertTrue(request, Driver.waitFor(() -> !server.received(request).isEmpty(), 8000));
        if (shown != null) {
            View root = main.getWindow().getDecorView();
            assertTrue(tab + " shows " + shown + ": " + Driver.visibleTexts(root), shows(root, shown));
        }
    }

    @Test
    public void homeAndCategoryTabsLoadTheirFirstPage() {
        Activity main = main();
        pick(main, "首页", "GET v5/home", "话剧歌剧");
        pick(main, "分类", "GET v3/activities", "星光巡回演唱会");
        assertTrue(((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem() == 1);
    }

    @Test
    public void discoveryTabShowsHotFeedsAndFollowingShowsFollowedFeeds() {
        Driver.logIn();
        Activity main = main();
        pick(main, "发现", "GET v4/feed/hot", "昨晚的演唱会太好听了");
        View root = main.getWindow().getDecorView();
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
        assertTrue(Driver.tap(main.findViewById(R.id.alphaIndicator), "消息"));
        assertEquals("soltebex://quick_login", String.valueOf(Driver.nextStarted(2000).getData()));
        assertEquals(0, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());

        pick(main, "发现", "GET v4/feed/hot", null);
        assertTrue(Driver.touch(main.getWindow().getDecorView(), "关注"));
        assertEquals("soltebex://quick_login", String.valueOf(Driver.nextStarted(2000).getData()));
        ViewPager feeds = main.findViewById(R.id.view_pager_discovery);
        assertTrue(Driver.waitFor(() -> feeds.getCurrentItem() == 0, 8000));
    }

    @Test
    public void secondTapOnDiscoveryOpensThePublishMenu() {
        Driver.logIn();
        Activity main = main();
        pick(main, "发现", "GET v4/feed/hot", null);
        assertTrue(Driver.tap(main.findViewById(R.id.alphaIndicator), "发现"));
        View[] menu = new View[1];
        assertTrue("publish menu", Driver.waitFor(() -> {
            List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
            menu[0] = windows.get(windows.size() - 1);
            return Driver.visibleTexts(menu[0]).contains("发布圈圈");
        }, 5000));
        assertTrue(Driver.tap(menu[0], "发布圈圈"));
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
    }

    @Test
    public void userTabShowsProfileOrdersAndUpcomingShowsThatCanBeDismissed() {
        Driver.logIn();
        Activity main = main();
        pick(main, "我的", "GET v1/user/toWatch", "雷雨");
        View root = main.getWindow().getDecorView();
        List<String> texts = Driver.visibleTexts(root);
        assertTrue(texts.toString(), texts.contains("小票友") && texts.contains("待付款") && texts.contains("上海市安福路288号"));

        assertTrue(Driver.touch(root, "×"));
        AlertDialog confirm = (AlertDialog) Driver.latestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Driver.waitFor(() -> !StandIn.server().received("DELETE v1/user/toWatch/1031/cancel").isEmpty(), 8000));
        assertTrue(Driver.waitFor(() -> !Driver.visibleTexts(root).contains("雷雨"), 8000));
        assertFalse(Driver.visibleTexts(root).contains("上海市安福路288号"));
    }
}
