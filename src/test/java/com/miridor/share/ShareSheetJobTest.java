/*
 * Drives the app's share flows under Robolectric through Driver, with StubServer answering its
 * requests. shareSheet opens a post by its deep link, taps 分享 in the title bar's menu and returns
 * the laid-out ShareBottomActivity; the tests then tap a channel row by adapter position. One test
 * stands in a QQ app in the shadow package manager and checks that the app's send goes to that
 * package after the server is asked for the post's share data. The other two open the picture card
 * and check, through shownWholeAboveTheBar, that its key views lie unclipped above the channel
 * bar.
 */
package com.miridor.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miridor.android.R;
import com.miridor.business.activity.PNTitleBar;
import com.miridor.business.activity.ShowDetailJobTest;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.base.BaseActivity;
import com.miridor.share.layout.ShareBottomActivity;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;
import com.tencent.tauth.Tencent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.StubServer;

/**
 * "分享" in a post's menu opens the share sheet with its channels; QQ gets the post's link from the server
 * and hands it to the QQ app.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareSheetJobTest {

    /**
     * Runs after every test, so the user that showCardShowsNameUserAndQrCode logs in does not
     * carry into a later test.
     */
    @After
    public void logout() {
        AccountService.getInstance().logout();
    }

    @Test
    public void sharingAPostToQq() {
        StubServer server = StandIn.server();
        PackageInfo qqApp = new PackageInfo();
        qqApp.packageName = Tencent.QQ_PACKAGE;
        // Installing the package makes the shadow package manager report the QQ app as installed.
        shadowOf(Driver.app().getPackageManager()).installPackage(qqApp);
        // the QQ app's screen that takes what is sent to it
        ComponentName qqShare = new ComponentName(Tencent.QQ_PACKAGE, "com.tencent.mobileqq.activity.JumpActivity");
        // An implicit activity intent matches only filters that carry CATEGORY_DEFAULT, so the
        // filter needs it for a send to resolve to JumpActivity.
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(Driver.app().getPackageManager()).addActivityIfNotPresent(qqShare);
        shadowOf(Driver.app().getPackageManager()).addIntentFilterForActivity(qqShare, send);
        RecyclerView channels = shareSheet().findViewById(R.id.rv_share_channel_list);
        assertEquals(6, channels.getAdapter().getItemCount());
        // Position 3 is the fourth of the six channels.
        assertTrue(Driver.touch(channels.findViewHolderForAdapterPosition(3).itemView));

        // The QQ intent is looked for only after the server has received the share request, so
        // nextStarted's 5 s covers just the app's work on the answer.
        assertTrue(Driver.waitFor(() -> !server.received("GET v3/share/feed").isEmpty(), 8000));
        Intent qq = Driver.nextStarted(5000);
        assertEquals(Tencent.QQ_PACKAGE, qq.getPackage());
    }

    /** 分享卡片, the sheet's last channel: the card shows its author and the QR code whole, above the channel bar. */
    @Test
    public void pictureCardShowsAuthorAndQrCode() {
        RecyclerView channels = shareSheet().findViewById(R.id.rv_share_channel_list);
        // Position 5 is the last of the six channels, 分享卡片.
        assertTrue(Driver.touch(channels.findViewHolderForAdapterPosition(5).itemView));
        Activity card = Driver.follow(5000);
        View preview = card.findViewById(R.id.fl_share_picture_preview_container);
        // the card is laid into the preview when the server's card answer comes
        assertTrue(Driver.waitFor(() -> preview.findViewById(R.id.iv_qrcode) != null
                && ((ImageView) preview.findViewById(R.id.iv_qrcode)).getDrawable() != null, 8000));
        // Looked up only now: the wait above finds the card's views only once the server's answer
        // has laid the card into the preview.
        ImageView qr = preview.findViewById(R.id.iv_qrcode);
        shownWholeAboveTheBar(card, preview.findViewById(R.id.iv_avatar), preview.findViewById(R.id.tv_user_name), qr);
        assertEquals("剧场常客", ((TextView) preview.findViewById(R.id.tv_user_name)).getText().toString());
    }

    /** The show page's share, 分享卡片: the card shows the show's name, the user and the QR code whole. */
    @Test
    public void showCardShowsNameUserAndQrCode() {
        grantStorage();
        Driver.logIn();
        Activity detail = ShowDetailJobTest.showDetail();
        assertTrue(Driver.touch(((PNTitleBar) detail.findViewById(R.id.title_bar)).getRightButton()));
        Activity sheet = Driver.follow(5000);
        // findViewHolderForAdapterPosition gives null for rows not yet laid out, so the sheet is
        // given time to lay out its list first.
        Driver.settle(500);
        RecyclerView channels = sheet.findViewById(R.id.rv_share_channel_list);
        assertTrue(Driver.touch(channels.findViewHolderForAdapterPosition(5).itemView));

        Activity card = Driver.follow(5000);
        View preview = card.findViewById(R.id.fl_share_picture_preview_container);
        // On this card the QR image lies inside qcode_view, and it exists at once, so only its
        // drawable is waited for.
        ImageView qr = preview.findViewById(R.id.qcode_view).findViewById(R.id.iv_qrcode);
        assertTrue(Driver.waitFor(() -> qr.getDrawable() != null, 8000));
        shownWholeAboveTheBar(card, preview.findViewById(R.id.tv_name), preview.findViewById(R.id.tv_user_name), qr);
        List<String> texts = Driver.visibleTexts(card.getWindow().getDecorView());
        // 小票友 is the name Driver.logIn gave user 7; the texts seen are the failure message.
        assertTrue(texts.toString(), texts.contains("星光巡回演唱会") && texts.contains("小票友"));
    }

    /** Each view of the card lies whole on screen above the channel bar. */
    private static void shownWholeAboveTheBar(Activity card, View... views) {
        Rect bar = new Rect();
        // Global coordinates, as for each view below, so the views and the bar compare on the same
        // screen axes.
        card.findViewById(R.id.fl_share_bottom_view).getGlobalVisibleRect(bar);
        for (View view : views) {
            Rect shown = new Rect();
            // A clipped view fails the size test: a 200 px high QR code with 40 px under an edge
            // shows 160 px. The message names the view's resource entry, such as iv_qrcode.
            assertTrue(view.getResources().getResourceEntryName(view.getId()), view.getGlobalVisibleRect(shown)
                    && shown.width() == view.getWidth() && shown.height() == view.getHeight() && shown.bottom <= bar.top);
        }
    }

    private static void grantStorage() {
        shadowOf(Driver.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** A post's menu, 分享: the share sheet. */
    private static Activity shareSheet() {
        grantStorage();
        Activity detail = Driver.start(new Intent(Intent.ACTION_VIEW,
                Uri.parse("soltebex://feed_detail?type=3&subjectId=9001")));
        // Driver.touch returns false for a view that is not shown, so the right button has to
        // become visible first.
        assertTrue(Driver.waitFor(() -> ((BaseActivity) detail).getTitlebar().mButtonRR.getVisibility() == View.VISIBLE, 8000));
        assertTrue(Driver.touch(((BaseActivity) detail).getTitlebar().mButtonRR));
        // The touch above has just opened the menu, so it is the latest dialog.
        Dialog menu = Driver.latestDialog();
        assertTrue(Driver.touch(menu.getWindow().getDecorView(), "分享"));

        Activity sheet = Driver.follow(5000);
        assertEquals(ShareBottomActivity.class, sheet.getClass());
        // Lets the channel list lay out its rows before the caller looks them up by position.
        Driver.settle(500);
        return sheet;
    }
}
