// Stand-in for the Baidu map SDK (not served; its renderer is native and needs the vendor's key server):
// nothing to set up.
package com.baidu.mapapi;

import android.content.Context;

public final class SDKInitializer {
    private SDKInitializer() {
    }

    public static void initialize(Context context) {
    }
}
