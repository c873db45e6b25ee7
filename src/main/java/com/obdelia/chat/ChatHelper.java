package com.obdelia.chat;

import android.content.Context;

/**
 * Holds the application context the chat screens and the chat client work with. init runs once at
 * start-up (SplashActivity); later calls keep the first context.
 */
public class ChatHelper {
    private static final ChatHelper INSTANCE = new ChatHelper();

    private Context appContext;

    private ChatHelper() {
    }

    public static ChatHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext();
        }
    }

    public synchronized boolean isInited() {
        return appContext != null;
    }

    public synchronized Context getAppContext() {
        return appContext;
    }
}
