package com.miridor.jpush;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * What JPushManager asks of the device: whether a network is connected, and the icon of its
 * notifications (the app's own).
 */
public class PushUtil {

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static int getIcon(Context context) {
        return context.getApplicationInfo().icon;
    }
}
