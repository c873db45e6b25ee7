package com.miridor.user.buyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.miridor.android.R;
import com.miridor.helpers.NavigationHelper;
import com.miridor.main.MainActivity;
import com.miridor.start.Driver;
import com.miridor.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * K5: the user tab's menu rows that are web pages (邀请有礼, 隐私政策, 商家入驻) open their H5 page in the app's web
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StaticLinksJobTest {

    private static void opens(Activity main, String row, String page) {
        assertTrue(row, Driver.tap(main.getWindow().getDecorView(), row));
        Intent web = Driver.nextStarted(1000);
        assertEquals(WebActivity.class.getName(),
                Driver.app().getPackageManager().resolveActivity(web, 0).activityInfo.name);
        // the app's own rule for its site's links (a beta build opens the beta site)
        assertEquals(NavigationHelper.getMSiteUrl(page), web.getData().getQueryParameter("url"));
    }

    @Test
    public void menuRowsOpenTheirPages() {
        Activity main = Driver.start(new Intent(Driver.app(), MainActivity.class));
        assertTrue(Driver.tap(main.findViewById(R.id.alphaIndicator), "我的"));
        Driver.settle(300);
        opens(main, "邀请有礼", "https://m.ticket-app.example/user/recommend.html");
        opens(main, "隐私政策", "https://m.ticket-app.example/about/privacy-agreement.html");
        opens(main, "商家入驻", "http://m.ticket-app.example/merchant/join.html");
    }
}
