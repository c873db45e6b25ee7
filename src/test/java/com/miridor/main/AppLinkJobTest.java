package com.miridor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.miridor.business.activity.ShowDetailActivity;
import com.miridor.helpers.NavigationHelper;
import com.obdelia.azeroth.utils.SPUtils;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/**
 * The main screen fetches the uri-schema association list over https (from the stand-in's seed) and caches
 * it; an https link of the site then opens the app (the manifest's App Links entry), which maps it through the
 * list onto the in-app screen; a link the list doesn't name opens as a web page.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLinkJobTest {

    @Test
    public void siteLinksOpenTheirInAppScreen() {
        StubServer server = StandIn.server();
        int fetched = server.received("GET uri-schema-association.json").size();
        Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://home")));
        assertTrue(Driver.waitFor(() -> server.received("GET uri-schema-association.json").size() > fetched
                && !SPUtils.getInstance().getString("AppLink").isEmpty(), 8000));
        while (Driver.nextStarted(200) != null) {
            // what the main screen opened on its own
        }

        Activity link = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.tickets.example/show/42?c=3")));
        assertTrue(link.isFinishing());
        Intent show = Driver.nextStarted(1000);
        Uri data = show.getData();
        assertEquals("activity_detail", data.getHost());
        assertEquals("42", data.getQueryParameter("activityId"));
        assertEquals("3", data.getQueryParameter("cityId"));
        assertEquals(ShowDetailActivity.class.getName(),
                Driver.app().getPackageManager().resolveActivity(show, 0).activityInfo.name);

        Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.tickets.example/about/faq.html")));
        Intent web = Driver.nextStarted(1000);
        assertEquals("web", web.getData().getHost());
        assertEquals(NavigationHelper.getMSiteUrl("https://m.tickets.example/about/faq.html"), web.getData().getQueryParameter("url"));
    }
}
