package com.miridor.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.miridor.android.R;
import com.miridor.lib.account.AccountService;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The hot page of the discovery tab shows the hot tags of v2/config above its feed; a touched tag shows the
 * posts under it.
 */
@RunWith(RobolectricTestRunner.class)
public class HotTagsJobTest {

    @After
    public void logout() {
        AccountService.getInstance().logout();
    }

    /**
     * The discovery tab's hot page, shown after the home tab has loaded, dragged till its first post shows: the
     * topic carousel and the featured cards over it scroll away.
     */
    private static Activity hotPage() {
        Activity main = Driver.startHome();
        assertTrue(Driver.shows(main, "话剧歌剧"));   // the home tab has loaded: its loading spinner took touches till then
        assertTrue(Driver.touch(main.findViewById(R.id.alphaIndicator), "发现"));
        assertTrue(Driver.shows(main, "演出精选"));
        Driver.closeDailyTasks();
        View root = main.getWindow().getDecorView();
        assertTrue(Driver.visibleTexts(root).toString(), scrollTo(main, R.id.rv_fragment_discovery_hot_list, "昨晚的演唱会太好听了"));
        return main;
    }

    /** Drags the list until a text that holds the given one shows; true when it does. */
    private static boolean scrollTo(Activity main, int list, String text) {
        View root = main.getWindow().getDecorView();
        for (int i = 0; i < 40 && Driver.visibleTexts(root).stream().noneMatch(t -> t.contains(text)); i++) {
            Driver.swipe(main.findViewById(list));
        }
        return Driver.visibleTexts(root).stream().anyMatch(t -> t.contains(text));
    }

    @Test
    public void hotTagsShowAndATouchedTagShowsItsPosts() {
        Activity main = hotPage();
        View root = main.getWindow().getDecorView();
        while (Driver.nextStarted(0) != null) {
            // what the start itself asked for
        }
        assertTrue(Driver.touch(root, "昨晚的演唱会太好听了，现场气氛满分"));
        Intent post = Driver.nextStarted(2000);
        assertNotNull("the hot post opens", post);
        assertEquals("feed_detail", post.getData().getHost());
        assertTrue(Driver.visibleTexts(root).toString(), Driver.visibleTexts(root).containsAll(java.util.Arrays.asList("全部", "现场", "话剧")));

        Driver.settle(2000);   // the pager has slid to the hot page
        assertTrue(Driver.touch(root, "话剧"));
        assertTrue(Driver.waitFor(() -> StandIn.server().received("GET v4/feed/hot").stream()
                .anyMatch(r -> "2".equals(r.query.get("tagId"))), 8000));
        // the posts of the tag replace the hot ones (the list goes back to its top, the header with it)
        assertTrue(Driver.waitFor(() -> !Driver.visibleTexts(root).contains("昨晚的演唱会太好听了，现场气氛满分"), 8000));
        assertTrue(Driver.visibleTexts(root).toString(), Driver.shows(main, "话剧《雷雨》二刷"));
    }

    @Test
    public void topicAndVideoRowsShowTheirNames() {
        Activity main = hotPage();
        View root = main.getWindow().getDecorView();
        assertTrue(Driver.visibleTexts(root).toString(), scrollTo(main, R.id.rv_fragment_discovery_hot_list, "#看过最难忘的演出#"));
        assertTrue(Driver.visibleTexts(root).toString(), scrollTo(main, R.id.rv_fragment_discovery_hot_list, "彩排现场视频"));
        assertTrue(Driver.visibleTexts(root).toString(), scrollTo(main, R.id.rv_fragment_discovery_hot_list, "好物视频推荐"));
    }

    @Test
    public void hotTopicsRowShowsItsTopicsAndOpensOne() {
        Activity main = hotPage();
        View root = main.getWindow().getDecorView();
        assertTrue(Driver.visibleTexts(root).toString(), scrollTo(main, R.id.rv_fragment_discovery_hot_list, "#音乐剧#"));
        Driver.swipe(main.findViewById(R.id.rv_fragment_discovery_hot_list));   // the whole row in sight
        while (Driver.nextStarted(0) != null) {
            // what the start itself asked for
        }
        assertTrue(Driver.touch(root, "#音乐剧#"));
        Intent topic = Driver.nextStarted(2000);
        assertNotNull("the topic opens", topic);
        assertEquals("topic_detail", topic.getData().getHost());
    }

    @Test
    public void recommendedUsersAndJoinedCommunitiesShow() {
        Driver.logIn();
        Activity group = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://group_detail?id=62")));
        assertTrue(Driver.shows(group, "雷雨剧迷会"));   // the page's answer laid out before the button is touched
        assertTrue(Driver.touch(group.findViewById(R.id.btn_subscribe), "关注"));
        assertTrue(Driver.waitFor(() -> !StandIn.server().received("POST v1/group/subscribe/62").isEmpty(), 8000));
        Activity main = hotPage();
        View root = main.getWindow().getDecorView();
        assertTrue(Driver.visibleTexts(root).toString(), scrollTo(main, R.id.rv_fragment_discovery_hot_list, "音乐剧达人"));

        assertTrue(Driver.touch(root, "关注"));
        Driver.settleDrawn(root, 1000);   // frames are drawn meanwhile: the pager finishes its smooth scroll
        assertTrue(Driver.shows(main, "关注的人发布了新动态"));
        assertTrue(Driver.visibleTexts(root).toString(), scrollTo(main, R.id.rv_fragment_discovery_follow_list, "音乐剧达人"));
        // 我加入的圈子 holds the community joined, and not the other one
        assertTrue(Driver.visibleTexts(root).toString(), scrollTo(main, R.id.rv_fragment_discovery_follow_list, "雷雨剧迷会"));
        assertFalse(Driver.visibleTexts(root).contains("星光歌迷圈"));
        while (Driver.nextStarted(0) != null) {
            // what the pages asked for on their way up
        }
        assertTrue(Driver.touch(root, "我加入的圈子"));
        Intent mine = Driver.nextStarted(2000);
        assertNotNull("我加入的圈子 opens the joined communities", mine);
        assertEquals("group_mine", mine.getData().getHost());
        CommunityDetailJobTest.leave(62);
    }
}
