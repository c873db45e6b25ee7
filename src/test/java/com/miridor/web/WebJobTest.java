package com.miridor.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * soltebex://web?url= opens the generic web page and loads the page it names; the page's js:// bridge
 * calls reach their handlers.
 */
@RunWith(RobolectricTestRunner.class)
public class WebJobTest {

    @After
    public void close() {
        Driver.closeStarted();
    }

    @Test
    public void webLinkLoadsItsPage() {
        String page = StandIn.server().url() + "about/faq.html";
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://web?url=" + Uri.encode(page)));
        assertEquals(WebActivity.class.getName(),
                Driver.app().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        // created and started: the page is loaded; on resume the page's own script is called
        Activity web = Robolectric.buildActivity(WebActivity.class, link).create().start().get();

        assertEquals(page, shadowOf(Driver.webView(web.getWindow().getDecorView())).getLastLoadedUrl());
    }

    @Test
    public void pageSetsItsTitleThroughTheBridge() {
        String page = StandIn.server().url() + "about/faq.html";
        Activity screen = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://web?url=" + Uri.encode(page))));
        WebView web = Driver.webView(screen.getWindow().getDecorView());

        assertFalse(Driver.visibleTexts(screen.getWindow().getDecorView()).contains("常见问题"));
        // what the page's script does: it navigates to a js:// call of the bridge
        String call = "js://_?method=setTitle&params=" + Uri.encode("{\"title\":\"常见问题\"}") + "&callback=cb1";
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, call));
        assertTrue(Driver.shows(screen, "常见问题"));
    }
}
