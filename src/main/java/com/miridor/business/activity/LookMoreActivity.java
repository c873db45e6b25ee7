/*
 * Hosts ActivityDetailMoreFragment as the content of a PNSlideActivity screen.
 */
package com.miridor.business.activity;

import com.miridor.lib.base.BaseFragment;
import com.miridor.main.PNSlideActivity;

public class LookMoreActivity extends PNSlideActivity {
    @Override
    public BaseFragment getBaseFragment() {
        return new ActivityDetailMoreFragment();
    }
}
