package com.miridor.business.transfer.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.miridor.android.R;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.base.BaseActivity;
import com.miridor.share.ShareActivity;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The consigned ticket's detail: its buttons follow its state; 发货 hands the ticket to the ship page, whose
 * courier form is checked before it is sent; the title bar's share opens the share screen with the ticket.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferDetailTest {

    private Activity screen;

    @After
    public void close() {
        Driver.closeStarted();
        AccountService.getInstance().logout();
    }

    private View button(String transferId, int id) {
        Driver.logIn();
        screen = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://transfer_detail?transferId=" + transferId)));
        return screen.findViewById(R.id.layout_btns).findViewById(id);
    }

    @Test
    public void aTicketToShipOffersOnlyShippingAndHandsItOn() {
        StandIn.server();
        View ship = button("9502", R.id.tv_ship);
        assertTrue(Driver.shows(screen, "城市民谣夜"));
        View buttons = screen.findViewById(R.id.layout_btns);
        assertEquals(View.VISIBLE, ship.getVisibility());
        assertEquals(View.GONE, buttons.findViewById(R.id.tv_delete).getVisibility());
        assertEquals(View.GONE, buttons.findViewById(R.id.tv_edit).getVisibility());

        assertTrue(Driver.touch(ship));
        Intent shipping = Driver.nextStarted(2000);
        Uri link = shipping.getData();
        assertEquals("transfer_ship", link.getHost());
        assertEquals("9502", link.getQueryParameter("id"));
        assertEquals("城市民谣夜", link.getQueryParameter("activityName"));
        assertEquals("1", link.getQueryParameter("toShip"));
        assertEquals("1张", link.getQueryParameter("ticketInfo"));

        Activity shipScreen = Driver.start(shipping);
        View form = shipScreen.getWindow().getDecorView();
        assertTrue(Driver.touch(form, "快递"));
        assertTrue(Driver.type(form, "请填写快递公司", "城际快递"));
        // the form is checked before anything is sent (the sending itself is Volley's, which this JVM can't run)
        assertTrue(Driver.touch(form, "提交"));
        assertEquals("请输入快递单号", ShadowToast.getTextOfLatestToast());
        assertFalse(shipScreen.isFinishing());
    }

    @Test
    public void shareOpensTheShareScreen() {
        StandIn.server();
        button("9501", R.id.tv_delete);
        assertTrue(Driver.shows(screen, "星光巡回演唱会"));

        // the title bar's right button, an icon
        assertTrue(Driver.touch(((ViewGroup) ((BaseActivity) screen).getTitlebar().getChildAt(1)).getChildAt(1)));

        Activity sheet = Driver.follow(2000);
        assertEquals(ShareActivity.class, sheet.getClass());
        assertFalse(sheet.isFinishing());
    }
}
