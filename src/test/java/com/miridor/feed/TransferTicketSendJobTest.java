/*
 * Fills in the ticket transfer form for show 101 against the stub server and checks what is sent.
 * field reads a row's et_content, pickFirst confirms a picker popup with 完成, taking its first
 * entry, and release taps the title bar's icon. The first test picks a session and a tier, types
 * count, total price and description, then checks the POST v2/transform body and that the answered
 * post's detail opens and shows it. The others check that no post goes out without a session, and
 * that a session with no tiers gives a toast and an empty tier field. The last one swaps the
 * stub's events answer and resets it in finally.
 */
package com.miridor.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.miridor.android.R;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.base.BaseActivity;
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
 * On soltebex://transfer_create the user picks a session and a price tier of the show, gives count and
 * price, and the post goes to POST v2/transform; the new post's detail opens and shows it. Without a session
 * nothing is sent (and no tier can be picked).
 */
@RunWith(RobolectricTestRunner.class)
public class TransferTicketSendJobTest {

    @After
    public void logout() {
        AccountService.getInstance().logout();
    }

    /**
     * Every form row uses the same et_content id, so the row's container id decides which field is
     * returned.
     */
    private static EditText field(Activity screen, int row) {
        return screen.findViewById(row).findViewById(R.id.et_content);
    }

    /** A finger touches the picker field, then 完成 of the picker that comes up (its first row). */
    private static void pickFirst(Activity screen, int row) {
        assertTrue(Driver.touch(field(screen, row)));
        Driver.settle(200);
        // The latest popup must be the picker this touch opened; if none came up, the assertion
        // fails with the row's id.
        PopupWindow picker = shadowOf(Driver.app()).getLatestPopupWindow();
        assertTrue("picker of " + row, picker != null && Driver.touch(picker.getContentView(), "完成"));
    }

    /** A finger touches the release icon, the title bar's right button (it shows no word). */
    private static boolean release(Activity screen) {
        // Touches the button's image child mIv and not the button itself.
        return Driver.touch(((BaseActivity) screen).getTitlebar().mButtonRR.mIv);
    }

    @Test
    public void transferPostIsSentAndOpened() {
        StubServer server = StandIn.server();
        Driver.logIn();
        Activity screen = Driver.start(new Intent(Intent.ACTION_VIEW,
                Uri.parse("soltebex://transfer_create?activityId=101&activityName=星光巡回演唱会&activityPoster=")));
        // Waits for the show's sessions to be fetched, then settles so the answer reaches the
        // pickers before anything is picked.
        assertTrue(Driver.waitFor(() -> !server.received("GET v1/activities/101/events").isEmpty(), 8000));
        Driver.settle(300);
        assertEquals("星光巡回演唱会", field(screen, R.id.lay_ticket_name).getText().toString());

        pickFirst(screen, R.id.lay_ticket_event);
        // This is the first session in the stub's answer for show 101; its id comes back as
        // activityEventId 1001 below.
        assertEquals("2027.03.01 周一 19:30", field(screen, R.id.lay_ticket_event).getText().toString());
        pickFirst(screen, R.id.lay_ticket_category);
        // The first tier of that session, sent below as ticketCategoryId 2001.
        assertEquals("看台 380元", field(screen, R.id.lay_ticket_category).getText().toString());
        View root = screen.getWindow().getDecorView();
        assertTrue(Driver.type(root, "请输入数量", "2"));
        assertTrue(Driver.type(root, "请输入总价", "700"));
        assertTrue(Driver.type(root, "描述", "临时有事去不了"));
        assertTrue(release(screen));

        assertTrue(Driver.waitFor(() -> !server.received("POST v2/transform").isEmpty(), 8000));
        List<StubServer.Received> sent = server.received("POST v2/transform");
        // The last transform request is taken, since it is the one the release tap sent.
        JSONObject body = JSON.parseObject(sent.get(sent.size() - 1).body);
        assertEquals(101, body.getIntValue("activityId"));
        assertEquals(1001, body.getIntValue("activityEventId"));
        assertEquals(2001, body.getIntValue("ticketCategoryId"));
        assertEquals(2, body.getIntValue("amount"));
        // The price is compared as a double with a 0.001 tolerance, so a typed 700 matches whether
        // it is sent as 700 or 700.0.
        assertEquals(700.0, body.getDoubleValue("price"), 0.001);
        assertEquals("临时有事去不了", body.getString("content"));
        // Waits up to 5000 ms for the detail the screen opens after posting; type 4 is the
        // transfer post's feed type.
        Intent detail = Driver.nextStarted(5000);
        assertEquals("feed_detail", detail.getData().getHost());
        assertEquals("4", detail.getData().getQueryParameter("type"));
        assertTrue(screen.isFinishing());
        Activity shown = Driver.start(detail);   // the detail of the answered id: the post written, its tier
        assertTrue(Driver.shows(shown, "我要转票：临时有事去不了"));
        assertTrue(Driver.shows(shown, "看台 380元票档 x2"));
    }

