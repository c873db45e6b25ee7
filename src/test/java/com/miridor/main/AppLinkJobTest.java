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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A5: an https link of the site opens the app (the manifest's App Links entry), which maps it through the
 * cached uri-schema association list onto the in-app screen; a link the list doesn't name opens as a web page.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLinkJobTest {

    @Test
    public void siteLinksOpenTheirInAppScreen() {
        // the association list as AppLinkHelper caches it (SP "AppLink")
        SPUtils.getInstance().put("AppLink", "[{\"uri\":\"https://m.tickets.example/show/{id}?c={city}\","
                + "\"schema\":\"activity_detail?activityId={id}&cityId={city}\"}]");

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
