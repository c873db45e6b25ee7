package com.miridor.business.purchase.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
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
 * Pay an order from soltebex://order_pay: the app asks the server to pay with the chosen channel and hands
 * the answer to the payment SDK; the stand-in SDK leaves it unpaid, so the screen stays for another try.
 * Paid (the test sets the stand-in SDK so), the order's own success page opens.
 */
@RunWith(RobolectricTestRunner.class)
public class PayJobTest {

    @After
    public void logout() {
        AccountService.getInstance().logout();
    }

    private StubServer server;

    /** Opens the order's pay screen, logged in, once its pay detail has come. */
    private Activity openPay() {
        return openPay(5001);
    }

    private Activity openPay(int orderId) {
        server = StandIn.server();
        Driver.logIn();
        Activity screen = Driver.start(new Intent(Intent.ACTION_VIEW,
                Uri.parse("soltebex://order_pay?subjectId=" + orderId + "&subjectType=9")));
        assertTrue(Driver.waitFor(() -> !server.received("GET v1/unifiedPay/payDetail").isEmpty(), 8000));
        Driver.settle(500);
        return screen;
    }

    /** Touches 立即支付 and gives the pay request it sent. */
    private JSONObject payNow(View root) {
        int before = server.received("POST v1/unifiedPay/pay").size();
        assertTrue(Driver.touch(root, "立即支付"));
        assertTrue(Driver.waitFor(() -> server.received("POST v1/unifiedPay/pay").size() > before, 8000));
        List<StubServer.Received> sent = server.received("POST v1/unifiedPay/pay");
        return JSON.parseObject(sent.get(sent.size() - 1).body);
    }

    @Test
    public void anUnpaidAnswerKeepsTheOrderOpen() {
        Activity screen = openPay();
        View root = screen.getWindow().getDecorView();

        JSONObject pay = payNow(root);
        assertEquals(5001, pay.getIntValue("subjectId"));
        assertEquals(9, pay.getIntValue("subjectType"));
        assertEquals(1, pay.getIntValue("paymentType"));

        assertTrue(Driver.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()), 8000));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aHuabeiPlanPickedAmongTheShownOnesIsSent() {
        Activity screen = openPay();
        View root = screen.getWindow().getDecorView();

        assertTrue(Driver.touch(root, "分期付款"));
        Driver.settle(300);
        // the plans lie side by side in their strip
        List<String> seen = Driver.visibleTexts(root);
        assertTrue(seen.toString(), seen.contains("分3期(含手续费)") && seen.contains("分6期(含手续费)"));
        assertTrue(Driver.touch(root, "分6期(含手续费)"));
        JSONObject pay = payNow(root);
        assertEquals(11, pay.getIntValue("paymentType"));
        assertEquals(6, pay.getIntValue("huabeiInstallNum"));
    }

    /** An order the server gives no countdown (leftTime -1) can still be paid after the user comes back to it. */
    @Test
    public void anOrderWithoutACountdownStaysPayableOnReturn() {
        server = StandIn.server();
        server.put("GET v1/unifiedPay/payDetail", JSON.parseObject("{\"subjectId\": 5001, \"leftTime\": -1, \"payAmount\": 760,"
                + " \"detailInfo\": [{\"title\": \"星光巡回演唱会 上海站\", \"value\": \"￥760\"}], \"tip\": {\"content\": \"\", \"schema\": \"\"},"
                + " \"payReturnPage\": {\"successPage\": \"soltebex://order_pay_success?subjectId=5001\", \"failPage\": \"soltebex://account_orderlist\"},"
                + " \"channels\": [{\"type\": 1, \"tip\": \"\", \"balance\": 0}]}"));
        try {
            Activity screen = openPay();
            View root = screen.getWindow().getDecorView();
            Driver.settle(1500);
            Driver.back(screen);
            Driver.settle(300);
            assertFalse(Driver.visibleTexts(root).contains("订单已过期"));
            assertEquals(1, payNow(root).getIntValue("paymentType"));
        } finally {
            server.put("GET v1/unifiedPay/payDetail", JSON.parseObject("{\"$list\": \"payDetails\", \"$one\": {\"subjectId\": \"subjectId\"}}"));
        }
    }

    /** A second order (￥560, 夏夜民谣音乐会) is paid at its own amount and lands on its own success page. */
    @Test
    public void aSecondOrderPaysItsOwnAmountAndReachesItsOwnSuccessPage() {
        Activity screen = openPay(5002);
        View root = screen.getWindow().getDecorView();
        assertTrue(Driver.visibleTexts(root).contains("￥560"));

        Intent success = null;
        PayTask.stubSetPaid(true);
        try {
            JSONObject pay = payNow(root);
            assertEquals(5002, pay.getIntValue("subjectId"));
            assertEquals(560, pay.getIntValue("paymentAmount"));
            // the home comes first, then the order's success page
            for (Intent next; success == null && (next = Driver.nextStarted(8000)) != null; ) {
                success = next.getData() == null ? null : next;
            }
        } finally {
            PayTask.stubSetPaid(false);
        }
        assertNotNull(success);
        assertEquals("order_pay_success", success.getData().getHost());
        assertEquals("5002", success.getData().getQueryParameter("subjectId"));
        Activity page = Driver.start(success);
        View shown = page.getWindow().getDecorView();
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(shown).contains("这些人也在讨论<夏夜民谣音乐会>"), 8000));
        assertTrue(Driver.touch(shown, "订单详情"));
        assertEquals("5002", Driver.nextStarted(2000).getData().getQueryParameter("orderId"));
    }
}
