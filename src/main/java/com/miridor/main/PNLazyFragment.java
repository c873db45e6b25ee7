/*
 * Page tracking for lazily loaded fragments. It reports ENTER on resume and when the fragment
 * becomes visible, and LEAVE on pause and when it is hidden. It does not override scheme(); each
 * call looks up the scheme inline from the class name in PNSchemeMap and sends it with
 * getParams().
 */
package com.miridor.main;

import android.text.TextUtils;
import android.util.Log;

import com.miridor.analytics.PNSchemeMap;
import com.miridor.lib.base.LazyFragment;
import com.miridor.lib.log.PNLogUploader;

/**
 * 基础LazyFragment
 */
public abstract class PNLazyFragment extends LazyFragment {

    @Override
    public void onResume() {
        super.onResume();
        // The scheme comes from the fully qualified class name, so renaming or moving a subclass
        // changes the scheme that is reported.
        PNLogUploader.INSTANCE.uploadLog(PNLogUploader.LogAction.ENTER, PNSchemeMap.INSTANCE.getSchemeName(this.getClass().getName()), getParams());
        Log.d("当前页面:" + this.getClass().getSimpleName(), "Fragment");

        if (!TextUtils.isEmpty(getPageName())) {
            getActivity();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        PNLogUploader.INSTANCE.uploadLog(PNLogUploader.LogAction.LEAVE, PNSchemeMap.INSTANCE.getSchemeName(this.getClass().getName()), getParams());
        if (!TextUtils.isEmpty(getPageName())) {
            getActivity();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility true sends ENTER and false sends LEAVE.
        PNLogUploader.INSTANCE.uploadLog(isVisibleToUser ? PNLogUploader.LogAction.ENTER : PNLogUploader.LogAction.LEAVE, PNSchemeMap.INSTANCE.getSchemeName(this.getClass().getName()), getParams());
    }
}
