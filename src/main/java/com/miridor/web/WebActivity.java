/*
 * Hosts a PNWebFragment as the activity's base fragment and keeps a reference to it. When the
 * activity stops, it records the fragment's current URL as the log uploader's referer.
 */
package com.miridor.web;

import androidx.fragment.app.Fragment;

import com.miridor.lib.log.PNLogUploader;
import com.miridor.lib.titlebar.BaseTitleBar;
import com.miridor.main.PNSlideActivity;

public class WebActivity extends PNSlideActivity {
    private final String CHANNEL_WB = "weibo";
    private PNWebFragment webFragment;

    @Override
    public Fragment getBaseFragment() {
        webFragment = new PNWebFragment();
        return webFragment;
    }

    @Override
    protected boolean needSaveUri() {
        return true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // webFragment is null if getBaseFragment never ran; any exception is logged so onStop
        // still completes.
        try {
            PNLogUploader.INSTANCE.setReferer(webFragment.getUrl());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public BaseTitleBar createDefaultTitleBar() {
        return null;
    }
}
