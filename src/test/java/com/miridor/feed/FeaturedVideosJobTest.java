package com.miridor.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.miridor.android.R;
import com.miridor.lib.account.AccountService;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.StubServer;

/**
 * soltebex://featured_video_list shows the list's name, description and its videos; a video opens
 * the PGC video detail.
 */
@RunWith(RobolectricTestRunner.class)
public class FeaturedVideosJobTest {

    @Test
    public void listShowsVideosAndOpensOne() {
        StubServer server = StandIn.server();
        Activity screen = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://featured_video_list?id=1")));
        View root = screen.getWindow().getDecorView();
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(root).contains("后台花絮：彩排现场"), 8000));
        // the list's name and description come with a second answer
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(root).containsAll(List.of("演出精选", "精选现场视频")), 8000));
        // The header's answer must have been asked for with the list's own id.
        assertTrue(server.received("GET v1/featuredVideos").stream().anyMatch(r -> "1".equals(r.query.get("id"))));

        RecyclerView list = screen.findViewById(R.id.rv_ad_featured_item_list);
        // Adapter position 0 has a view holder only while that row is laid out; the row's player
        // area is what opens the video.
        assertTrue(Driver.touch(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_video_player)));
        Intent video = Driver.nextStarted(3000);
        assertEquals("pgc_video_play", video.getData().getHost());
        // The first row is expected to open video 9201.
        assertEquals("9201", video.getData().getQueryParameter("id"));
    }

    /** Like tapped twice before the first answer leaves the video liked, with the count the server has. */
    @Test
    public void aLikeTappedTwiceQuicklyStaysLiked() {
        StubServer server = StandIn.server();
        Activity screen = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://featured_video_list?id=1")));
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(screen.getWindow().getDecorView()).contains("后台花絮：彩排现场"), 8000));
        RecyclerView list = screen.findViewById(R.id.rv_ad_featured_item_list);
        View like = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lay_like);
        // Swipes up to five times until the like control is actually on screen, so the touches
        // land on it.
        for (int i = 0; i < 5 && !like.getGlobalVisibleRect(new Rect()); i++) {
            Driver.swipe(list);
        }
        // the server answers neither tap before both are made
        synchronized (server) {
            assertTrue(Driver.touch(like));
            assertTrue(Driver.touch(like));
        }
        // Exactly two like requests must reach the server, one for each tap. The test then settles
        // for 1 s so both answers are applied.
        assertTrue(Driver.waitFor(() -> server.received("POST v1/userLike").size() == 2, 8000));
        Driver.settle(1000);
        assertTrue(like.findViewById(R.id.btn_like).isSelected());
        assertEquals("4", ((TextView) like.findViewById(R.id.tv_like_count)).getText().toString());
    }

    /**
     * Rows that scroll in for an author the user doesn't follow offer 关注 in full, also where the row was shown
     * before for a followed author or for the user's own post.
     */
    @Test
    public void aRowScrolledInOffersToFollowItsAuthor() {
        StubServer server = StandIn.server();
        Driver.logIn();   // 小票友 (7)
        String route = "GET v1/featuredVideos";
        // The route's list-backed definition is rebuilt here, so that the finally block can put it
        // back in place of the fixed answer set below.
        JSONObject seed = JSON.parseObject("{\"$list\": \"videoFeeds\", \"$filter\": {\"id\": \"featuredVideoId!\"}, \"$page\": \"index\"}");
        JSONArray rows = new JSONArray();
        String[] names = {"星光歌迷", "小票友", "剧场常客"};
        // Rows are grouped by i / 3. For example, i = 7 gives 7 / 3 = 2, so the row is by userId
        // 8, 剧场常客, with followed 0. Only rows 0 to 2 are marked as followed.
        for (int i = 0; i < 9; i++) {   // three by a followed author, three of the user's own, three by one not followed
            // Each row is a copy made through its JSON text, so editing it leaves the server's
            // stored first row untouched.
            JSONObject row = JSON.parseObject(server.list("videoFeeds").getJSONObject(0).toJSONString());
            row.getJSONObject("content").put("content", "片段" + i);
            row.getJSONObject("content").getJSONObject("user").fluentPut("userId", new int[] {9, 7, 8}[i / 3])
                    .fluentPut("userName", names[i / 3]).put("followed", i < 3 ? 1 : 0);
            rows.add(row);
        }
        // A single page with hasMore false keeps the list to exactly these nine rows.
        server.put(route, new JSONObject().fluentPut("pageIndex", 1).fluentPut("pageSize", 20)
                .fluentPut("hasMore", false).fluentPut("data", rows));
        try {
            Activity screen = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://featured_video_list?id=1")));
            RecyclerView list = screen.findViewById(R.id.rv_ad_featured_item_list);
            assertTrue(Driver.waitFor(() -> Driver.visibleTexts(list).contains("片段0"), 8000));
            Driver.swipeTo(list, "片段8", 40);
            int checked = 0;
            // Only the rows attached after scrolling are checked, and that includes rows that
            // earlier showed other authors.
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (Driver.visibleTexts(row).contains("剧场常客")) {
                    TextView follow = row.findViewById(R.id.stv_ad_featured_video_detail_follow);
                    assertTrue(Driver.visibleTexts(row).contains("关注"));
                    assertEquals(1f, follow.getAlpha(), 0f);
                    checked++;
                }
            }
            // At least one unfollowed author's row must have been on screen, so the loop above did
            // not pass without checking anything.
            assertTrue(checked > 0);
        } finally {
            server.put(route, seed);
            AccountService.getInstance().logout();
        }
    }
}
