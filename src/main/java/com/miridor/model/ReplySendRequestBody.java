/*
 * Serializable request body with a public target user id and reply text, set directly or through
 * the two-argument constructor.
 */
package com.miridor.model;

import java.io.Serializable;

public class ReplySendRequestBody implements Serializable {
    public int replyToUserId;
    public String content;

    public ReplySendRequestBody() {
    }

    public ReplySendRequestBody(int replyToUserId, String content) {
        this.replyToUserId = replyToUserId;
        this.content = content;
    }
}
