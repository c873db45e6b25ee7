// Stand-in for Umeng's update agent (not served): there is no update server, so no update is offered.
package com.umeng.update;

import android.content.Context;

public final class UmengUpdateAgent {
    private UmengUpdateAgent() {
    }

    public static void update(Context context) {
    }
}
