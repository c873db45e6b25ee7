/*
 * Carries the result of one share: an int channel code taken from the CHANNEL_ constants, plus a
 * success flag.
 */
package com.miridor.share.event;

/**
 * Description: 分享事件, 通知第三方业务方的分享结果
 */
public class ShareEvent {
    /**
     * The codes run from 1 to 8. The no-arg constructor leaves channel at 0, which matches none of
     * them.
     */
    public static final int CHANNEL_WX = 0x01;
    public static final int CHANNEL_WXQ = 0x02;
    public static final int CHANNEL_WEIBO = 0x03;
    public static final int CHANNEL_QQ = 0x04;
    public static final int CHANNEL_QZONE = 0x05;
    public static final int CHANNEL_GALLERY = 0x06;
    public static final int CHANNEL_SAVETOLOCAL = 0X07;
    public static final int CHANNEL_CHAT = 0x08;

    /**
     * Defaults to false. The one-argument constructor therefore reports failure unless
     * setSuccess(true) is called later.
     */
    private boolean success;
    private int channel;

    public ShareEvent() {
    }

    public ShareEvent(int channel) {
        this.channel = channel;
    }

    public ShareEvent(int channel, boolean success) {
        this.channel = channel;
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }
}
