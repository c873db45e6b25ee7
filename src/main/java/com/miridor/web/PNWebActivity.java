/*
 * Slide activity whose base fragment is a new PNWebFragment; it hands back null instead of a
 * default title bar.
 */
package com.miridor.web;

import androidx.fragment.app.Fragment;

import com.miridor.lib.base.SlideActivity;
import com.miridor.lib.titlebar.BaseTitleBar;

public class PNWebActivity extends SlideActivity {

    @Override
    public Fragment getBaseFragment() {
        return new PNWebFragment();
    }

    /**
     * 不使用默认标题栏
     */
    @Override
    public BaseTitleBar createDefaultTitleBar() {
        return null;
    }

}
