/*
 * Hosts OrderRefundWebFragment for an order's refund page. onCreate reads orderId from the
 * launching scheme and builds the refund URL through NavigationHelper.getMSiteUrl. It stores that
 * URL as the fragment's "url" argument before super.onCreate. The activity supplies no title bar
 * of its own.
 */
package com.miridor.user.buyer.order;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.miridor.helpers.NavigationHelper;
import com.miridor.lib.base.BaseActivity;
import com.miridor.lib.titlebar.BaseTitleBar;

public class OrderRefundWebActivity extends BaseActivity {
    private OrderRefundWebFragment orderRefundWebFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String orderId = getValueFromScheme("orderId");
        orderRefundWebFragment = new OrderRefundWebFragment();
        Bundle bundle = new Bundle();
        // As with the detail page, a missing orderId is concatenated as the text "null".
        bundle.putString("url", NavigationHelper.getMSiteUrl("https://m.ticketshop.example/order/refund.html?id=" + orderId));
        orderRefundWebFragment.setArguments(bundle);
        super.onCreate(savedInstanceState);
    }

    @Override
    public BaseTitleBar createDefaultTitleBar() {
        return null;
    }

    @Override
    public Fragment getBaseFragment() {
        return orderRefundWebFragment;
    }
}
