package com.miridor.model;

import com.miridor.lib.model.UserMessageSimple;

/**
 * The latest message of one system message type, with the type's unread count.
 */
public class SysMsg extends UserMessageSimple {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
