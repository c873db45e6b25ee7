/*
 * Process-wide enum singleton holding one in-memory flag for whether mobile data is allowed; it
 * starts false on each launch.
 */
package com.miridor.videoplayer.playerbase.singleton;

public enum PlayerManager {
    INSTANCE;

    boolean isAllowMobileData = false;

    public boolean isAllowMobileData() {
        return isAllowMobileData;
    }

    public void setAllowMobileData(boolean allowMobileData) {
        isAllowMobileData = allowMobileData;
    }

}
