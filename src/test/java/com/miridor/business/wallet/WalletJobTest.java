/*
 * Covers two wallet screens. The home screen must show the balance and a history entry once the
 * server answers, and the bank card form must send its fields after a bank is picked on a second
 * screen. The second test does the result hand-off itself: it starts the bank list from the intent
 * the form asked for, then passes that screen's result code and intent back to the form's
 * onActivityResult.
 */
package com.miridor.business.wallet;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.miridor.lib.account.AccountService;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/**
 * My wallet from soltebex://wallet_home shows the balance and its history.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletJobTest {

    @After
    public void logout() {
        AccountService.getInstance().logout();
    }

    @Test
    public void balanceAndHistoryAreShown() {
        StandIn.server();
        Driver.logIn();
        Activity screen = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://wallet_home")));
        View root = screen.getWindow().getDecorView();

        // waitFor polls for up to eight seconds, because the balance comes from the server after
        // the screen has started.
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(root).contains("120.50"), 8000));
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(root).contains("订单退款"), 8000));
        assertTrue(Driver.visibleTexts(root).contains("+20.50"));
        assertTrue(Driver.visibleTexts(root).contains("余额: 120.50"));
    }

    @Test
    public void bankIsPickedAndCardBound() {
        StubServer server = StandIn.server();
        Activity bind = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://wallet_bind_bank_card")));
        View root = bind.getWindow().getDecorView();

        assertTrue(Driver.touch(root, "中国工商银行"));
        // The form started the bank list for a result. The request code kept here goes back with
        // the result below, so the form gets the answer to its own request.
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(bind).getNextStartedActivityForResult();
        Activity banks = Driver.start(asked.intent);
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(banks.getWindow().getDecorView()).contains("招商银行"), 8000));
        assertTrue(Driver.touch(banks.getWindow().getDecorView(), "招商银行"));
        // Waits until the pick has finished the bank list, so its result code and intent are set
        // before they are read.
        assertTrue(Driver.waitFor(banks::isFinishing, 2000));
        shadowOf(bind).callOnActivityResult(asked.requestCode, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        assertTrue(Driver.visibleTexts(root).contains("招商银行"));

        assertTrue(Driver.type(root, "卡号", "6225880012345678"));
        assertTrue(Driver.type(root, "持卡人", "张三"));
        assertTrue(Driver.type(root, "银行预留手机号", "13800000000"));
        assertTrue(Driver.touch(root, "提交"));
        assertTrue(Driver.waitFor(() -> !server.received("POST v1/transform/bankaccount").isEmpty(), 8000));
        String sent = server.received("POST v1/transform/bankaccount").get(0).body;
        // Checks that the request body carries bank id 5 together with the card number typed
        // above.
        assertTrue(sent, sent.contains("\"bankId\":5") && sent.contains("6225880012345678"));
        Driver.settle(1000);   // the answer's toast is shown in this test, not in the next one
    }
}
