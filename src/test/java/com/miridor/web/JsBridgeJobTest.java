package com.miridor.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.miridor.android.R;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A JS-bridge page (the pop box screen, soltebex://popbox?url=) loads its page; the page's app links open
 * in-app screens and its js:// calls reach the bridge's handlers (removeWebview closes the screen).
 */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeJobTest {

    @Test
    public void pageLinksAndBridgeCallsReachTheApp() {
        String page = StandIn.server().url() + "popbox/home.html";
        Activity box = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://popbox?url=" + Uri.encode(page))));
        WebView web = box.findViewById(R.id.web_view);
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getUserAgentString().endsWith("soltebex"));

        // what the page's script does: it navigates to the app's links and to js:// bridge calls
        WebViewClient client = shadowOf(web).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(web, "soltebex://activity_detail?activityId=101"));
        assertEquals("soltebex://activity_detail?activityId=101", Driver.nextStarted(1000).getDataString());
        assertTrue(client.shouldOverrideUrlLoading(web, "js://_?method=removeWebview&params=%7B%7D&callback=cb1"));
        assertTrue(box.isFinishing());
    }

    @Test
    public void pagesOfAnotherSiteReachNeitherTheAppNorTheBridge() {
        String page = StandIn.server().url() + "popbox/home.html";
        Activity box = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://popbox?url=" + Uri.encode(page))));
        WebView web = box.findViewById(R.id.web_view);
        WebViewClient client = shadowOf(web).getWebViewClient();

        // the user follows a link from the app's page to another site, whose script calls the app and the bridge
        shadowOf(web).pushEntryToHistory("http://elsewhere.example/page.html");
        assertTrue(client.shouldOverrideUrlLoading(web, "soltebex://activity_detail?activityId=101"));
        assertNull(Driver.nextStarted(500));
        assertTrue(client.shouldOverrideUrlLoading(web, "js://_?method=removeWebview&params=%7B%7D&callback=cb1"));
        assertFalse(box.isFinishing());

        // back on the app's page, the bridge answers again
        shadowOf(web).pushEntryToHistory(page);
        assertTrue(client.shouldOverrideUrlLoading(web, "js://_?method=removeWebview&params=%7B%7D&callback=cb1"));
        assertTrue(box.isFinishing());
    }
}
