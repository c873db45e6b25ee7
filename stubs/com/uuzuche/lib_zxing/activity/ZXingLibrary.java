// Stand-in for lib_zxing (com.uuzuche.lib_zxing.activity.ZXingLibrary), which is not served: notes the screen's
// display metrics, as the scanner's frame is sized from them.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;
import android.util.DisplayMetrics;

public class ZXingLibrary {

    static DisplayMetrics displayMetrics;

    private ZXingLibrary() {
    }

    public static void initDisplayOpinion(Context context) {
        if (context != null) {
            displayMetrics = context.getResources().getDisplayMetrics();
        }
    }
}
