package com.miridor.web.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/**
 * soltebex://web_transfer?url= opens the transfer H5 page in its own web screen, whose bridge calls show the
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

    /** The form's price keypad: the user types a price with its keys and closes it with 确定. */
    @Test
    public void priceKeypadTypesAPriceAndCloses() {
        WebView view = transferPage();
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view,
                "js://_?method=showTransferPricePicker&params=%7B%22ticketCategoryId%22%3A1%7D&callback=cb1"));
        Dialog keypad = Driver.shownDialog("确定");
        View keys = keypad.getWindow().getDecorView();
        assertTrue(Driver.touch(keys, "2"));
        assertTrue(Driver.touch(keys, "8"));
        assertTrue(Driver.touch(keys, "0"));
        assertTrue(Driver.visibleTexts(keys).toString(), Driver.visibleTexts(keys).contains("280"));
        assertTrue(Driver.touch(keys, "确定"));
        assertFalse(keypad.isShowing());
    }

    /** The page opens the price keypad again for another category and price: the keypad is for those. */
    @Test
    public void priceKeypadOpenedAgainIsForTheNewCategory() {
        StubServer server = StandIn.server();
        WebView view = transferPage();
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view,
                "js://_?method=showTransferPricePicker&params=%7B%22ticketCategoryId%22%3A1%2C%22price%22%3A%22280%22%7D&callback=cb1"));
        assertTrue(Driver.touch(Driver.shownDialog("280").getWindow().getDecorView(), "确定"));
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view,
                "js://_?method=showTransferPricePicker&params=%7B%22ticketCategoryId%22%3A2%2C%22price%22%3A%2235%22%7D&callback=cb2"));
        View keys = Driver.shownDialog("35").getWindow().getDecorView();
        assertTrue(Driver.touch(keys, "0"));
        assertTrue(Driver.waitFor(() -> server.received("GET v1/transform/priceTip").stream()
                .anyMatch(r -> "2".equals(r.query.get("ticketCategoryId")) && "350".equals(r.query.get("unitPrice"))), 5000));
    }

    /** The form asks for a picture through the bridge (pickImage), as its script does: the picture picker opens. */
    @Test
    public void pickImageOpensThePicturePicker() throws Exception {
        // the device's document picker, which answers a request for a picture
        Driver.installDocumentPicker();
        WebView view = transferPage();
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view,
                "js://_?method=pickImage&params=%7B%7D&callback=cb1"));
        Intent picker = Driver.nextStarted(2000);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
    }

    /** The transfer form's web screen, created and started, as a link opens it. */
    private WebView transferPage() {
        String page = StandIn.server().url() + "transfer/sell.html";
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://web_transfer?url=" + Uri.encode(page)));
        Activity screen = Robolectric.buildActivity(TransferWebActivity.class, link).create().start().get();
        return Driver.webView(screen.getWindow().getDecorView());
    }
}
