/*
 * Sends a "Screenshot" analytics event with no properties each time the base observer reports a
 * screenshot, but only while the app is in the foreground.
 */
package com.miridor.share;

import com.obdelia.azeroth.screenshotobserver.ScreenshotObserverService;
import com.miridor.lib.analytics.PNSensorsDataAPI;
import com.miridor.main.PNActivityLifecycle;

/**
 * 用户截屏监听
 */
public class PnScreenShotService extends ScreenshotObserverService {
    @Override
    protected void onScreenShotTaken(String path, final String name) {
        if (PNActivityLifecycle.getInstance().isForeground()) {
            PNSensorsDataAPI.Companion.track("Screenshot",
                    null);
        }
    }
}
