package com.miridor.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.miridor.android.R;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * The waterfall at the bottom of the home tab shows its six tabs; 推荐 pages on past its preloaded cards to a
 * ranking card and a suggestions card, whose links open; 最新's category chip lists only that category's shows; 榜单
 * opens on 热卖榜 with the recent-order line, 口碑榜 lists its own rows and a row opens its show.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeWaterfallTabsJobTest {

    @Test
    public void waterfallTabsShowTheirOwnCards() {
        StandIn.server();
        Activity main = Driver.startHome();
        View root = main.getWindow().getDecorView();
        assertTrue(Driver.shows(main, "话剧歌剧"));
        Driver.swipeHomeTo(main, "后台花絮：彩排现场", 30);
        View pages = main.findViewById(R.id.view_pager);
        assertTrue(Driver.visibleTexts(root).toString(),
                Driver.visibleTexts(root).containsAll(Arrays.asList("推荐", "最新", "海外", "艺人", "合集", "榜单")));

        // 推荐: the next page (v4/home/recommend) brings a ranking card and a suggestions card
        Driver.swipeTo(pages, "热卖榜", 12);
        assertTrue(Driver.touch(pages, "热卖榜"));
        assertEquals("soltebex://floorylist?floorId=3&title=热卖榜", Driver.nextStarted(2000).getDataString());
        Driver.swipeTo(pages, "篮球", 12);
        assertTrue(Driver.touch(pages, "篮球"));
        assertEquals("soltebex://category_home?categoryId=3", Driver.nextStarted(2000).getDataString());

        // 最新: its own shows; a chip lists only its category's
        assertTrue(Driver.touch(root, "最新"));
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(pages).contains("星光巡回演唱会 上海站"), 8000));
        assertTrue(Driver.touch(pages, "话剧歌剧"));
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(pages).contains("经典话剧《雷雨》"), 8000));
        assertFalse(Driver.visibleTexts(pages).toString(), Driver.visibleTexts(pages).contains("星光巡回演唱会 上海站"));

        // 榜单: opens on 热卖榜 with the recent-order line; 口碑榜 shows its own rows, and a row opens its show
        assertTrue(Driver.touch(root, "榜单"));
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(pages).containsAll(
                Arrays.asList("口碑榜", "热卖榜", "小林 刚刚买了 星光巡回演唱会 上海站", "夏夜民谣音乐会")), 8000));
        assertTrue(Driver.touch(pages, "口碑榜"));
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(pages).contains("星光巡回演唱会 上海站"), 8000));
        assertFalse(Driver.visibleTexts(pages).contains("夏夜民谣音乐会"));
        assertTrue(Driver.touch(pages, "星光巡回演唱会 上海站"));
        assertTrue(Driver.shows(Driver.follow(3000), "星光巡回演唱会 上海站"));
    }

    /** A ranking card whose colour is left empty shows on the card's default white instead of stopping the list. */
    @Test
    public void aRankingCardWithoutColourStillShows() throws Exception {
        StandIn.server().put("GET v4/home/recommend", JSON.parseObject("{\"pageIndex\":2,\"pageSize\":10,\"hasMore\":false,"
                + "\"data\":[{\"type\":2,\"data\":{\"tag\":\"榜单\",\"name\":\"新秀榜\",\"desc\":\"刚开票的好戏\",\"color\":\"\","
                + "\"schema\":\"soltebex://floorylist?floorId=1&title=新秀榜\"}}]}"));
        try {
            Activity main = Driver.startHome();
            Driver.swipeHomeTo(main, "后台花絮：彩排现场", 30);
            View pages = main.findViewById(R.id.view_pager);
            Driver.swipeTo(pages, "新秀榜", 12);
            assertTrue(Driver.visibleTexts(pages).toString(), Driver.visibleTexts(pages).contains("新秀榜"));
        } finally {
            JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(server.StubServer.defaultSeed()), StandardCharsets.UTF_8));
            StandIn.server().put("GET v4/home/recommend", seed.getJSONObject("routes").get("GET v4/home/recommend"));
        }
    }
}
