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

import com.miridor.android.R;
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
        assertTrue(server.received("GET v1/featuredVideos").stream().anyMatch(r -> "1".equals(r.query.get("id"))));

        RecyclerView list = screen.findViewById(R.id.rv_ad_featured_item_list);
        assertTrue(Driver.touch(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_video_player)));
        Intent video = Driver.nextStarted(3000);
        assertEquals("pgc_video_play", video.getData().getHost());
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
        for (int i = 0; i < 5 && !like.getGlobalVisibleRect(new Rect()); i++) {
            Driver.swipe(list);
        }
        // the server answers neither tap before both are made
        synchronized (server) {
            assertTrue(Driver.touch(like));
            assertTrue(Driver.touch(like));
        }
        assertTrue(Driver.waitFor(() -> server.received("POST v1/userLike").size() == 2, 8000));
        Driver.settle(1000);
        assertTrue(like.findViewById(R.id.btn_like).isSelected());
        assertEquals("4", ((TextView) like.findViewById(R.id.tv_like_count)).getText().toString());
    }
}
