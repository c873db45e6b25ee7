package com.miridor.user.buyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.miridor.android.R;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 客服 in the user tab's menu opens the customer-service help page.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceJobTest {

    /** The user tab listens to the app-wide account events: it leaves with its screen. */
    @After
    public void leave() {
        Driver.closeStarted();
    }

    @Test
    public void serviceRowOpensTheHelpPage() {
        StandIn.server();
        Activity main = Driver.startHome();   // the location question declined, as a user does first
        assertTrue(Driver.touch(main.findViewById(R.id.alphaIndicator), "我的"));
        // the menu lies below the screen's end: the user drags the tab up till 客服 shows, then once more (whole)
        View tab = main.findViewById(R.id.content_view);
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(tab).contains("我的订单"), 8000));
        Driver.swipeTo(tab, "客服", 6);
        // what the start itself asked for is dropped right before the touch
        assertTrue(Driver.waitFor(() -> {
            shadowOf(Driver.app()).clearNextStartedActivities();
            return Driver.touch(main.getWindow().getDecorView(), "客服");
        }, 8000));

        Intent asked = Driver.nextStarted(2000);
        assertEquals("web", asked.getData().getHost());
        assertEquals("/user/helpCustomerService.html", Uri.parse(asked.getData().getQueryParameter("url")).getPath());
    }
}
