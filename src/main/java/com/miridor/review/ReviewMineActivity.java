/*
 * Supplies a new ReviewFragment as the screen's base fragment and returns true from isNeedLogin.
 */
package com.miridor.review;

import androidx.fragment.app.Fragment;

import com.miridor.lib.base.SlideActivity;

public class ReviewMineActivity extends SlideActivity {
    @Override
    public Fragment getBaseFragment() {
        return ReviewFragment.newInstance();
    }

    @Override
    protected boolean isNeedLogin() {
        return true;
    }
}
