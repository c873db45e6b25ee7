package com.miridor.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.miridor.android.R;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.account.UserProfile;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.StubServer;

/**
 * E4: rate an order from soltebex://order_comment?orderId: each asked-for rating and the show's review are
 * given stars, and 发布 posts the order comment with its reviews.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderCommentJobTest {

    @After
    public void logout() {
        AccountService.getInstance().logout();
    }

    /** Taps the given star (1 to 5) of every rating bar in a list. */
    private static void rate(RecyclerView list, int stars) {
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup bar = list.getChildAt(i).findViewById(R.id.rating_bar);
            bar.getChildAt(stars - 1).performClick();
        }
    }

    @Test
    public void ratedOrderIsPosted() {
        StubServer server = StandIn.server();
        UserProfile profile = new UserProfile();
        profile.setUserId(7);
        profile.setUserName("小票友");
        AccountService.getInstance().update(profile);
        Activity screen = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://order_comment?orderId=5002")));
        View root = screen.getWindow().getDecorView();
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(root).contains("配送")
                && Driver.visibleTexts(root).contains("雷雨"), 5000));

        rate(screen.findViewById(R.id.rv_comment_list), 4);
        rate((RecyclerView) ((ViewGroup) screen.findViewById(R.id.layout_review)).getChildAt(0), 5);
        ((EditText) screen.findViewById(R.id.et_create_comment)).setText("送票很快");
        assertTrue(Driver.tap(root, "发布"));

        assertTrue(Driver.waitFor(() -> !server.received("POST v1/unifiedOrderComment/insertOrUpdate").isEmpty(), 5000));
        List<StubServer.Received> sent = server.received("POST v1/unifiedOrderComment/insertOrUpdate");
        JSONObject body = JSON.parseObject(sent.get(sent.size() - 1).body);
        assertEquals(4, body.getJSONObject("orderComment").getIntValue("serviceRank"));
        assertEquals(4, body.getJSONObject("orderComment").getIntValue("deliveryRank"));
        assertEquals(5002, body.getJSONObject("orderComment").getIntValue("orderId"));
        assertEquals(5, body.getJSONArray("reviews").getJSONObject(0).getIntValue("rank"));
        assertTrue(Driver.waitFor(screen::isFinishing, 3000));
    }
}
