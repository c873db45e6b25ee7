/*
 * Slide activity whose content is a new TransferWebFragment on each getBaseFragment call, and
 * which supplies no default title bar, since createDefaultTitleBar returns null.
 */
package com.miridor.web.jsbridge;

import androidx.fragment.app.Fragment;

import com.miridor.lib.titlebar.BaseTitleBar;
import com.miridor.main.PNSlideActivity;

/**
 * web页面 页面
 */

public class TransferWebActivity extends PNSlideActivity {


    @Override
    public Fragment getBaseFragment() {
        return new TransferWebFragment();
    }

    @Override
    public BaseTitleBar createDefaultTitleBar() {
        return null;
    }


}
