/*
 * Screen that requires sign-in and hosts one FavoriteListFragment created without arguments, so
 * that list falls back to on-sale items.
 */
package com.miridor.user.buyer;

import com.miridor.lib.base.BaseFragment;
import com.miridor.main.PNSlideActivity;

/**
 * 我关注的演出
 */

public class FavoriteActivity extends PNSlideActivity {


    @Override
    public BaseFragment getBaseFragment() {
        return new FavoriteListFragment();
    }

    @Override
    protected boolean isNeedLogin() {
        return true;
    }
}
