// Stand-in for PlayerBase (com.kk.taurus.playerbase, not served): keeps the application context players
// are created with.
package com.kk.taurus.playerbase.config;

import android.content.Context;

public final class PlayerLibrary {
    private static Context appContext;

    private PlayerLibrary() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }
}
