/*
 * Serializable bean for one reply: its id, the author's id and UserBean, content text, an addTime
 * stamp, a top flag and the id and name of the user replied to, with getters and setters only.
 */
package com.miridor.lib.model;

import com.miridor.lib.domain.UserBean;
import java.io.Serializable;

/**
 * A reply under a feed item.
 */
public class Reply implements Serializable {
    private int id;
    private int userId;
    private UserBean user;
    private String content;
    /**
     * A long, read and written unchanged; nothing here converts or formats it.
     */
    private long addTime;
    private boolean top;
    /**
     * Primitive int, reads 0 when unset; nothing ties it to replyToUserName.
     */
    private int replyToUserId;
    private String replyToUserName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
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

    /**
     * Boolean read through getTop rather than isTop; bean introspection accepts either form, so
     * the property is still named top.
     */
    public boolean getTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public int getReplyToUserId() {
        return replyToUserId;
    }

    public void setReplyToUserId(int replyToUserId) {
        this.replyToUserId = replyToUserId;
    }

    public String getReplyToUserName() {
        return replyToUserName;
    }

    public void setReplyToUserName(String replyToUserName) {
        this.replyToUserName = replyToUserName;
    }
}
