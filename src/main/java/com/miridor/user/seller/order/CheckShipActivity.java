/*
 * A slide-style activity whose only content is a new CheckShipFragment.
 */
package com.miridor.user.seller.order;

import com.miridor.lib.base.BaseFragment;
import com.miridor.lib.base.SlideActivity;

public class CheckShipActivity extends SlideActivity {
    @Override
    public BaseFragment getBaseFragment() {
        return new CheckShipFragment();
    }
}
