package com.miridor.business.transfer.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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

/**
 * The user's consigned tickets (soltebex://transfer_list, which the user menu's 我要卖票 row opens), each with
 * its state; a row opens its detail, which shows the ticket with its order.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferJobTest {

    @After
    public void logout() {
        // the list registers a receiver: destroyed here, so no later test meets these screens
        Driver.closeStarted();
        AccountService.getInstance().logout();
    }

    /** Opens the screen the app asked for, which must be the given one. */
    private <T extends Activity> T follow(Class<T> type) {
        Activity screen = Driver.follow(2000);
        assertEquals(type.getName(), screen.getClass().getName());
        return type.cast(screen);
    }

    @Test
    public void listShowsTheTicketsAndARowOpensItsDetail() {
        Activity list = openList();
        View root = list.getWindow().getDecorView();
        List<String> seen = Driver.visibleTexts(root);
        assertTrue(seen.toString(), seen.contains("在售中") && seen.contains("共2张") && seen.contains("连座"));
        assertTrue(seen.toString(), seen.contains("城市民谣夜"));

        assertTrue(Driver.touch(root, "城市民谣夜"));
        Activity detail = follow(TransferDetailActivity.class);
        assertEquals("9502", detail.getIntent().getData().getQueryParameter("transferId"));
        assertTrue(Driver.shows(detail, "5550123"));
        seen = Driver.visibleTexts(detail.getWindow().getDecorView());
        assertTrue(seen.toString(), seen.contains("共1张待发货") && seen.contains("买家已付款，请尽快发货"));
    }

    @Test
    public void aPaidOutTicketsWalletButtonOpensTheWallet() {
        Activity list = openList();
        View root = list.getWindow().getDecorView();
        // the fourth row, 已确认收款, lies below the screen
        for (int i = 0; i < 5 && !Driver.visibleTexts(root).contains("我的钱包"); i++) {
            Driver.swipe(list.findViewById(R.id.recycler_view));
        }
        assertTrue(Driver.touch(root, "我的钱包"));
        assertEquals("soltebex://wallet_balance", Driver.nextStarted(2000).getDataString());
    }

    /** The list, logged in, once its first row shows. */
    private Activity openList() {
        StandIn.server();
        Driver.logIn();
        Activity list = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://transfer_list")));
        assertTrue(Driver.shows(list, "星光巡回演唱会"));
        return list;
    }

    /** Drags the list up till the button of the row at this place shows whole, and touches it. */
    private void touchInRow(Activity list, int position, int button) {
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        for (int i = 0; i < 6; i++) {
            RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(position);
            View shown = row == null ? null : row.itemView.findViewById(button);
            Rect seen = new Rect();
            if (shown != null && shown.getGlobalVisibleRect(seen) && seen.height() == shown.getHeight()) {
                assertTrue(Driver.touch(shown));
                return;
            }
            Driver.swipe(rows);
        }
        throw new AssertionError("row " + position + " never showed its button whole");
    }

    /** 修改 on a ticket on sale and on a rejected one opens the transfer form for that ticket, not the row's detail. */
    @Test
    public void aRowsEditOpensTheTransferForm() {
        Activity list = openList();
        touchInRow(list, 0, R.id.tv_edit);
        Uri form = Driver.nextStarted(2000).getData();
        assertEquals("web_transfer", form.getHost());
        assertTrue(form.toString(), form.getQueryParameter("url").endsWith("transfer.html?id=9501"));

        touchInRow(list, 2, R.id.tv_transfer_update);
        assertTrue(Driver.nextStarted(2000).getData().getQueryParameter("url").endsWith("transfer.html?id=9503"));
    }

    /** 发货 on a sold ticket opens the shipping form with the ticket. */
    @Test
    public void aSoldTicketsShipOpensTheShippingForm() {
        Activity list = openList();
        touchInRow(list, 1, R.id.tv_ship);
        Uri ship = Driver.nextStarted(2000).getData();
        assertEquals("transfer_ship", ship.getHost());
        assertEquals("9502", ship.getQueryParameter("id"));
    }

    /** 删除 on a ticket on sale and on a rejected one asks the server to delete it, and says so; no screen opens. */
    @Test
    public void aRowsDeleteDeletesTheTicket() {
        Activity list = openList();
        int toasts = ShadowToast.shownToastCount();
        touchInRow(list, 0, R.id.tv_delete);
        assertTrue(Driver.waitFor(() -> ShadowToast.shownToastCount() == toasts + 1, 5000));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

        touchInRow(list, 2, R.id.tv_transfer_delete);
        assertTrue(Driver.waitFor(() -> ShadowToast.shownToastCount() == toasts + 2, 5000));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(null, Driver.nextStarted(500));
    }
}
