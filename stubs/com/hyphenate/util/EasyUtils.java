// Stand-in for the Hyphenate chat client's utilities (see com.hyphenate.chat.EMClient).
package com.hyphenate.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public final class EasyUtils {
    private EasyUtils() {
    }

    /** Whether the given activity is the only one in its task. */
    public static boolean isSingleActivity(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = manager == null ? null : manager.getRunningTasks(1);
        return tasks == null || tasks.isEmpty() || tasks.get(0).numActivities <= 1;
    }
}
