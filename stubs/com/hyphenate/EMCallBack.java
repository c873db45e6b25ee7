// Stand-in for the Hyphenate (Easemob) chat client: see com.hyphenate.chat.EMClient.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    default void onProgress(int progress, String status) {
    }
}
