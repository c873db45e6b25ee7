/*
 * Drives the SKU chooser for product 801, opened by link, against the stub server. open waits for
 * the count to read 1 before handing the screen over. ordered touches 立即购买 and parses the first
 * goods entry from the order_confirm link. One test steps the count with + from 1 to 2 to 4,
 * checks it stays at 4 and checks totals of 320 and 1280. The other picks the ¥360 date and orders
 * two.
 */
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
 * Choose a SKU from soltebex://choose_sku: the first event with tickets is taken, the count steps through
 * the numbers it offers, and buying opens the order confirmation with that ticket group and count. A finger
 * picks the date, the + and 立即购买.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseSkuJobTest {

    private static Activity open() {
        StandIn.server();
        Activity screen = Driver.start(new Intent(Intent.ACTION_VIEW,
                Uri.parse("soltebex://choose_sku?productId=801&categoryId=1")));
        TextView count = screen.findViewById(R.id.tv_number);
        // Waiting for the count to read 1 keeps the tests from touching anything before the loaded
        // screen is shown.
        assertTrue(Driver.waitFor(() -> "1".contentEquals(count.getText()), 8000));
        return screen;
    }

    private static JSONObject ordered(Activity screen) {
        assertTrue(Driver.touch(screen.getWindow().getDecorView(), "立即购买"));
        Intent order = Driver.nextStarted(2000);
        assertNotNull(order);
        assertEquals("order_confirm", order.getData().getHost());
        // goods is a JSON array carried in the link's query, and only its first entry is checked.
        return JSON.parseArray(order.getData().getQueryParameter("goods")).getJSONObject(0);
    }

    @Test
    public void chosenEventAndCountGoToTheOrder() {
        Activity screen = open();
        View root = screen.getWindow().getDecorView();
        TextView count = screen.findViewById(R.id.tv_number);
        assertTrue(Driver.visibleTexts(root).contains("古镇两日游 含演出门票"));
        TextView total = screen.findViewById(R.id.tv_choose_sku_product_price_number);
        assertEquals("320", total.getText().toString());
        // the total beside 合计 is shown at a width a user reads (it was 7 px)
        assertTrue(Driver.visibleTexts(root).contains("320") && total.getWidth() >= 40 * root.getResources().getDisplayMetrics().density);

        View add = screen.findViewById(R.id.iv_add);
        assertTrue(Driver.touch(add));
        // The total follows the count: 320 for one ticket, 4 × 320 = 1280 for four.
        assertTrue(Driver.waitFor(() -> "2".contentEquals(count.getText()), 8000));
        assertTrue(Driver.touch(add));
        assertTrue(Driver.waitFor(() -> "4".contentEquals(count.getText()), 8000));
        assertEquals("1280", ((TextView) screen.findViewById(R.id.tv_choose_sku_product_price_number)).getText().toString());
        // 4 is the last number offered: the count stays
        assertTrue(Driver.touch(add));
        Driver.settle(300);
        assertEquals("4", count.getText().toString());

        JSONObject goods = ordered(screen);
        assertEquals(90011, goods.getIntValue("goodId"));
        assertEquals(4, goods.getIntValue("count"));
    }

    @Test
    public void pickedDateGoesToTheOrder() {
        Activity screen = open();
        TextView price = screen.findViewById(R.id.tv_choose_sku_product_price_number);
        // Touching the ¥360 price picks the other date, and that price becomes the total for one
        // ticket.
        assertTrue(Driver.touch(screen.getWindow().getDecorView(), "¥360"));
        assertTrue(Driver.waitFor(() -> "360".contentEquals(price.getText()), 8000));
        assertTrue(Driver.touch(screen.findViewById(R.id.iv_add)));
        // Two tickets at 360 make the 720 waited for.
        assertTrue(Driver.waitFor(() -> "720".contentEquals(price.getText()), 8000));

        JSONObject goods = ordered(screen);
        // The picked date orders goods 90012, not the 90011 of the first date.
        assertEquals(90012, goods.getIntValue("goodId"));
        assertEquals(2, goods.getIntValue("count"));
    }
}
