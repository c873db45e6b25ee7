package com.miridor.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.viewpager.widget.ViewPager;

import com.miridor.android.R;
import com.miridor.lib.account.AccountService;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/**
 * A community from soltebex://group_detail shows its name and posts; joining it reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityDetailJobTest {

    @After
    public void logout() {
        AccountService.getInstance().logout();
    }

    @Test
    public void communityShowsItsPostsAndCanBeJoined() {
        StubServer server = StandIn.server();
        Driver.logIn();
        Activity group = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://group_detail?id=61")));

        assertTrue(Driver.shows(group, "星光歌迷圈"));
        assertTrue(Driver.shows(group, "圈里有人一起去看上海站吗"));
        assertTrue(Driver.touch(group.findViewById(R.id.btn_subscribe), "关注"));
        assertTrue(Driver.waitFor(() -> !server.received("POST v1/group/subscribe/61").isEmpty(), 8000));

        // the tab strip shows the two pages added after it was joined to the pager; 精选 turns to the second
        assertTrue(Driver.shows(group, "讨论区"));
        assertTrue(Driver.touch(group.getWindow().getDecorView(), " 精选 ")); // the adapter's title, spaces and all
        Driver.settle(500);
        assertEquals(1, ((ViewPager) group.findViewById(R.id.view_pager)).getCurrentItem());
        // 精选 lists the community's chosen posts alone
        Driver.settleDrawn(group.getWindow().getDecorView(), 1000);   // frames drawn: the pager finishes its scroll
        assertTrue(Driver.shows(group, "星光上海站返场曲目全记录"));
        assertFalse(Driver.visibleTexts(group.getWindow().getDecorView()).contains("圈里有人一起去看上海站吗"));

        // 我加入的圈子 lists the joined community, and not the other one
        Activity mine = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://group_mine")));
        assertTrue(Driver.shows(mine, "星光歌迷圈"));
        assertFalse(Driver.visibleTexts(mine.getWindow().getDecorView()).contains("雷雨剧迷会"));
        leave(61);
    }

    @Test
    public void aFeedPageWithoutAListStillShowsTheCommunity() {
        StubServer server = StandIn.server();
        Object feed = seedRoute("GET v1/group/{id}/feed");
        server.put("GET v1/group/{id}/feed", com.alibaba.fastjson.JSON.parseObject("{\"hasMore\":false,\"nextPageKey\":\"\"}"));
        // what a device ends the app for (an exception thrown in a main-thread callback) is kept here
        java.util.List<Throwable> crashes = new java.util.ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            Activity group = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://group_detail?id=61")));
            assertTrue(Driver.waitFor(() -> !server.received("GET v1/group/61/feed").isEmpty(), 8000));
            Driver.settle(1000);
            assertTrue(Driver.shows(group, "星光歌迷圈"));
            assertEquals(java.util.List.of(), crashes);
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(before);
            server.put("GET v1/group/{id}/feed", feed);
        }
    }

    /** A community whose page could not load (here one the server doesn't know): 分享 opens nothing and crashes nothing. */
    @Test
    public void shareOfACommunityThatDidNotLoadOpensNothing() {
        StubServer server = StandIn.server();
        Activity group = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://group_detail?id=999")));
        assertTrue(Driver.waitFor(() -> !server.received("GET v1/group/999").isEmpty(), 8000));
        Driver.settle(500);
        assertTrue(Driver.touch(((com.miridor.business.activity.PNTitleBar) group.findViewById(R.id.pn_title_bar)).getRightButton()));
        assertEquals(null, Driver.nextStarted(1000));
    }

    private static Object seedRoute(String route) {
        try {
            return com.alibaba.fastjson.JSON.parseObject(new String(java.nio.file.Files.readAllBytes(
                    StubServer.defaultSeed().resolveSibling("seed-topics-groups.json")), java.nio.charset.StandardCharsets.UTF_8))
                    .getJSONObject("routes").get(route);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** Leaves a joined community from its page by finger (已关注, then 退出), as the stand-in keeps a join. */
    static void leave(int id) {
        Activity group = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://group_detail?id=" + id)));
        assertTrue(Driver.touch(group.findViewById(R.id.btn_subscribe), "已关注"));
        assertTrue(Driver.touch(Driver.shownDialog("退出").getWindow().getDecorView(), "退出"));
        assertTrue(Driver.waitFor(() -> !StandIn.server().received("POST v1/group/unsubscribe/" + id).isEmpty(), 8000));
    }

    @Test
    public void aCommunityOfTheSquareOpensItsPage() {
        StandIn.server();
        Driver.logIn();
        Activity mine = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://group_mine")));
        assertTrue(Driver.shows(mine, "加入更多圈子"));
        assertTrue(Driver.touch(mine.getWindow().getDecorView(), "加入更多圈子"));
        Activity square = Driver.follow(2000);

        assertTrue(Driver.shows(square, "星光歌迷圈"));
        assertTrue(Driver.touch(square.getWindow().getDecorView(), "星光歌迷圈"));
        Intent group = Driver.nextStarted(2000);
        assertEquals(CommunityDetailActivity.class.getName(), group.getComponent().getClassName());
        assertEquals(61, group.getIntExtra("CommunityIdTag", 0));
    }
}
