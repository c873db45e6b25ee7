/*
 * Checks another user's home page and one's own. openUserHome logs in, opens user 8 and waits for
 * the bio 一年看五十场, and the first three tests build on it. The follow test touches the follow view,
 * waits for 已关注, checks followingId 8 in the last POST v1/user/follow, then unfollows so later
 * tests meet user 8 unfollowed. scrollTo drags the list at most twelve times to reach post and
 * article texts. The avatar test opens user 7's page, grants storage write permission, saves the
 * avatar and expects a toast starting with 已保存在.
 */
package com.miridor.user.buyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.miridor.android.R;
import com.miridor.lib.account.AccountService;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.StubServer;

/**
 * Another user's home page from soltebex://user_home?userId= shows their name and bio; 关注 follows them.
 */
@RunWith(RobolectricTestRunner.class)
public class UserHomeJobTest {

    /**
     * Logs out after each test, since every test here logs in.
     */
    @After
    public void logout() {
        AccountService.getInstance().logout();
    }

    /** User 8's home page, logged in, once it shows the user's bio. */
    private static Activity openUserHome() {
        StandIn.server();
        Driver.logIn();
        Activity screen = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://user_home?userId=8")));
        // Callers receive the screen only once the bio shows, so they start from a loaded page.
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(screen.getWindow().getDecorView()).contains("一年看五十场"), 8000));
        return screen;
    }

    @Test
    public void showsTheUserAndFollows() {
        StubServer server = StandIn.server();
        Activity screen = openUserHome();
        View root = screen.getWindow().getDecorView();
        List<String> seen = Driver.visibleTexts(root);
        // The texts are read once, before the follow, and 剧场常客 must be among them.
        assertTrue(seen.toString(), seen.contains("剧场常客"));

        assertTrue(Driver.touch(screen.findViewById(R.id.lay_follow_status)));
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(root).contains("已关注"), 8000));
        List<StubServer.Received> sent = server.received("POST v1/user/follow");
        // The last follow request is read, since earlier ones may also be recorded.
        assertEquals(8, JSON.parseObject(sent.get(sent.size() - 1).body).getIntValue("followingId"));
        // After the follow, a text of exactly 10 is expected. The message reuses the list taken
        // before the follow.
        assertTrue(seen.toString(), Driver.visibleTexts(root).contains("10"));
        // the stand-in keeps the follow: taken back (past the reminder a first follow shows), so a later test meets 8 unfollowed
        Driver.closeDialogIfShown("关闭");
        // Touching the same view again unfollows. contains matches whole texts, so 已关注 does not
        // satisfy the wait for 关注.
        assertTrue(Driver.touch(screen.findViewById(R.id.lay_follow_status)));
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(root).contains("关注"), 8000));
    }

    /** The user's home page, dragged until a text that holds the given one shows; true when it does. */
    private static boolean scrollTo(Activity screen, String text) {
        View root = screen.getWindow().getDecorView();
        // Stops as soon as a matching text shows. After twelve drags it gives up and the final
        // check returns false.
        for (int i = 0; i < 12 && Driver.visibleTexts(root).stream().noneMatch(t -> t.contains(text)); i++) {
            Driver.swipe(screen.findViewById(R.id.recycler_view));
        }
        // Matching by contains lets a longer text that holds the given one count.
        return Driver.visibleTexts(root).stream().anyMatch(t -> t.contains(text));
    }

    @Test
    public void postsThatCarryAShowShowTheirTextAndTheShow() {
        Activity screen = openUserHome();
        View root = screen.getWindow().getDecorView();
        assertTrue(Driver.visibleTexts(root).toString(), scrollTo(screen, "星光演唱会的舞美太震撼了"));
        assertTrue(Driver.visibleTexts(root).toString(), scrollTo(screen, "梅赛德斯中心"));
        // Each call drags on from where the previous one stopped, so these texts are expected in
        // this order down the page.
        assertTrue(Driver.visibleTexts(root).toString(), scrollTo(screen, "合计:￥760"));
        assertTrue(Driver.visibleTexts(root).toString(), scrollTo(screen, "票档:380元"));
    }

    @Test
    public void anArticleShowsItsTimeAndCounts() {
        Activity screen = openUserHome();
        View root = screen.getWindow().getDecorView();
        assertTrue(Driver.visibleTexts(root).toString(), scrollTo(screen, "第一次看话剧该注意什么"));
        List<String> seen = Driver.visibleTexts(root);
        // Both texts are checked on the screen where the scroll stopped at the article.
        assertTrue(seen.toString(), seen.contains("精选") && seen.contains("6"));
    }

    /** One's own avatar, tapped on one's home page, opens the avatar page; 保存头像 saves the picture. */
    @Test
    public void savesTheOwnAvatar() {
        StandIn.server();
        Driver.logIn();
        // Granted up front, so saving does not stop at a permission request.
        shadowOf(Driver.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity home = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://user_home?userId=7")));
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(home.getWindow().getDecorView()).contains("爱看演出"), 8000));
        assertTrue(Driver.touch(home.findViewById(R.id.iv_avatar)));
        Activity avatar = Driver.follow(8000);
        assertTrue(Driver.touch(avatar.getWindow().getDecorView(), "保存头像"));
        // String.valueOf turns a missing toast into the text null, so startsWith never throws
        // while waiting.
        assertTrue(Driver.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("已保存在"), 8000));
    }
}
