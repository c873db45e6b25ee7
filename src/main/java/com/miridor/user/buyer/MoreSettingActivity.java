/*
 * Hosts MoreSettingFragment in the sliding base activity by returning a new instance from
 * getBaseFragment.
 */
package com.miridor.user.buyer;

import androidx.fragment.app.Fragment;

import com.miridor.main.PNSlideActivity;

/**
 * 更多设置activity
 */

public class MoreSettingActivity extends PNSlideActivity {

    @Override
    public Fragment getBaseFragment() {
        return new MoreSettingFragment();
    }
}
