/*
 * Supplies a new DisCountListFragment as this PNSlideActivity's content and answers true to the
 * needSaveUri hook.
 */
package com.miridor.business.activity;

import com.miridor.lib.base.BaseFragment;
import com.miridor.main.PNSlideActivity;

/**
 * 优惠活动列表
 */
public class DiscountListActivity extends PNSlideActivity {


    @Override
    public BaseFragment getBaseFragment() {
        return new DisCountListFragment();
    }

    @Override
    protected boolean needSaveUri() {
        return true;
    }
}
