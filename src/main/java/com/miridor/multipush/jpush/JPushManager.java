package com.miridor.multipush.jpush;

import com.miridor.multipush.core.MixMessageProvider;

/**
 * The JPush platform of the mix-push module: JPushMessageReceiver hands its messages to the
 * provider set here.
 */
public class JPushManager {
    public static MixMessageProvider sMixMessageProvider;
}
