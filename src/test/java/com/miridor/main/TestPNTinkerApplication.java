package com.miridor.main;

import android.content.Context;

import com.miridor.start.StandIn;

/**
 * Robolectric starts this in place of the manifest's PNTinkerApplication (its "Test" + name rule). It only
 * sets the app's own debug API host (SP spUtils/debug_custom_api, read by DebugHelper) to the backend
 * stand-in before the app starts, as a developer sets it on a device before launching; everything else is
 * PNTinkerApplication's own start.
 */
public class TestPNTinkerApplication extends PNTinkerApplication {
    @Override
    protected void attachBaseContext(Context base) {
        base.getSharedPreferences("spUtils", Context.MODE_PRIVATE).edit()
                .putString("debug_custom_api", StandIn.server().url()).commit();
        super.attachBaseContext(base);
    }
}
