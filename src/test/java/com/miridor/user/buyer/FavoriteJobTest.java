/*
 * Checks the list of followed shows. One test logs in, opens FavoriteActivity, waits for a title
 * ending in 雷雨, and checks that the first GET v1/activity/favorite/my asked with status=1. The
 * other test touches 想看 on the show page that ShowDetailJobTest opens, waits for the POST
 * favoriting show 101, and expects the list to hold that show but not 夏夜民谣. It then removes the
 * favorite through ActivityService, so the shared server's list is back for later tests.
 */
package com.miridor.user.buyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.miridor.business.activity.ShowDetailJobTest;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.ActivityService;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.StubServer;

/**
 * 我关注的演出 lists the shows on sale that the user follows.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoriteJobTest {

    /**
     * Logs out after each test, since both tests log in.
     */
    @After
    public void logout() {
        AccountService.getInstance().logout();
    }

    @Test
    public void listsTheFollowedShowsOnSale() {
        StubServer server = StandIn.server();
        Driver.logIn();
        Activity screen = Driver.start(new Intent(Driver.app(), FavoriteActivity.class));
        View root = screen.getWindow().getDecorView();
        // Matched by suffix, so text placed before the show's name in the same view still matches.
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(root).stream().anyMatch(t -> t.endsWith("雷雨")), 8000));
        List<StubServer.Received> sent = server.received("GET v1/activity/favorite/my");
        // get(0) is the first recorded list request, and its query must carry status 1.
        assertEquals("1", sent.get(0).query.get("status"));
    }

    /** 想看 on a show's page: the 想看 list holds that show, and not another one. */
    @Test
    public void wannaSeeOnAShowListsThatShowAlone() throws Exception {
        StubServer server = StandIn.server();
        Driver.logIn();
        Activity show = ShowDetailJobTest.showDetail();
        assertTrue(Driver.touch(show.getWindow().getDecorView(), "想看"));
        // The list is opened only after the favorite has reached the server, so it loads with show
        // 101 included.
        assertTrue(Driver.waitFor(() -> !server.received("POST v1/activity/favorite/101").isEmpty(), 8000));

        Activity screen = Driver.start(new Intent(Driver.app(), FavoriteActivity.class));
        View root = screen.getWindow().getDecorView();
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(root).stream().anyMatch(t -> t.endsWith("星光巡回演唱会")), 8000));
        // The whole visible text is the failure message, so a failure shows what the list did
        // hold.
        assertFalse(Driver.visibleTexts(root).toString(), Driver.visibleTexts(root).stream().anyMatch(t -> t.endsWith("夏夜民谣")));
        // Removes the favorite for 101 with the argument 2, leaving the seeded list as it was.
        OkHttpUtil.createService(ActivityService.class).removeFavorited("101", 2).execute();   // the seed's 想看 as it was
    }
}
