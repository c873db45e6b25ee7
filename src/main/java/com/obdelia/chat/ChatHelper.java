package com.obdelia.chat;

import android.content.Context;

/**
 * Sets up the chat module once per process (SplashActivity) with the application context. The chat client
 * here is a stand-in with nothing to configure; logging in to the chat service is ChatManager's part.
 */
public class ChatHelper {
    private static final ChatHelper instance = new ChatHelper();

    private Context appContext;

    public static ChatHelper getInstance() {
        return instance;
    }

    public synchronized void init(Context context) {
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext();
        }
    }
}
