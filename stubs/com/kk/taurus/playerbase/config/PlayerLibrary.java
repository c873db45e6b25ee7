// Stand-in for PlayerBase (com.kk.taurus.playerbase.config.PlayerLibrary), which is not served: keeps the
// application context for the players.
package com.kk.taurus.playerbase.config;

import android.content.Context;

public class PlayerLibrary {

    private static Context appContext;

    private PlayerLibrary() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
