package com.miridor.web.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * K3: soltebex://web_transfer?url= opens the transfer H5 page in its own web screen, whose bridge calls show the
 * native pickers.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferWebJobTest {

    @Test
    public void transferLinkLoadsItsPage() {
        String page = StandIn.server().url() + "transfer/sell.html";
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://web_transfer?url=" + Uri.encode(page)));
        assertEquals(TransferWebActivity.class.getName(),
                Driver.app().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        // created and started, as in WebJobTest: on resume the page's own script is called
        Activity screen = Robolectric.buildActivity(TransferWebActivity.class, link).create().start().get();
        assertEquals(page, shadowOf(Driver.webView(screen.getWindow().getDecorView())).getLastLoadedUrl());
    }

    /** The page asks for the number picker through the JS bridge, as its script does, and the picker shows. */
    @Test
    public void pageShowsTheNumberPicker() {
        String page = StandIn.server().url() + "transfer/sell.html";
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://web_transfer?url=" + Uri.encode(page)));
        Activity screen = Robolectric.buildActivity(TransferWebActivity.class, link).create().start().get();
        WebView view = Driver.webView(screen.getWindow().getDecorView());
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view,
                "js://_?method=showTransferNumberPicker&params=%7B%7D&callback=cb1"));
        Driver.shownDialog("出售数量");
    }
}
