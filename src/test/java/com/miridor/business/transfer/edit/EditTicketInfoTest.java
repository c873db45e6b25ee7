/*
 * Each test opens the transfer_edit screen through a deep link whose data parameter carries the
 * listing as URI-encoded JSON, touches 提交, and then checks what the stub server logged. The
 * server's request log is read as a count before acting, so each check looks only at requests made
 * after that point. The hook after each test closes the screens the test started and logs out, so
 * every test begins with its own Driver.logIn.
 */
package com.miridor.business.transfer.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.miridor.lib.account.AccountService;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import server.StubServer;

/**
 * The listing editor that the seller's show search opens (soltebex://transfer_edit?data): it
 * shows the listing it is given and asks for what is missing before it sends anything.
 */
@RunWith(RobolectricTestRunner.class)
public class EditTicketInfoTest {

    @After
    public void close() {
        // Closing here also ends any work still running on a page the test left open, such as the
        // photo uploads of the last test.
        Driver.closeStarted();
        AccountService.getInstance().logout();
    }

    @Test
    public void aListingIsSentAndTheSuccessPageOpens() {
        StubServer server = StandIn.server();
        // The log may already hold listings from earlier tests; if it holds two, sent is 2 and
        // get(sent) below is this test's first listing.
        int sent = server.received("POST v1/transform/request").size();
        Driver.logIn();
        Activity screen = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://transfer_edit?data="
                + Uri.encode("{\"activityName\":\"城市民谣夜\",\"price\":280,\"unitPrice\":280,\"amount\":2}"))));
        // Touching 提交 before the name is shown would check a form the listing has not filled yet.
        assertTrue(Driver.waitFor(() -> Driver.shows(screen, "城市民谣夜"), 3000));

        assertTrue(Driver.touch(screen.getWindow().getDecorView(), "提交"));
        assertTrue(Driver.waitFor(() -> server.received("POST v1/transform/request").size() > sent, 8000));
        JSONObject listing = JSON.parseObject(server.received("POST v1/transform/request").get(sent).body);
        assertEquals("城市民谣夜", listing.getString("activityName"));
        assertEquals(2, listing.getIntValue("amount"));
        assertEquals(280, listing.getIntValue("unitPrice"));
        assertEquals("transfer_success", Driver.nextStarted(8000).getData().getHost());
    }

    @Test
    public void aListingPricedAtNothingAsksForAPrice() {
        // No stub server is set up and no request is counted here; the test checks only the toast.
        Driver.logIn();
        Activity screen = Driver.start(new Intent(Intent.ACTION_VIEW,
                Uri.parse("soltebex://transfer_edit?data=" + Uri.encode("{\"activityName\":\"城市民谣夜\",\"price\":0}"))));
        assertTrue(Driver.waitFor(() -> Driver.shows(screen, "城市民谣夜"), 3000));

        assertTrue(Driver.touch(screen.getWindow().getDecorView(), "提交"));
        // The toast is read straight after the touch with no wait, so the price check has to run
        // during the touch itself.
        assertEquals("请填写价格", ShadowToast.getTextOfLatestToast());
    }

    /** A new listing (the search's 添加 row: a name only) whose price was never typed is not sent. */
    @Test
    public void aListingWithoutATypedPriceIsNotSent() {
        StubServer server = StandIn.server();
        int sent = server.received("POST v1/transform/request").size();
        Driver.logIn();
        Activity screen = Driver.start(new Intent(Intent.ACTION_VIEW,
                Uri.parse("soltebex://transfer_edit?data=" + Uri.encode("{\"activityName\":\"城市民谣夜\"}"))));
        assertTrue(Driver.waitFor(() -> Driver.shows(screen, "城市民谣夜"), 3000));

        assertTrue(Driver.touch(screen.getWindow().getDecorView(), "提交"));
        assertEquals("请填写价格", ShadowToast.getTextOfLatestToast());
        // The pause gives a listing request that would wrongly go out the time to reach the log
        // before the count is compared.
        Driver.settle(500);
        assertEquals(sent, server.received("POST v1/transform/request").size());
    }

    /**
     * The user leaves the page while the six picked photos of a listing are being sent: the page is closed, and
     * after it at most the photo then being read goes out, and no listing.
     */
    @Test
    public void aPageLeftWhilePhotosUploadSendsNothingMore() throws Exception {
        StubServer server = StandIn.server();
        int sent = server.received("POST v1/transform/request").size();
        int uploaded = server.received("POST v1/transform/pic").size();
        Driver.logIn();
        Activity screen = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://transfer_edit?data="
                + Uri.encode("{\"activityName\":\"城市民谣夜\",\"price\":280,\"unitPrice\":280,\"amount\":2}"))));
        assertTrue(Driver.waitFor(() -> Driver.shows(screen, "城市民谣夜"), 3000));
        ClipData photos = null;
        // Six files are copied from one poster image; REPLACE_EXISTING lets a rerun overwrite the
        // files an earlier run left behind.
        for (int i = 1; i <= 6; i++) {
            File photo = new File(Driver.app().getFilesDir(), "ticket" + i + ".png");
            Files.copy(Paths.get("stubs/server/poster.png"), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
            if (photos == null) {
                // The first file starts the ClipData and each later one is added to it as an item,
                // so it ends with six items, matching the tile's limit of six.
                photos = ClipData.newRawUri("", Uri.fromFile(photo));
            } else {
                photos.addItem(new ClipData.Item(Uri.fromFile(photo)));
            }
        }
        // the add tile opens the device's document picker, which hands the photos back
        Driver.installDocumentPicker();
        assertTrue(Driver.touch(screen.getWindow().getDecorView(), "(最多6张)"));
        Driver.settle(300);
        // This is the intent the add tile started for a result; passing it to receiveResult
        // delivers the picked ClipData back to the screen as that picker's answer.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        Intent picked = new Intent();
        picked.setClipData(photos);
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, picked);
        Driver.settle(300);

        assertTrue(Driver.touch(screen.getWindow().getDecorView(), "提交"));
        // the first photo reaches the server, and the user leaves: the page is closed
        assertTrue(Driver.waitFor(() -> server.received("POST v1/transform/pic").size() > uploaded, 8000));
        Driver.closeStarted();
        // atClose is the number of uploads at the moment the page closed.
        int atClose = server.received("POST v1/transform/pic").size();

        Driver.settle(3000);
        // One more upload is allowed for the photo being read at close: if atClose is 1, at most 2
        // may be logged after the pause.
        assertTrue(server.received("POST v1/transform/pic").size() <= atClose + 1);
        assertEquals(sent, server.received("POST v1/transform/request").size());
    }
}
