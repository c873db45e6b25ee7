package com.miridor.user.buyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.miridor.helpers.NavigationHelper;
import com.miridor.start.Driver;
import com.miridor.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The agreements screen (隐私与协议, opened by the settings) opens each agreement's H5 page in the app's web
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StaticLinksJobTest {

    private static void opens(Activity screen, String row, String page) {
        assertTrue(row, Driver.touch(screen.getWindow().getDecorView(), row));
        Intent web = Driver.nextStarted(1000);
        assertEquals(WebActivity.class.getName(),
                Driver.app().getPackageManager().resolveActivity(web, 0).activityInfo.name);
        // the app's own rule for its site's links (a beta build opens the beta site)
        assertEquals(NavigationHelper.getMSiteUrl(page), web.getData().getQueryParameter("url"));
    }

    @Test
    public void agreementRowsOpenTheirPages() {
        Activity screen = Driver.start(new Intent(Driver.app(), AgreementRuleActivity.class));
        opens(screen, "用户使用协议", "https://m.ticketapp.example/about/privacy-policy.html");
        opens(screen, "儿童个人信息保护规则", "https://m.ticketapp.example/about/child.html");
        opens(screen, "注册协议", "https://m.ticketapp.example/agreement.html");
        opens(screen, "交易服务协议", "https://m.ticketapp.example/about/transaction.html");
    }
}
