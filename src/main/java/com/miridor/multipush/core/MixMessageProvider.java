package com.miridor.multipush.core;

import android.content.Context;

/**
 * Takes the messages a platform's receiver hands on: pass-through (custom) messages and taps on
 * notifications.
 */
public interface MixMessageProvider {
    void onReceivePassThroughMessage(Context context, MixPushMessage message);

    void onNotificationMessageClicked(Context context, MixPushMessage message);
}
