/*
 * Enum singleton holding one mutable flag, false until set, read and written through its getter
 * and setter.
 */
package com.miridor.videoplayer;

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
