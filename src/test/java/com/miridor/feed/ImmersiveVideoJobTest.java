/*
 * Drives the home tab to a waterfall video and checks the immersive player's share action and its
 * comment flow. openWaterfallVideo is the shared entry point: it grants storage permissions,
 * scrolls the home feed to the video card, taps it and waits for 分享, so each test begins on a
 * loaded player. The reply test reuses FeedDetailJobTest's rowShowing and sendReply helpers
 * against the player's decor view. Logging out after each test keeps a login from one test out of
 * the next.
 */
package com.miridor.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.miridor.android.R;
import com.miridor.lib.account.AccountService;
import com.miridor.share.layout.ShareBottomActivity;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/**
 * A video card of the home tab's waterfall opens the immersive player; its 分享 opens the share sheet, and a
 * reply written in its comments is posted.
 */
@RunWith(RobolectricTestRunner.class)
public class ImmersiveVideoJobTest {

    /**
     * Runs after every test, including one that never logs in, so account state set by
     * Driver.logIn does not carry into the next test.
     */
    @After
    public void logout() {
        AccountService.getInstance().logout();
    }

    @Test
    public void aWaterfallVideoPlaysImmersiveAndShares() {
        StandIn.server();
        View root = openWaterfallVideo();

        assertTrue(Driver.touch(root, "分享"));
        // Driver.follow waits up to 5000 ms for the next activity; its class shows that 分享 opened
        // the share sheet as its own activity.
        assertEquals(ShareBottomActivity.class, Driver.follow(5000).getClass());
    }

    /**
     * The video's comments list its replies (a reply's avatar opens its author); 写回复 there opens the
     * input over the player and the typed reply is posted.
     */
    @Test
    public void aReplyIsWrittenInTheVideosComments() {
        StubServer server = StandIn.server();
        Driver.logIn();
        View root = openWaterfallVideo();

        assertTrue(Driver.touch(root.findViewById(R.id.rl_feed_comment)));
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(root).contains("彩排拍得真清楚"), 8000));
        // The list is looked up inside reply_popup, the comments panel that rl_feed_comment
        // opened, and not in the whole window.
        RecyclerView replies = root.findViewById(R.id.reply_popup).findViewById(R.id.rv_reply_list);
        assertTrue(Driver.touch(FeedDetailJobTest.rowShowing(replies, "彩排拍得真清楚").findViewById(R.id.iv_avatar)));
        assertEquals("soltebex://user_home?userId=7", Driver.nextStarted(2000).getDataString());
        assertTrue(Driver.touch(root.findViewById(R.id.reply_popup).findViewById(R.id.tv_reply_create)));
        Driver.settle(300);
        // sendReply looks for R.id.main under the decor view it is given, so the reply input has
        // to be placed in the player's main container.
        FeedDetailJobTest.sendReply(server, root, "彩排也好看");
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(root).contains("彩排也好看"), 8000));
    }

    private static View openWaterfallVideo() {
        // The permissions are granted on the application shadow before the home activity starts,
        // so any check made while starting already sees them.
        shadowOf(Driver.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity main = Driver.startHome();
        View home = main.getWindow().getDecorView();
        assertTrue(Driver.shows(main, "话剧歌剧"));
        Driver.swipeHomeTo(main, "后台花絮：彩排现场", 30);
        assertTrue(Driver.touch(home, "后台花絮：彩排现场"));
        Activity video = Driver.follow(3000);
        assertEquals(ImmersiveVideoActivity.class, video.getClass());
        View root = video.getWindow().getDecorView();
        // Waiting for 分享 means the player's overlay is laid out before any caller touches it.
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(root).contains("分享"), 8000));
        return root;
    }
}
