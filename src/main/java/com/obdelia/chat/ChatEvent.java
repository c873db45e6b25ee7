package com.obdelia.chat;

/**
 * action holds one of the ACTION_ constants. unreadCount stays 0 unless a caller sets it.
 */
public class ChatEvent {

    public final static int ACTION_UPDATE_UNREAD_COUNT = 0;
    public final static int ACTION_NEW_MSG = 1;

    public int action;
    public int unreadCount;

    public ChatEvent(int action) {
        this.action = action;
    }
}
