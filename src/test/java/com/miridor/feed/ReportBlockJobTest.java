/*
 * Covers two moderation paths for a logged-in user. One opens a tweet's detail, taps the title
 * bar's right button and picks 举报, then checks that the web page opened is the offense report for
 * that post's type and id. The other opens user 8's home, blocks them through the btn_right dialog
 * and checks the POST v1/user/block body. It then waits on the count of GET v1/user/8 requests
 * before each reopening of the menu, so each step sees the refetched user. nextWeb skips other
 * started intents until the web one.
 */
package com.miridor.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.miridor.android.R;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.base.BaseActivity;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.StubServer;

/**
 * "举报" in another user's post menu opens the report page for that post; "加入黑名单" on their home page
 * blocks them, and then "取消黑名单" unblocks them.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportBlockJobTest {

    @After
    public void logout() {
        AccountService.getInstance().logout();
    }

    /**
     * Takes started intents one at a time, waiting up to 3000 ms for each, and passes over any
     * whose host is not web; it returns null once nothing more is started.
     */
    private static Intent nextWeb() {
        Intent next;
        while ((next = Driver.nextStarted(3000)) != null && !"web".equals(next.getData().getHost())) {
        }
        return next;
    }

    @Test
    public void reportFromThePostMenu() {
        Driver.logIn();
        Activity detail = Driver.start(new Intent(Intent.ACTION_VIEW,
                Uri.parse("soltebex://feed_detail?type=3&subjectId=9001")));
        // Matches on contains and not on equality, so the post text may be part of a longer
        // visible string.
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(detail.getWindow().getDecorView())
                .stream().anyMatch(t -> t.contains("现场气氛满分")), 8000));
        assertTrue(Driver.touch(((BaseActivity) detail).getTitlebar().mButtonRR));   // the ⋯ icon
        assertTrue(Driver.touch(Driver.shownDialog("举报").getWindow().getDecorView(), "举报"));

        // The report page arrives as a web intent whose url parameter carries the page address;
        // parsing that address lets its path and query be checked separately.
        Uri page = Uri.parse(nextWeb().getData().getQueryParameter("url"));
        assertTrue(page.getPath(), page.getPath().endsWith("discover/offenseReport.html"));
        assertEquals("3", page.getQueryParameter("type"));
        assertEquals("9001", page.getQueryParameter("subjectId"));
    }

    @Test
    public void blockFromTheUserHome() {
        StubServer server = StandIn.server();
        Driver.logIn();
        Activity home = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://user_home?userId=8")));
        View root = home.getWindow().getDecorView();
        // the user's own line: the timeline's rows show the name too, and may come first
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(root).contains("一年看五十场"), 8000));
        // Counts how often the user has been fetched before blocking, so the later waits can tell
        // a fresh refetch from the first load.
        int fetched = server.received("GET v1/user/8").size();
        assertTrue(Driver.touch(home.findViewById(R.id.btn_right)));
        assertTrue(Driver.touch(Driver.latestDialog().getWindow().getDecorView(), "加入黑名单"));

        assertTrue(Driver.waitFor(() -> !server.received("POST v1/user/block").isEmpty(), 8000));
        List<StubServer.Received> sent = server.received("POST v1/user/block");
        // The last block request is taken, since it is the one this tap sent.
        assertEquals(8, JSON.parseObject(sent.get(sent.size() - 1).body).getIntValue("userId"));

        // the refetched user is blocked: the ⋯ menu offers 取消黑名单, which unblocks them, and 加入黑名单 is back
        assertTrue(Driver.waitFor(() -> server.received("GET v1/user/8").size() > fetched, 8000));
        // Gives the page time to apply the refetched user before the menu is opened again.
        Driver.settle(300);
        assertTrue(Driver.touch(home.findViewById(R.id.btn_right)));
        assertTrue(Driver.touch(Driver.latestDialog().getWindow().getDecorView(), "取消黑名单"));
        // Waits for fetched + 1, the second refetch, which comes after unblocking.
        assertTrue(Driver.waitFor(() -> server.received("GET v1/user/8").size() > fetched + 1, 8000));
        Driver.settle(300);
        assertTrue(Driver.touch(home.findViewById(R.id.btn_right)));
        // Only checks that the reopened dialog offers 加入黑名单 again; nothing is touched.
        assertTrue(Driver.visibleTexts(Driver.latestDialog().getWindow().getDecorView()).contains("加入黑名单"));
    }
}
