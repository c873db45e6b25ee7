// Stand-in for the Hyphenate (Easemob) chat client io.hyphenate:hyphenate-chat:3.9.2. The served client
// only works after init(), which loads its native library (Android ABIs only) and so fails on this JVM;
// without init its calls fail on the missing config. This stand-in keeps the session on this machine:
// login records the user and succeeds, logout clears it; there is no chat server, so no conversation or
// message arrives by itself (EMChatManager).
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile String currentUser;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public void login(final String username, String password, final EMCallBack callback) {
        if (callback == null) {
            throw new IllegalArgumentException("callback is null!");
        }
        if (username == null || username.isEmpty() || password == null || password.isEmpty()) {
            throw new IllegalArgumentException("username or password is null or empty!");
        }
        currentUser = username;
        handler.post(callback::onSuccess);
    }

    public void logout(boolean unbindToken, final EMCallBack callback) {
        currentUser = null;
        chatManager.clear();
        if (callback != null) {
            handler.post(callback::onSuccess);
        }
    }

    public EMChatManager chatManager() {
        return chatManager;
    }
}
