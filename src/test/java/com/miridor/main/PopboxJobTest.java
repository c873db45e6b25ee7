package com.miridor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.miridor.android.R;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import server.StubServer;

/**
 * The home tab asks the stand-in for its pop box (v1/popBox/home) and shows the page it names over the
 * screen, once per key.
 */
@RunWith(RobolectricTestRunner.class)
public class PopboxJobTest {

    @After
    public void noPopBox() {
        // the home's other answers come in here and its screens are closed, so no later test meets them
        Driver.settle(500);
        Driver.closeStarted();
        StandIn.server().put("GET v1/popBox/home", JSONObject.parseObject("{\"$none\": true}"));
    }

    private static PopupWindow popBox() {
        PopupWindow shown = shadowOf(Driver.app()).getLatestPopupWindow();
        return shown != null && shown.isShowing() && shown.getContentView().findViewById(R.id.web_view) != null ? shown : null;
    }

    @Test
    public void homeShowsTheServersPopBoxOncePerKey() {
        StubServer server = StandIn.server();
        String page = server.url() + "popbox/home.html";
        JSONObject box = new JSONObject();
        box.put("key", "home-2026");
        box.put("url", page);
        server.put("GET v1/popBox/home", box);

        Driver.start(new Intent(Driver.app(), MainActivity.class));
        assertTrue(Driver.waitFor(() -> popBox() != null, 8000));
        PopupWindow shown = popBox();
        assertEquals(page, shadowOf((WebView) shown.getContentView().findViewById(R.id.web_view)).getLastLoadedUrl());
        shown.dismiss();

        int asked = server.received("GET v1/popBox/home").size();
        Driver.start(new Intent(Driver.app(), MainActivity.class));
        assertTrue(Driver.waitFor(() -> server.received("GET v1/popBox/home").size() > asked, 8000));
        Driver.settle(300);
        assertNull(popBox());
    }

    /** Where the seed has no pop box, the home shows none and never takes the answer for a box (one without a url). */
    @Test
    public void homeShowsNoBoxWhereTheServerHasNone() {
        StubServer server = StandIn.server();
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream err = System.err;
        System.setErr(new PrintStream(printed, true));
        try {
            Driver.start(new Intent(Driver.app(), MainActivity.class));
            assertTrue(Driver.waitFor(() -> !server.received("GET v1/popBox/home").isEmpty(), 8000));
            Driver.settle(500);
        } finally {
            System.setErr(err);
        }
        assertNull(popBox());
        assertFalse(printed.toString(), printed.toString().contains("PopboxHelper"));
    }
}
