/*
 * Hosts MyFollowFragment in the sliding base activity, taking a fresh instance from its
 * newInstance factory.
 */
package com.miridor.user.buyer;

import androidx.fragment.app.Fragment;

import com.miridor.main.PNSlideActivity;

/**
 * 我的收藏activity
 */

public class MyFollowActivity extends PNSlideActivity {

    @Override
    public Fragment getBaseFragment() {
        return MyFollowFragment.newInstance();
    }
}
