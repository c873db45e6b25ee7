/*
 * Hosts the merchant order tabs: supplies a new OrderListFragment as content, sets a back icon on
 * the title bar and reports that login is required.
 */
package com.miridor.user.seller.order;

import android.os.Bundle;

import com.miridor.android.R;
import com.miridor.lib.base.BaseFragment;
import com.miridor.lib.base.SlideActivity;

public class OrderListActivity extends SlideActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.setLLButton(null, R.drawable.btn_back_green, false, null);
    }

    @Override
    public BaseFragment getBaseFragment() {
        return new OrderListFragment();
    }

    @Override
    protected boolean isNeedLogin() {
        return true;
    }
}
