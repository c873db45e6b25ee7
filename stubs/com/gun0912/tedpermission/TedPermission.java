// Stand-in for TedPermission 2.x (com.gun0912.tedpermission.TedPermission), which is not served: checks the
// given permissions, asks for the missing ones through the platform's permission request of the activity the
// context belongs to, and reports granted, or denied with the list of refused permissions.
package com.gun0912.tedpermission;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class TedPermission {

    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    private final Context context;
    private PermissionListener listener;
    private String[] permissions = new String[0];

    public TedPermission(Context context) {
        this.context = context;
    }

    public TedPermission setPermissionListener(PermissionListener listener) {
        this.listener = listener;
        return this;
    }

    public TedPermission setPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void check() {
        // This stub accepts a missing listener or an empty permission list, and an empty list
        // reports granted at once. TedPermission throws IllegalArgumentException when either one
        // was never set.
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (listener != null) {
                listener.onPermissionGranted();
            }
            return;
        }
        Activity activity = findActivity(context);
        // Here a context with no activity behind it gets the missing permissions reported as
        // denied. TedPermission instead starts its own transparent activity from the context to
        // ask, so it can ask from any context.
        if (!(activity instanceof ComponentActivity)) {
            // No window to ask from: what isn't granted stays denied.
            if (listener != null) {
                listener.onPermissionDenied(missing);
            }
            return;
        }
        request((ComponentActivity) activity, missing);
    }

    private void request(ComponentActivity activity, ArrayList<String> missing) {
        final ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register(
                "tedpermission#" + NEXT_KEY.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                (Map<String, Boolean> result) -> {
                    launcher[0].unregister();
                    ArrayList<String> denied = new ArrayList<>();
                    for (String permission : missing) {
                        Boolean granted = result.get(permission);
                        if (granted == null || !granted) {
                            denied.add(permission);
                        }
                    }
                    if (listener == null) {
                        return;
                    }
                    if (denied.isEmpty()) {
                        listener.onPermissionGranted();
                    } else {
                        listener.onPermissionDenied(denied);
                    }
                });
        launcher[0].launch(missing.toArray(new String[0]));
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
