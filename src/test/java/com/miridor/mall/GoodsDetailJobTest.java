package com.miridor.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.miridor.lib.account.AccountService;
import com.miridor.lib.account.UserProfile;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.Map;

/**
 * soltebex://goods_detail?id= (a goods row of the search results) opens the goods' shop page with the
 * store, the app and the signed-in user's phone; a failed main page shows the error view, whose retry
 * loads the page again as the sign-in state is then.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailJobTest {

    private ActivityController<GoodsDetailActivity> controller;

    @After
    public void logout() {
        // the page listens on the event bus: destroyed here, so no later test's events reach it
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        AccountService.getInstance().logout();
    }

    @Test
    public void goodsLinkLoadsItsShopPageAndAFailedLoadOffersARetry() {
        StandIn.server();
        UserProfile user = Driver.logIn();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://goods_detail?id=42"));
        assertEquals(GoodsDetailActivity.class.getName(),
                Driver.app().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        // created and started first, as in WebJobTest: on resume the page's own script is called
        controller = Robolectric.buildActivity(GoodsDetailActivity.class, link).create().start();
        Activity screen = controller.get();
        WebView web = Driver.webView(screen.getWindow().getDecorView());
        String page = shadowOf(web).getLastLoadedUrl();
        assertTrue(page, page.matches("https://(beta\\.)?shop\\.example/pages/goods/detail\\?id=42&storeId=1348&pn=app&phone="
                + user.getMobileNo()));
        controller.resume().visible();

        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageStarted(web, page, null);
        client.onReceivedHttpError(web, mainFrame(page), new WebResourceResponse("text/html", "UTF-8", 502, "Bad Gateway",
                Collections.emptyMap(), null));
        client.onPageFinished(web, page);
        assertTrue(Driver.shows(screen, "加载出错"));
        assertEquals(View.GONE, web.getVisibility());

        // the retry builds the link anew, with the sign-in state of now
        AccountService.getInstance().logout();
        assertTrue(Driver.touch(screen.getWindow().getDecorView(), "重试"));
        assertEquals(page.substring(0, page.indexOf("&phone=")), shadowOf(web).getLastLoadedUrl());
    }

    private static WebResourceRequest mainFrame(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
