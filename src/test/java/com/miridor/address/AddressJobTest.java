/*
 * Drives adding a delivery address as a logged-in user against the stub server. The first test
 * grants fine location and sets the stubs.location system property to a fixed point. It waits for
 * the district field to show the located district, fills the form and saves. It then checks the
 * POST v1/myaddress body and the address list screen. The second test types a phone number the
 * screen refuses and expects one toast, no request and the form still open. @After clears the
 * property and logs out so neither leaks into other tests.
 */
package com.miridor.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.miridor.android.R;
import com.miridor.lib.account.AccountService;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.StubServer;

/**
 * Add a delivery address from soltebex://address_add (the located district filled in), then the user's
 * address list (soltebex://address_manage) shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressJobTest {

    @After
    public void logout() {
        System.clearProperty("stubs.location");
        AccountService.getInstance().logout();
    }

    @Test
    public void addedAddressIsListed() {
        StubServer server = StandIn.server();
        Driver.logIn();
        // The permission is granted before the add screen starts, so that screen can locate as
        // soon as it opens.
        shadowOf(Driver.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The district the form waits for below comes from this fixed point.
        System.setProperty("stubs.location", "31.19,121.49");

        Activity add = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://address_add")));
        TextView district = add.findViewById(R.id.tvDistrict);
        // The district arrives after the screen opens, so the test waits for it; contentEquals
        // compares directly against the CharSequence the TextView holds.
        assertTrue(Driver.waitFor(() -> "上海市上海市浦东新区".contentEquals(district.getText()), 8000));
        View form = add.getWindow().getDecorView();
        assertTrue(Driver.type(form, "收货人姓名", "赵六"));
        assertTrue(Driver.type(form, "收货人手机号", "13800138000"));
        assertTrue(Driver.type(form, "街道、楼牌号等", "世博大道1200号"));
        assertTrue(Driver.touch(form, "保存"));

        // The screen finishing shows the save was accepted; only then is the request body read.
        assertTrue(Driver.waitFor(add::isFinishing, 8000));
        List<StubServer.Received> sent = server.received("POST v1/myaddress");
        JSONObject address = JSON.parseObject(sent.get(sent.size() - 1).body);
        assertEquals("赵六", address.getString("name"));
        assertEquals("13800138000", address.getString("phone"));
        assertEquals("上海市上海市浦东新区", address.getString("district"));

        // Opening the list afterwards shows the saved address comes back in a fresh screen, not
        // only in the form that typed it.
        Activity list = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://address_manage")));
        View root = list.getWindow().getDecorView();
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(root).contains("赵六"), 8000));
        assertTrue(Driver.visibleTexts(root).contains("13800138000"));
    }

    @Test
    public void aNumberThatIsNoMobileNumberIsNotSaved() {
        StubServer server = StandIn.server();
        Driver.logIn();
        int before = server.received("POST v1/myaddress").size();
        Activity add = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://address_add")));
        View form = add.getWindow().getDecorView();
        assertTrue(Driver.type(form, "收货人姓名", "赵六"));
        // This number has ten digits and starts with 2.
        assertTrue(Driver.type(form, "收货人手机号", "2380013800"));
        assertTrue(Driver.type(form, "街道、楼牌号等", "世博大道1200号"));
        // Counting toasts before the touch makes the check below count only the toast this save
        // shows.
        int toasts = ShadowToast.shownToastCount();
        assertTrue(Driver.touch(form, "保存"));

        Driver.settle(500);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(before, server.received("POST v1/myaddress").size());
        // A refused save leaves the form open, with what was typed still in it.
        assertFalse(add.isFinishing());
    }
}
