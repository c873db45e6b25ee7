/*
 * Resolves the Activity behind a Context or View, and picks the most recent non-finishing Activity
 * from Utils.sActivityList.
 */
package com.obdelia.azeroth.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

/**
 * Activity 相关：由 Context/View 找到所在的 Activity，取最上层的 Activity。
 */
@SuppressWarnings("deprecation")
public final class ActivityUtils {

    private ActivityUtils() {
    }

    /**
     * 顺着 ContextWrapper 链找 Activity，找不到时为 null。
     */
    public static Activity findActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            // A view's context can be a wrapper, such as a themed context, around the Activity, so
            // unwrapping continues until an Activity or a non-wrapper is reached.
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static Activity getActivity(View view) {
        return view == null ? null : findActivity(view.getContext());
    }

    /**
     * 最近创建或回到前台、且未销毁的 Activity；没有时为 null。
     */
    public static Activity getTopActivity() {
        // The scan runs from the end, treating later entries as more recent, and skips any
        // activity that is finishing.
        for (int i = Utils.sActivityList.size() - 1; i >= 0; i--) {
            Activity activity = Utils.sActivityList.get(i);
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }
}
