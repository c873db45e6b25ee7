/*
 * Hosts an AboutInfoFragment inside the slide-activity base screen by handing it back as the base
 * fragment.
 */
package com.miridor.main;

import com.miridor.lib.base.BaseFragment;

/**
 * Description : 关于
 */
public class AboutActivity extends PNSlideActivity {

    @Override
    public BaseFragment getBaseFragment() {
        return new AboutInfoFragment();
    }

}
