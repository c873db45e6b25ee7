/*
 * Four share callbacks, each receiving the platform as a string.
 */
package com.miridor.share;

public interface ShareListener {
    void onCancel(String platform);
    void onSelect(String platform);
    void onError(String platform);
    void onSuccess(String platform);
}
