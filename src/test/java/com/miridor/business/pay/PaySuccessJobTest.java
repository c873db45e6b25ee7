/*
 * Tests the payment success page end to end. Opened by its link with a subjectId, the page must
 * show the paid show's discussion heading and 支付成功. Its 订单详情 button must then start the
 * order-detail link, carrying that same id as orderId.
 */
package com.miridor.business.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The payment success page (soltebex://order_pay_success, a pay answer's return page): the paid order's
 * show heads the posts about it, and 订单详情 opens the order's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class PaySuccessJobTest {

    @Test
    public void paidOrderLeadsToItsDetail() {
        StandIn.server();
        Activity screen = Driver.start(new Intent(Intent.ACTION_VIEW,
                Uri.parse("soltebex://order_pay_success?subjectId=5001")));
        View root = screen.getWindow().getDecorView();
        // The heading is polled for up to 8000 ms; 支付成功 is then checked without waiting.
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(root).contains("这些人也在讨论<星光巡回演唱会 上海站>"), 8000));
        assertTrue(Driver.visibleTexts(root).contains("支付成功"));

        assertTrue(Driver.touch(root, "订单详情"));
        Intent detail = Driver.nextStarted(2000);
        assertNotNull(detail);
        // The subjectId 5001 of the opening link must come back as the detail link's orderId.
        assertEquals("account_orderdetail", detail.getData().getHost());
        assertEquals("5001", detail.getData().getQueryParameter("orderId"));
    }
}
