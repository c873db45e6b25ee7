/*
 * Base fragment that reports an ENTER event when it resumes or becomes visible to the user, and a
 * LEAVE event when it pauses or is hidden. Each event carries the scheme and getParams(). Unlike
 * PNBaseActivity it has no opt-out, so a fragment can report both from the lifecycle and from the
 * visibility hint.
 */
package com.miridor.main;

import android.text.TextUtils;
import android.util.Log;

import com.miridor.analytics.PNSchemeMap;
import com.miridor.lib.base.BaseFragment;
import com.miridor.lib.log.PNLogUploader;

/**
 * 基础Fragment
 */
public abstract class PNBaseFragment extends BaseFragment {

    @Override
    public void onResume() {
        super.onResume();
        PNLogUploader.INSTANCE.uploadLog(PNLogUploader.LogAction.ENTER, scheme(), getParams());
        Log.d("当前页面:" + this.getClass().getSimpleName(), "Fragment");

        if (!TextUtils.isEmpty(getPageName())) {
            getActivity();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        PNLogUploader.INSTANCE.uploadLog(PNLogUploader.LogAction.LEAVE, scheme(), getParams());
        if (!TextUtils.isEmpty(getPageName())) {
            getActivity();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility true maps to ENTER and false maps to LEAVE.
        PNLogUploader.INSTANCE.uploadLog(isVisibleToUser ? PNLogUploader.LogAction.ENTER : PNLogUploader.LogAction.LEAVE, scheme(), getParams());
    }

    @Override
    public String scheme() {
        // The scheme is resolved from the fully qualified class name, so moving or renaming a
        // subclass changes which scheme is looked up.
        return PNSchemeMap.INSTANCE.getSchemeName(this.getClass().getName());
    }
}
