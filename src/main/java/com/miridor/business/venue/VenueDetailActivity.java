/*
 * Venue detail screen: a slide activity whose content is a new VenueDetailFragment. It tints the
 * status bar where supported and sets up the map SDK in onCreate. It creates no default title bar
 * and asks for its URI to be saved.
 */
package com.miridor.business.venue;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.baidu.mapapi.SDKInitializer;
import com.obdelia.azeroth.utils.Tinter;
import com.obdelia.azeroth.utils.Utils;
import com.miridor.lib.titlebar.BaseTitleBar;
import com.miridor.main.PNSlideActivity;

public class VenueDetailActivity extends PNSlideActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Tinter.enableIfSupport(this);
        // Initialize Baidu Map.
        SDKInitializer.initialize(Utils.getContext());
    }

    /**
     * 返回用户自定义的 Fragment 内容.
     *
     * @return 返回 Fragment 类型的内容.
     */
    @Override
    public Fragment getBaseFragment() {
        return new VenueDetailFragment();
    }

    @Override
    public BaseTitleBar createDefaultTitleBar() {
        // Returning null means no default title bar is created for this screen.
        return null;
    }

    @Override
    protected boolean needSaveUri() {
        return true;
    }
}
