package com.miridor.lib.helpers;

import android.app.Activity;
import android.os.Build;

/**
 * Makes an opaque activity translucent, so the screen beneath shows during a drag-to-close.
 */
public class TranslucentHelper {

    public interface TranslucentListener {
        void onTranslucent();
    }

    public static void convertActivityToTranslucent(Activity activity, TranslucentListener listener) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.setTranslucent(true);
        }
        if (listener != null) {
            listener.onTranslucent();
        }
    }
}
