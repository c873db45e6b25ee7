package com.miridor.user.buyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.miridor.android.R;
import com.miridor.main.MainActivity;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * M4: 客服 in the user tab's menu opens the customer-service help page.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceJobTest {

    @Test
    public void serviceRowOpensTheHelpPage() {
        StandIn.server();
        Activity main = Driver.start(new Intent(Driver.app(), MainActivity.class));
        assertTrue(Driver.tap(main.findViewById(R.id.alphaIndicator), "我的"));
        View root = main.getWindow().getDecorView();
        while (Driver.nextStarted(300) != null) {
            // what the start itself asked for
        }
        assertTrue(Driver.waitFor(() -> Driver.tap(root, "客服"), 5000));
        Intent asked = Driver.nextStarted(1000);
        assertEquals("web", asked.getData().getHost());
        Uri page = Uri.parse(asked.getData().getQueryParameter("url"));
        assertEquals("/user/helpCustomerService.html", page.getPath());
    }
}
