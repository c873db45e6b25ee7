/*
 * Holds one message sent to the user: its id, a type code, title, content, a time, the sender's id
 * and UserBean, and a url string. It is a plain holder with getters and setters and no logic.
 */
package com.miridor.lib.model;

import com.miridor.lib.domain.UserBean;
import java.io.Serializable;

public class UserMessage implements Serializable {
    private int id;
    /**
     * Kept as a plain string. Nothing here parses or checks it.
     */
    private String url;
    /**
     * The sender is stored twice, as fromUserId and as fromUser. Setting one never updates the
     * other, so they can disagree if only one is set.
     */
    private int fromUserId;
    /**
     * An int code whose values are not defined in this class. It reads 0 when unset.
     */
    private int type;
    private String title;
    private String content;
    private long addTime;
    private UserBean fromUser;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public UserBean getFromUser() {
        return fromUser;
    }

    public void setFromUser(UserBean fromUser) {
        this.fromUser = fromUser;
    }

    public int getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(int fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
