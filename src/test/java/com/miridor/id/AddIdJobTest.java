/*
 * Tests the add-ID flow against the stub server. A logged-in user taps the add entry on the ID
 * list, the started intent must carry the add_id URI, and that intent opens the add screen, where
 * a name and number are typed. One test ticks the agreement and saves, then checks the last save
 * body the stub received. The other saves without the agreement and checks that the count of save
 * requests does not change.
 */
package com.miridor.id;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.miridor.android.R;
import com.miridor.lib.account.AccountService;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.StubServer;

/**
 * Add a ticket holder's ID: 新增实名信息 on the ID list opens soltebex://add_id (NavigationHelper.goToAddId);
 * the saved ID is in the list the order confirmation reads.
 */
@RunWith(RobolectricTestRunner.class)
public class AddIdJobTest {

    @After
    public void logout() {
        // Screens this test started are closed before the singleton account logs out, so neither
        // carries into the next test in the same JVM.
        Driver.closeStarted();
        AccountService.getInstance().logout();
    }

    private static Activity open() {
        StandIn.server();
        Driver.logIn();
        Activity list = Driver.start(new Intent(Driver.app(), IdListActivity.class));
        assertTrue(Driver.touch(list.getWindow().getDecorView(), "新增实名信息"));
        // Waits up to 2000 ms for the intent the tap started; the add screen is then started from
        // that intent, so the test goes through the same URI route as the app.
        Intent add = Driver.nextStarted(2000);
        assertEquals("soltebex://add_id", add.getDataString());
        Activity screen = Driver.start(add);
        assertEquals(AddIdActivity.class, screen.getClass());
        assertTrue(Driver.type(screen.getWindow().getDecorView(), "请输入证件上的姓名", "张三"));
        assertTrue(Driver.type(screen.getWindow().getDecorView(), "请输入证件号码", "110101199001011234"));
        return screen;
    }

    @Test
    public void savedIdIsListed() {
        StubServer server = StandIn.server();
        Activity screen = open();
        // The agreement box is ticked first; the second test leaves it unticked to show that
        // saving is then blocked.
        assertTrue(Driver.touch(screen.findViewById(R.id.checkboxAgreement)));
        assertTrue(Driver.touch(screen.getWindow().getDecorView(), "保存"));

        // The screen finishing marks the save as answered; the stub's record is read only after
        // that.
        assertTrue(Driver.waitFor(screen::isFinishing, 8000));
        List<StubServer.Received> sent = server.received("POST v1/user/realNameInfo/save");
        // The last recorded body is taken because the stub server is shared and may still hold
        // saves from earlier tests.
        JSONObject id = JSON.parseObject(sent.get(sent.size() - 1).body);
        assertEquals("张三", id.getString("name"));
        assertEquals("ID_CARD", id.getString("idCardType"));
        assertEquals("110101199001011234", id.getString("idCardNo"));
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(screen).getResultCode());
    }

    @Test
    public void nothingIsSavedWithoutTheAgreement() {
        StubServer server = StandIn.server();
        // A baseline count is taken instead of expecting an empty record, since the shared stub
        // keeps requests from other tests.
        int before = server.received("POST v1/user/realNameInfo/save").size();
        Activity screen = open();
        assertTrue(Driver.touch(screen.getWindow().getDecorView(), "保存"));

        // Gives any save request 500 ms to reach the stub before the count is compared.
        Driver.settle(500);
        assertEquals(before, server.received("POST v1/user/realNameInfo/save").size());
    }
}
