/*
 * Records the latest grant or denial per permission name from runtime permission results, and
 * answers whether a permission was granted. Both methods are synchronized on the single instance.
 */
package com.obdelia.chat.runtimepermissions;

import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the answers the chat screen got to its runtime permission requests, by permission name.
 */
public class PermissionsManager {
    private static final PermissionsManager INSTANCE = new PermissionsManager();

    private final Map<String, Permissions> results = new HashMap<>();

    public static PermissionsManager getInstance() {
        return INSTANCE;
    }

    public synchronized void notifyPermissionsChange(String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            // A name with no matching grant result is stored as NOT_FOUND; a later result for the
            // same name replaces the earlier one.
            Permissions result = i >= grantResults.length ? Permissions.NOT_FOUND
                    : grantResults[i] == PackageManager.PERMISSION_GRANTED ? Permissions.GRANTED : Permissions.DENIED;
            results.put(permissions[i], result);
        }
    }

    public synchronized boolean isGranted(String permission) {
        // Names never reported are not granted.
        return results.get(permission) == Permissions.GRANTED;
    }
}
