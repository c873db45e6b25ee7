package com.miridor.user.buyer.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.miridor.lib.account.AccountService;
import com.miridor.lib.account.UserProfile;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * E2: an order of my orders opens its detail (soltebex://account_orderdetail), the shop's order page for that
 * order.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailJobTest {

    @After
    public void logout() {
        AccountService.getInstance().logout();
    }

    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void anOrderOpensItsDetailPage() {
        StandIn.server();
        UserProfile profile = new UserProfile();
        profile.setUserId(7);
        profile.setUserName("小票友");
        AccountService.getInstance().update(profile);
        Activity orders = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://account_orderlist")));
        View root = orders.getWindow().getDecorView();
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(root).contains("经典话剧《雷雨》"), 5000));

        assertTrue(Driver.touch(root, "经典话剧《雷雨》"));
        Intent open = Driver.nextStarted(2000);
        assertEquals("account_orderdetail", open.getData().getHost());
        Activity detail = Driver.start(open);
        Driver.settle(500);
        String url = shadowOf(webView(detail.getWindow().getDecorView())).getLastLoadedUrl();
        assertTrue(url, url.contains("order/order-detail.html?id=5000"));
    }
}
