/*
 * Uses the same launch pattern for an order: actionStart puts orderId into the URI query, and
 * getPagePath reads it back to build the order page path for a MallFragment.
 */
package com.miridor.mall;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.miridor.lib.base.BaseActivity;
import com.miridor.lib.network.HttpURL;

public class GoodsOrderDetailActivity extends BaseActivity {

    public static void actionStart(Context context, int orderId) {
        HttpURL url = new HttpURL("soltebex://goods_order_detail");
        url.addQueryParam("orderId", orderId + "");
        context.startActivity(new Intent(Intent.ACTION_VIEW, url.toUri()));
    }

    private String getPagePath() {
        // fromPayment is always false here, and orderId follows as a second parameter, so orderId
        // 7 gives ...?fromPayment=false&orderId=7.
        String path = "/pages/order/detail?fromPayment=false";
        path += "&orderId=" + getValueFromScheme("orderId");
        return path;
    }

    @Override
    public Fragment getBaseFragment() {
        return MallFragment.newInstance(getPagePath());
    }
}
