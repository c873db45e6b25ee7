package com.miridor.business.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.miridor.android.R;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * D2: choose a SKU from soltebex://choose_sku: the first event with tickets is taken, the count steps through
 * the numbers it offers, and buying opens the order confirmation with that ticket group and count.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseSkuJobTest {

    @Test
    public void chosenEventAndCountGoToTheOrder() {
        StandIn.server();
        Activity screen = Driver.start(new Intent(Intent.ACTION_VIEW,
                Uri.parse("soltebex://choose_sku?productId=801&categoryId=1")));
        View root = screen.getWindow().getDecorView();
        TextView count = screen.findViewById(R.id.tv_number);
        assertTrue(Driver.waitFor(() -> "1".contentEquals(count.getText()), 8000));
        assertTrue(Driver.visibleTexts(root).contains("古镇两日游 含演出门票"));
        assertEquals("320", ((TextView) screen.findViewById(R.id.tv_choose_sku_product_price_number)).getText().toString());

        screen.findViewById(R.id.iv_add).performClick();
        assertTrue(Driver.waitFor(() -> "2".contentEquals(count.getText()), 8000));
        screen.findViewById(R.id.iv_add).performClick();
        assertTrue(Driver.waitFor(() -> "4".contentEquals(count.getText()), 8000));
        assertEquals("1280", ((TextView) screen.findViewById(R.id.tv_choose_sku_product_price_number)).getText().toString());
        // 4 is the last number offered: the count stays
        screen.findViewById(R.id.iv_add).performClick();
        Driver.settle(300);
        assertEquals("4", count.getText().toString());

        screen.findViewById(R.id.tv_choose_sku_product_submit).performClick();
        Intent order = Driver.nextStarted(2000);
        assertNotNull(order);
        assertEquals("order_confirm", order.getData().getHost());
        JSONObject goods = JSON.parseArray(order.getData().getQueryParameter("goods")).getJSONObject(0);
        assertEquals(90011, goods.getIntValue("goodId"));
        assertEquals(4, goods.getIntValue("count"));
    }
}
