package com.miridor.id;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miridor.android.R;
import com.miridor.lib.account.AccountService;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/**
 * F6: the ticket holders list (opened by class from the order confirmation's holder view): the saved holders
 * are listed, and deleting one after confirming removes it from the list.
 */
@RunWith(RobolectricTestRunner.class)
public class IdListJobTest {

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
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(root).contains("王五"), 8000));
        assertTrue(Driver.visibleTexts(root).contains("身份证  310101198803037890"));

        RecyclerView list = screen.findViewById(R.id.rvId);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if ("王五".contentEquals(((TextView) row.findViewById(R.id.tv_name)).getText())) {
                assertTrue(Driver.touch(row, "删除"));
            }
        }
        assertTrue(Driver.touch(Driver.latestDialog().getWindow().getDecorView(), "删除"));

        assertTrue(Driver.waitFor(() -> !server.received("DELETE v1/user/realNameInfo/302").isEmpty(), 8000));
        assertTrue(Driver.waitFor(() -> !Driver.visibleTexts(root).contains("王五"), 8000));
        assertTrue(Driver.visibleTexts(root).contains("李四"));
    }
}
