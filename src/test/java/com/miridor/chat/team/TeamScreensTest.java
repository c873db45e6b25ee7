/*
 * Drives the NIM team screens against teams built before each test, checking each outcome through
 * the screen's result, TeamService queries or what the server from StandIn.server() received. The
 * tests pick a team for a result, remove a member, rebuild the team screen and open its tabs,
 * leave it while the server holds its answer, join a related group, and retry a feed page that
 * failed. Each test that builds TeamChatActivity takes it through pause, stop and destroy before
 * it ends.
 */
package com.miridor.chat.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.miridor.chat.nim.NimCache;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.StubServer;
import soltebex.nimuikit.api.model.session.SessionCustomization;

/** Group chat (NIM) screens in the build: pick a team to sync a transfer to, remove members as the owner, the team screen's tabs. */
@RunWith(RobolectricTestRunner.class)
public class TeamScreensTest {
    /**
     * Runs before each test, so every test starts from the same teams: u1, the account NimCache
     * holds, is in t1 with u2, while t9 holds u2 alone.
     */
    @Before
    public void setUp() {
        NIMClient.stubReset();
        NimCache.INSTANCE.setAccount("u1");
        NIMClient.stubPutUser("u1", "我自己", null);
        NIMClient.stubPutUser("u2", "小星", null);
        NIMClient.stubCreateTeam("t1", "星光群", null, "上海站的票友", "u1", "u2");
        NIMClient.stubCreateTeam("t9", "别人的群", null, "", "u2");
    }

