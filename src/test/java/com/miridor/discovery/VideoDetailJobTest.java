package com.miridor.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.miridor.android.R;
import com.miridor.feed.FeedDetailJobTest;
import com.miridor.lib.account.AccountService;
import com.miridor.share.event.ShareEvent;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/**
 * A video from soltebex://pgc_video_play shows its text and its author from the backend, plays (its play
 * logged once), pauses and resumes by the controller, and offers a replay at its end; a reply written under it is
 * posted.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailJobTest {

    @After
    public void logout() {
        AccountService.getInstance().logout();
    }

    @Test
    public void videoShowsItsPostAndPlaysToItsEnd() {
        StubServer server = StandIn.server();
        Activity video = Driver.start(new Intent(Intent.ACTION_VIEW,
                Uri.parse("soltebex://pgc_video_play?id=9201&type=3")));
        View root = video.getWindow().getDecorView();

        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(root)
                .containsAll(java.util.Arrays.asList("后台花絮：彩排现场", "小票友")), 8000));
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(root).contains("暂停"), 8000));
        assertTrue(Driver.waitFor(() -> !server.received("POST v1/videoPlay/log").isEmpty(), 8000));
        List<StubServer.Received> logs = server.received("POST v1/videoPlay/log");
        assertEquals(9201, JSON.parseObject(logs.get(logs.size() - 1).body).getIntValue("subjectId"));

        assertTrue(Driver.touch(root, "暂停"));
        assertTrue(Driver.visibleTexts(root).contains("播放"));
        Driver.settle(1000);   // a second tap, not a double tap
        assertTrue(Driver.touch(root, "播放"));
        assertTrue(Driver.visibleTexts(root).contains("暂停"));
        assertFalse(Driver.visibleTexts(root).contains("重播"));

        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(root).contains("重播"), 60000));
        assertTrue(Driver.touch(root, "重播"));
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(root).contains("暂停"), 8000));
    }

    /** 全屏 turns the video to landscape; back then turns it to portrait again and keeps the page, and 全屏 again turns it. */
    @Test
    public void backFromFullScreenReturnsToThePage() {
        StandIn.server();
        Activity video = Driver.start(new Intent(Intent.ACTION_VIEW,
                Uri.parse("soltebex://pgc_video_play?id=9201&type=3")));
        View root = video.getWindow().getDecorView();
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(root).contains("全屏"), 8000));

        assertTrue(Driver.touch(root, "全屏"));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, video.getRequestedOrientation());
        video.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, video.getRequestedOrientation());
        assertFalse(video.isFinishing());
        Driver.settle(500);
        assertTrue(Driver.touch(root, "全屏"));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, video.getRequestedOrientation());
    }

    /** The simple player (soltebex://video_play) plays a video whose URL path has more than one segment. */
    @Test
    public void theSimplePlayerPlaysTheVideoOfItsUrl() {
        StubServer server = StandIn.server();
        Activity player = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://video_play"))
                .putExtra("url", server.url() + "media/rehearsal.mp4"));
        PLVideoTextureView video = player.findViewById(R.id.video_view);

        assertTrue(Driver.waitFor(video::isPlaying, 8000));
    }

    /** 写回复 under the video opens the input over the page; the typed reply is posted and listed. */
    @Test
    public void aReplyIsWrittenUnderTheVideo() {
        StubServer server = StandIn.server();
        Driver.logIn();
        Activity video = Driver.start(new Intent(Intent.ACTION_VIEW,
                Uri.parse("soltebex://pgc_video_play?id=9201&type=3")));
        View root = video.getWindow().getDecorView();
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(root).contains("小票友"), 8000));

        assertTrue(Driver.touch(video.findViewById(R.id.layout_reply_create).findViewById(R.id.tv_reply_create)));
        Driver.settle(300);
        FeedDetailJobTest.sendReply(server, root, "彩排也好看");
    }

    /** A reply delete the server rejects says so and keeps the reply listed. */
    @Test
    public void aRejectedReplyDeleteKeepsTheReply() {
        StubServer server = StandIn.server();
        server.put("DELETE v1/userReply/{id}", JSON.parseObject("{\"$error\": \"删除失败\"}"));
        Driver.logIn();
        Activity video = Driver.start(new Intent(Intent.ACTION_VIEW,
                Uri.parse("soltebex://pgc_video_play?id=9201&type=3")));
        View root = video.getWindow().getDecorView();
        RecyclerView list = video.findViewById(R.id.rv_video_detail_main);
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(root).contains("小票友"), 8000));
        Driver.swipeTo(list, "彩排拍得真清楚", 5);

        longPress(FeedDetailJobTest.rowShowing(list, "彩排拍得真清楚"));
        PopupWindow menu = shadowOf(Driver.app()).getLatestPopupWindow();
        assertTrue(Driver.touch(menu.getContentView(), "删除"));
        assertTrue(Driver.waitFor(() -> !server.received("DELETE v1/userReply/2").isEmpty(), 8000));
        Driver.settle(500);
        assertEquals("删除失败请重试", ShadowToast.getTextOfLatestToast());
        assertTrue(Driver.visibleTexts(list).contains("彩排拍得真清楚"));
    }

    /** After a reply is sent the list reloads from its first page, and scrolling down still loads the next one. */
    @Test
    public void moreRepliesLoadAfterAReplyIsSent() throws IOException {
        StubServer server = StandIn.server();
        for (int i = 1; i <= 10; i++) {   // ten replies by another user fill the first page
            HttpURLConnection post = (HttpURLConnection) new URL(server.url() + "v1/userReply").openConnection();
            post.setRequestMethod("POST");
            post.setDoOutput(true);
            post.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = post.getOutputStream()) {
                out.write(("{\"type\": 3, \"subjectId\": 9212, \"user\": {\"userId\": 8, \"userName\": \"剧场常客\"},"
                        + " \"content\": \"第" + i + "条\", \"addTime\": 1797000300000}").getBytes(StandardCharsets.UTF_8));
            }
            assertEquals(200, post.getResponseCode());
            post.disconnect();
        }
        Driver.logIn();
        Activity video = Driver.start(new Intent(Intent.ACTION_VIEW,
                Uri.parse("soltebex://pgc_video_play?id=9212&type=3")));
        View root = video.getWindow().getDecorView();
        RecyclerView list = video.findViewById(R.id.rv_video_detail_main);
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(root).contains("话剧排练：第二幕走位"), 8000));
        int loads = server.received("GET v1/userReply").size();

        assertTrue(Driver.touch(video.findViewById(R.id.layout_reply_create).findViewById(R.id.tv_reply_create)));
        Driver.settle(300);
        FeedDetailJobTest.sendReply(server, root, "第二幕也要看");   // the newest first: 第1条 moves to the second page
        assertTrue(Driver.waitFor(() -> server.received("GET v1/userReply").size() >= loads + 2, 8000));
        Driver.settle(500);
        assertTrue(Driver.waitFor(() -> {
            Driver.swipe(list);
            return Driver.visibleTexts(list).contains("第1条");
        }, 20000));
    }

    /** A share reported while the video's detail has not loaded is not counted on it, and its handler throws nothing. */
    @Test
    public void aShareBeforeTheDetailLoadsIsLeftAlone() {
        StubServer server = StandIn.server();
        Thrown thrown = new Thrown();
        EventBus.getDefault().register(thrown);
        try {
            Activity video = Driver.start(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("soltebex://pgc_video_play?id=9299&type=3")));   // no such video: the detail fails
            assertTrue(Driver.waitFor(() -> server.received("GET v1/video").stream()
                    .anyMatch(r -> "9299".equals(r.query.get("subjectId"))), 8000));
            Driver.settle(500);

            EventBus.getDefault().postSticky(new ShareEvent(1, true));   // as the share screen reports a share
            Driver.settle(300);
            assertTrue(thrown.by(video).toString(), thrown.by(video).isEmpty());
        } finally {
            EventBus.getDefault().unregister(thrown);
            EventBus.getDefault().removeStickyEvent(ShareEvent.class);
        }
    }

    /** What the event bus reports when a subscriber throws. */
    public static class Thrown {
        private final List<SubscriberExceptionEvent> events = new ArrayList<>();

        @Subscribe
        public void on(SubscriberExceptionEvent event) {
            events.add(event);
        }

        List<Throwable> by(Object subscriber) {
            List<Throwable> out = new ArrayList<>();
            for (SubscriberExceptionEvent event : events) {
                if (event.causingSubscriber == subscriber) {
                    out.add(event.throwable);
                }
            }
            return out;
        }
    }

    /** A finger held on the view's centre past the long-press time, through its window. */
    private static void longPress(View view) {
        android.graphics.Rect shown = new android.graphics.Rect();
        assertTrue(view.getGlobalVisibleRect(shown));
        View window = view.getRootView();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, shown.exactCenterX(), shown.exactCenterY(), 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + ViewConfiguration.getTapTimeout() + 100));
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, shown.exactCenterX(), shown.exactCenterY(), 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
