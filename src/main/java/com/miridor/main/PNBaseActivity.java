/*
 * Base activity that reports a page ENTER event on resume and a LEAVE event on pause, tagged with
 * a scheme looked up from the class name, and records that scheme as the referer when the activity
 * stops.
 */
package com.miridor.main;

import com.miridor.analytics.PNSchemeMap;
import com.miridor.lib.base.BaseActivity;
import com.miridor.lib.log.PNLogUploader;

public abstract class PNBaseActivity extends BaseActivity {

    @Override
    protected void onResume() {
        super.onResume();
        // Subclasses opt out of tracking through isIgnoreTrack; saveUri still runs when they do.
        if (!isIgnoreTrack()) {
            PNLogUploader.INSTANCE.uploadLog(PNLogUploader.LogAction.ENTER, scheme(), getParams_2());
        }
        saveUri();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!isIgnoreTrack()) {
            PNLogUploader.INSTANCE.uploadLog(PNLogUploader.LogAction.LEAVE, scheme(), getParams_2());
        }
    }

    @Override
    public String scheme() {
        return PNSchemeMap.INSTANCE.getSchemeName(this.getClass().getName());
    }

    /**
     * 更新 referer
     */
    @Override
    protected void onStop() {
        super.onStop();
        // Set on stop, after the pause-time LEAVE event, so the referer holds the scheme of the
        // page the user just left.
        PNLogUploader.INSTANCE.setReferer(scheme());
    }
}
