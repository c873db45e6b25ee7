/*
 * Holds a short summary of the user's messages: how many are unread, a content string and a time.
 */
package com.miridor.lib.model;

import java.io.Serializable;

public class UserMessageSimple implements Serializable {
    /**
     * Reads 0 when unset, and the setter takes any int unchanged, negatives included.
     */
    private int unReadCount;
    private String content;
    private long addTime;

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }
}
