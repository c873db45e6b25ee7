package com.miridor.multipush.core;

/**
 * A push message as a platform's receiver hands it on: the platform and the message's content.
 */
public class MixPushMessage {
    private String platform;
    private String content;

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
