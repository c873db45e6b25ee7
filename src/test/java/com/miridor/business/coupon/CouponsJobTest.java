package com.miridor.business.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.miridor.lib.account.AccountService;
import com.miridor.lib.model.Coupon;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/**
 * My coupons from soltebex://account_coupons: the user's coupons are listed, and "use" on a coupon with no
 * shows of its own opens the category browser limited to that coupon.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponsJobTest {

    @After
    public void logout() {
        AccountService.getInstance().logout();
    }

    @Test
    public void couponsAreListedAndUseOpensTheShowsItAppliesTo() {
        StubServer server = StandIn.server();
        Driver.logIn();
        Activity screen = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://account_coupons")));
        View root = screen.getWindow().getDecorView();

        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(root).contains("演出满300减50"), 8000));
        assertTrue(Driver.visibleTexts(root).contains("全场演出可用"));
        assertTrue(Driver.visibleTexts(root).contains("￥50"));

        assertTrue(Driver.touch(root, "去使用"));
        // Waits up to two seconds for the launch, and a null result means none was asked for.
        Intent shows = Driver.nextStarted(2000);
        assertNotNull(shows);
        assertEquals("category_home", shows.getData().getHost());
        assertEquals(801, ((Coupon) shows.getSerializableExtra("coupon")).getId());
    }
}
