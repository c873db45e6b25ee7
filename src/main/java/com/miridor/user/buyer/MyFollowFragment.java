/*
 * An empty BaseFragment subclass whose static factory returns a new instance for MyFollowActivity.
 */
package com.miridor.user.buyer;

import androidx.fragment.app.Fragment;

import com.miridor.lib.base.BaseFragment;

/**
 * 我的收藏Fragment
 */

public class MyFollowFragment extends BaseFragment {

    public static Fragment newInstance() {
        return new MyFollowFragment();
    }
}
