package com.miridor.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
 * Rate an order from soltebex://order_comment?orderId: each asked-for rating and the show's review are
 * given stars, and 发布 posts the order comment with its reviews.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderCommentJobTest {

    @After
    public void logout() {
        AccountService.getInstance().logout();
    }

    /** A finger touches the given star (1 to 5) of every rating bar in a list. */
    private static void rate(RecyclerView list, int stars) {
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup bar = list.getChildAt(i).findViewById(R.id.rating_bar);
            assertTrue("star " + stars + " of row " + i, Driver.touch(bar.getChildAt(stars - 1)));
        }
    }

    /** Every rating bar of a list shows the filled star up to the given star (1 to 5) and the empty one after it. */
    private static void filledTo(RecyclerView list, int stars) {
        for (int i = 0; i < list.getChildCount(); i++) {
            filledTo((ViewGroup) list.getChildAt(i).findViewById(R.id.rating_bar), stars);
        }
    }

    /** A rating bar shows the filled star up to the given star (1 to 5) and the empty one after it. */
    public static void filledTo(ViewGroup bar, int stars) {
        for (int s = 0; s < 5; s++) {
            Drawable shown = ((ImageView) bar.getChildAt(s)).getDrawable();
            assertEquals("picture of star " + (s + 1), s < stars ? R.drawable.star_fill : R.drawable.star_empty,
                    shown == null ? 0 : shadowOf(shown).getCreatedFromResId());
        }
    }

    @Test
    public void ratedOrderIsPosted() {
        StubServer server = StandIn.server();
        Driver.logIn();
        Activity screen = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://order_comment?orderId=5000")));
        View root = screen.getWindow().getDecorView();
        // the show to review is below the ratings of the order
        RecyclerView reviews = (RecyclerView) ((ViewGroup) screen.findViewById(R.id.layout_review)).getChildAt(0);
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(root).contains("配送") && reviews.getChildCount() == 1, 8000));
        assertEquals("雷雨", ((TextView) reviews.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        assertTrue(Driver.type(root, "说点什么吧", "送票很快"));
        rate(screen.findViewById(R.id.rv_comment_list), 4);
        filledTo(screen.findViewById(R.id.rv_comment_list), 4);
        // the page is dragged up till the show's stars show whole
        View stars = reviews.getChildAt(0).findViewById(R.id.rating_bar);
        Rect shown = new Rect();
        for (int i = 0; i < 8 && !(stars.getGlobalVisibleRect(shown) && shown.height() == stars.getHeight()); i++) {
            Driver.swipe(reviews);
        }
        rate(reviews, 5);
        filledTo(reviews, 5);
        assertTrue(Driver.touch(root, "发布"));

        assertTrue(Driver.waitFor(() -> !server.received("POST v1/unifiedOrderComment/insertOrUpdate").isEmpty(), 8000));
        List<StubServer.Received> sent = server.received("POST v1/unifiedOrderComment/insertOrUpdate");
        JSONObject body = JSON.parseObject(sent.get(sent.size() - 1).body);
        // ratings are in half stars: the 4th star is 8
        assertEquals(8, body.getJSONObject("orderComment").getIntValue("serviceRank"));
        assertEquals(8, body.getJSONObject("orderComment").getIntValue("deliveryRank"));
        assertEquals("送票很快", body.getJSONObject("orderComment").getString("content"));
        assertEquals(5000, body.getJSONObject("orderComment").getIntValue("orderId"));
        assertEquals(10, body.getJSONArray("reviews").getJSONObject(0).getIntValue("rank"));
        assertTrue(Driver.waitFor(screen::isFinishing, 8000));
    }
}
