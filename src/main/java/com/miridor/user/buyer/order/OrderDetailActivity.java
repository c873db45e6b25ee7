/*
 * Hosts the order detail screen by handing the sliding activity a new OrderDetailFragment.
 */
package com.miridor.user.buyer.order;

import com.miridor.lib.base.BaseFragment;
import com.miridor.lib.base.SlideActivity;

public class OrderDetailActivity extends SlideActivity {

    @Override
    public BaseFragment getBaseFragment() {
        return OrderDetailFragment.newInstance();
    }
}
