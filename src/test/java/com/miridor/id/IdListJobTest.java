/*
 * Tests the ticket holders list against the stub server. After log-in, the list must show the
 * seeded holders. Touching the delete control on one row and confirming in the dialog must send a
 * DELETE for that holder and drop only that row. A second test makes the stub fail the list's
 * search and checks that the pull-to-refresh header stops. It then puts the seed's answer back.
 */
package com.miridor.id;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.miridor.android.R;
import com.miridor.lib.account.AccountService;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/**
 * The ticket holders list (opened by class from the order confirmation's holder view): the saved holders
 * are listed, and deleting one after confirming removes it from the list.
 */
@RunWith(RobolectricTestRunner.class)
public class IdListJobTest {

    /**
     * One key is used both to make the search fail and to restore its seed answer.
     */
    private static final String SEARCH = "POST v1/user/realNameInfo/search";

    @After
    public void logout() {
        AccountService.getInstance().logout();
    }

    @Test
    public void holdersAreListedAndOneIsDeleted() {
        StubServer server = StandIn.server();
        Driver.logIn();
        Activity screen = Driver.start(new Intent(Driver.app(), IdListActivity.class));
        View root = screen.getWindow().getDecorView();
        // The list loads asynchronously, so the test waits up to 8 s for the row before it reads
        // other texts.
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(root).contains("王五"), 8000));
        assertTrue(Driver.visibleTexts(root).contains("身份证  310101198803037890"));

        RecyclerView list = screen.findViewById(R.id.rvId);
        // Walks the rows currently laid out and touches delete only on the row whose name matches;
        // the other rows are left alone.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if ("王五".contentEquals(((TextView) row.findViewById(R.id.tv_name)).getText())) {
                assertTrue(Driver.touch(row, "删除"));
            }
        }
        // Deleting asks for confirmation; the dialog's own delete button must be touched before
        // any request goes out.
        assertTrue(Driver.touch(Driver.latestDialog().getWindow().getDecorView(), "删除"));

        // The request is checked first and the row's removal second, since the list changes only
        // after the server answers.
        assertTrue(Driver.waitFor(() -> !server.received("DELETE v1/user/realNameInfo/302").isEmpty(), 8000));
        assertTrue(Driver.waitFor(() -> !Driver.visibleTexts(root).contains("王五"), 8000));
        assertTrue(Driver.visibleTexts(root).contains("李四"));
    }

    /** The list's request fails: the pull-to-refresh header stops (it kept spinning and took no further pull). */
    @Test
    public void failedLoadEndsTheRefresh() {
        StubServer server = StandIn.server();
        // The stub answers the search with an error object in place of the list.
        server.put(SEARCH, JSON.parseObject("{\"$error\": \"服务繁忙\"}"));
        // Baseline count, so the wait below needs a new search from this screen and not one left
        // by an earlier test.
        int asked = server.received(SEARCH).size();
        try {
            Driver.logIn();
            Activity screen = Driver.start(new Intent(Driver.app(), IdListActivity.class));
            assertTrue(Driver.waitFor(() -> server.received(SEARCH).size() > asked, 8000));
            PtrFrameLayout refresh = screen.findViewById(R.id.layRefresh);
            // Once the failed request has been made, the header must leave its refreshing state
            // within 5 s.
            assertTrue(Driver.waitFor(() -> !refresh.isRefreshing(), 5000));
        } finally {
            // Restored in finally, so later tests on the shared stub get the list even when an
            // assertion above failed.
            server.put(SEARCH, JSON.parseObject("{\"$list\": \"realNameInfos\", \"$page\": \"index\"}"));
        }
    }
}
