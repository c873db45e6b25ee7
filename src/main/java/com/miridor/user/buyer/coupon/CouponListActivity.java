/*
 * Hosts a new CouponListFragment and reports, through isNeedLogin, that this screen needs a
 * logged-in user.
 */
package com.miridor.user.buyer.coupon;

import com.miridor.lib.base.BaseActivity;
import com.miridor.lib.base.BaseFragment;

public class CouponListActivity extends BaseActivity {
    @Override
    public BaseFragment getBaseFragment() {
        return CouponListFragment.newInstance();
    }

    @Override
    protected boolean isNeedLogin() {
        return true;
    }
}
