package com.miridor.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * K1: soltebex://web?url= opens the generic web page and loads the page it names.
 */
@RunWith(RobolectricTestRunner.class)
public class WebJobTest {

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
}
