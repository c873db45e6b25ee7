package com.miridor.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A web page (soltebex://web?url=) asks the app to pay one of its orders through the JS bridge's
 * payOrder, and the order's payment screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class PayOrderJsJobTest {

    @Test
    public void pagePaysAnOrder() {
        String page = StandIn.server().url() + "about/faq.html";
        Activity web = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://web?url=" + Uri.encode(page))));
        WebView view = Driver.webView(web.getWindow().getDecorView());
        WebViewClient client = shadowOf(view).getWebViewClient();

        // what the page's script does: it navigates to the bridge call
        assertTrue(client.shouldOverrideUrlLoading(view,
                "js://_?method=payOrder&params=" + Uri.encode("{\"orderId\":301}") + "&callback=cb1"));
        Intent pay = Driver.nextStarted(1000);
        assertEquals("soltebex://order_pay?subjectId=301&subjectType=9", pay.getDataString());
        assertEquals("com.miridor.business.purchase.pay.PayActivity",
                Driver.app().getPackageManager().resolveActivity(pay, 0).activityInfo.name);
    }
}