    @Test
    public void noPostWithoutASession() {
        StubServer server = StandIn.server();
        Driver.logIn();
        // Counting before the screen starts means the check below passes only if this screen adds
        // no request.
        int before = server.received("POST v2/transform").size();
        Activity screen = Driver.start(new Intent(Intent.ACTION_VIEW,
                Uri.parse("soltebex://transfer_create?activityId=101&activityName=星光巡回演唱会&activityPoster=")));
        Driver.settle(500);
        // The tier field is touched with no session picked; the empty field checked below shows
        // that no tier got chosen.
        assertTrue(Driver.touch(field(screen, R.id.lay_ticket_category)));
        assertTrue(Driver.type(screen.getWindow().getDecorView(), "请输入总价", "700"));
        assertTrue(release(screen));

        // Leaves a full second for any send to reach the server before the count is compared.
        Driver.settle(1000);
        assertEquals(before, server.received("POST v2/transform").size());
        assertEquals("", field(screen, R.id.lay_ticket_category).getText().toString());
        // The form stays open because nothing was sent.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void sessionWithoutTiersGivesNoTier() {
        StubServer server = StandIn.server();
        Driver.logIn();
        // The route is keyed by its pattern with {activityId}, while received() is queried with
        // the concrete path for show 101.
        String events = "GET v1/activities/{activityId}/events";
        // the show's only session has no price tier (yet)
        server.put(events, JSON.parseArray("[{\"activityId\": 101, \"id\": 1003, \"specification\": \"2027.03.03 周三 19:30\", \"ticketCategories\": []}]"));
        try {
            // The fetch count before start, so the wait below needs a fetch of the replaced
            // answer.
            int asked = server.received("GET v1/activities/101/events").size();
            Activity screen = Driver.start(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("soltebex://transfer_create?activityId=101&activityName=星光巡回演唱会&activityPoster=")));
            assertTrue(Driver.waitFor(() -> server.received("GET v1/activities/101/events").size() > asked, 8000));
            Driver.settle(300);

            pickFirst(screen, R.id.lay_ticket_event);
            assertEquals("2027.03.03 周三 19:30", field(screen, R.id.lay_ticket_event).getText().toString());
            pickFirst(screen, R.id.lay_ticket_category);
            Driver.settle(200);
            // Picking a tier from a session whose ticketCategories is empty shows this toast and
            // leaves the field empty.
            assertEquals("票档数量为空", ShadowToast.getTextOfLatestToast());
            assertEquals("", field(screen, R.id.lay_ticket_category).getText().toString());
        } finally {
            // Resets the route in finally, so a failed assertion here cannot leave the tierless
            // session in place for later tests on the same server.
            server.put(events, JSON.parseObject("{\"$list\": \"events\", \"$filter\": {\"activityId\": \"activityId\"}}"));
        }
    }
}