    @Test
    public void pickingATeamToSyncToAnswersThatTeam() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SelectChatActivity.Companion.actionStart(caller);
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        SelectChatActivity screen = Robolectric.buildActivity(SelectChatActivity.class, intent).setup().get();
        // Runs the work the screen queued on the main looper during setup, so the list has been
        // filled before it is searched.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = screen.findViewById(com.miridor.android.R.id.recycler_view);
        // t9's only member is u2, so the current account u1 must not be offered it. find returns
        // null when no TextView in the list holds exactly that text.
        assertEquals(null, find(list, "别人的群"));
        assertTrue(Driver.touch(list, "星光群"));

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Team team = (Team) shadowOf(screen).getResultIntent().getSerializableExtra(SelectChatActivity.EXTRA_TEAM);
        assertEquals("t1", team.getId());
    }

    @Test
    public void theOwnerRemovesAPickedMemberAfterConfirming() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        RemoveMemberActivity.Companion.actionStart(caller, "t1");
        RemoveMemberActivity screen = Robolectric.buildActivity(RemoveMemberActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = screen.findViewById(com.miridor.android.R.id.recycler_view);
        assertTrue(Driver.touch(list, "小星"));
        // The button's label counts the picked members, so it reads 完成(1) once 小星 alone has been
        // picked.
        assertTrue(Driver.touch(screen.getWindow().getDecorView(), "完成(1)"));
        assertTrue(Driver.touch(Driver.shownDialog("确定要删除群成员?").getWindow().getDecorView(), "确认"));
        shadowOf(Looper.getMainLooper()).idle();

        List<String> members = new ArrayList<>();
        // members is checked right after setCallback with no wait, so the test relies on onSuccess
        // having run by then. The failure callbacks add nothing and leave the list empty, which
        // fails the check.
        NIMClient.getService(TeamService.class).queryMemberList("t1").setCallback(new RequestCallback<List<TeamMember>>() {
            @Override
            public void onSuccess(List<TeamMember> param) {
                for (TeamMember member : param) {
                    members.add(member.getAccount());
                }
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
        assertEquals(List.of("u1"), members);
        assertTrue(screen.isFinishing());
    }

    /** The screen turns (the team screen is made anew from its saved state): 动态 and 友群 still show the team's own. */
    @Test
    public void teamTabsStillShowAfterTheScreenTurns() {
        // recreate() destroys the built activity and makes a new one from its saved state, as a
        // rotation does. root is taken from that new instance.
        StubServer server = StandIn.server();
        ActivityController<TeamChatActivity> controller = Robolectric.buildActivity(TeamChatActivity.class, teamChat("t1")).setup();
        View root = controller.recreate().get().getWindow().getDecorView();
        assertTrue(Driver.touch(root, "动态"));
        Driver.settleDrawn(root, 1000);   // frames drawn: the pager finishes its scroll
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(root).contains("星光巡回演唱会 上海站"), 8000));
        assertTrue(Driver.touch(root, "友群"));
        Driver.settleDrawn(root, 1000);
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(root).contains("星光上海站换票群"), 8000));
        // allMatch passes on an empty list, so the two waits above are what prove the requests
        // were made. This check adds that every one of them, including any sent before the
        // recreate, carried tid t1.
        for (String asked : List.of("GET v1/chatGroup/feed", "GET v1/chatGroup/relatedGroups")) {
            assertTrue(server.received(asked).stream().allMatch(r -> "t1".equals(r.query.get("tid"))));
        }
        controller.pause().stop().destroy();
    }

    /** The user leaves the team screen before its feed has come: the late answer crashes nothing. */
    @Test
    public void leavingBeforeTheTeamFeedComesCrashesNothing() {
        StubServer server = StandIn.server();
        List<Throwable> crashes = new ArrayList<>();
        // Keeps the thread's earlier handler and collects any uncaught exception in its place, so
        // a crash in a late callback fails the test instead of ending the run. The finally block
        // puts the old handler back.
        Thread.UncaughtExceptionHandler before = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            int asked = server.received("GET v1/chatGroup/feed").size();
            synchronized (server) {   // the server answers only after the user has left
                ActivityController<TeamChatActivity> controller = Robolectric.buildActivity(TeamChatActivity.class, teamChat("t1")).setup();
                // The wait is for the request, not its answer, inside the lock, so the screen is
                // left and destroyed while its feed call is still open.
                assertTrue(Driver.waitFor(() -> server.received("GET v1/chatGroup/feed").size() > asked, 8000));
                controller.get().onBackPressed();
                controller.pause().stop().destroy();
            }
            // Once the lock is released the held answer can go out. Settling for a second lets it
            // arrive and its callbacks run before crashes is checked.
            Driver.settle(1000);
            assertEquals(List.of(), crashes);
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(before);
        }
    }

    /** A non-member taps 加入 on a related group's row in 友群: they join that group, and the row says 已加入. */
    @Test
    public void joiningARelatedGroupFromItsRow() {
        StandIn.server();
        // t2 holds u2 alone, so u1 starts as a non-member and the row offers 加入.
        NIMClient.stubCreateTeam("t2", "星光上海站换票群", null, "上海站的票友", "u2");
        ActivityController<TeamChatActivity> controller = Robolectric.buildActivity(TeamChatActivity.class, teamChat("t1")).setup();
        View root = controller.get().getWindow().getDecorView();
        assertTrue(Driver.touch(root, "友群"));
        Driver.settleDrawn(root, 1000);
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(root).contains("星光上海站换票群"), 8000));
        assertTrue(Driver.touch(root, "加入"));
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(root).contains("已加入"), 2000));
        List<Boolean> mine = new ArrayList<>();
        // As with the member query above, mine is read straight after setCallback. isMyTeam being
        // true for t2 shows the tap made u1 a member through TeamService, not only that the row's
        // text changed.
        NIMClient.getService(TeamService.class).queryTeam("t2").setCallback(new RequestCallback<Team>() {
            @Override
            public void onSuccess(Team param) {
                mine.add(param.isMyTeam());
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
        assertEquals(List.of(true), mine);
        controller.pause().stop().destroy();
    }

    /** The next page of a team's feed fails to come: the list's foot says so, and a tap on it brings the page. */
    @Test
    public void aFeedPageThatFailedComesOnATap() {
        StubServer server = StandIn.server();
        NIMClient.stubCreateTeam("t3", "换票群", null, "", "u1");
        ActivityController<TeamChatActivity> controller = Robolectric.buildActivity(TeamChatActivity.class, teamChat("t3")).setup();
        View root = controller.get().getWindow().getDecorView();
        assertTrue(Driver.touch(root, "动态"));
        Driver.settleDrawn(root, 1000);
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(root).contains("换票 1"), 8000));
        View list = null;
        for (Fragment page : controller.get().getSupportFragmentManager().getFragments()) {
            if (page instanceof TeamFeedFragment) {
                list = page.requireView().findViewById(com.miridor.android.R.id.recycler_view);
            }
        }
        // The route description that is put back for the feed after the error, both for the retry
        // and in finally.
        Object feed = JSON.parseObject("{\"$list\": \"teamFeeds\", \"$filter\": {\"tid\": \"tid\"}, \"$page\": \"index\"}");
        // From here on every feed request answers with an error, so reaching the end of the loaded
        // rows makes the next page's load fail.
        server.put("GET v1/chatGroup/feed", JSON.parseObject("{\"$error\": \"网络不给力\"}"));
        try {
            Driver.swipeTo(list, "换票 20", 40);
            View feedList = list;
            assertTrue(Driver.waitFor(() -> Driver.visibleTexts(feedList).contains("加载失败，请点我重试"), 8000));
            server.put("GET v1/chatGroup/feed", feed);
            assertTrue(Driver.touch(list, "加载失败，请点我重试"));
            assertTrue(Driver.waitFor(() -> {
                Driver.swipe(feedList);   // the new row comes in under the list's foot
                return Driver.visibleTexts(feedList).contains("换票 21");
            }, 8000));
        } finally {
            // Runs even when an assertion fails, so the error route never stays for later tests.
            server.put("GET v1/chatGroup/feed", feed);
            controller.pause().stop().destroy();
        }
    }

    private static Intent teamChat(String tid) {
        return new Intent(Driver.app(), TeamChatActivity.class).putExtra("account", tid)
                .putExtra("customization", new SessionCustomization());
    }

    /**
     * Depth-first search for a TextView whose whole text equals text. Returns the first match in
     * child order, or null when there is none.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
