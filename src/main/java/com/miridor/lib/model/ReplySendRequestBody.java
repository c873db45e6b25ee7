/*
 * Carries a reply request whose public fields can be set directly or through the four-argument
 * constructor.
 */
package com.miridor.lib.model;

import java.io.Serializable;

public class ReplySendRequestBody implements Serializable {

    /**
     * int 必须3(3帖子4评论)
     * int 必须
     * int 必须
     * string不必须(为回复评论必须)
     * <p>
     * type:3帖子(子id为帖子id)
     * 4评论(子id为评论id)
     * subject:帖子或评论id
     * replyToUserId:回复评论，被回复用户的id
     * content:回复评论内容
     */
    public int type;
    public int subjectId;
    public int replyToUserId;
    public String content;

    /**
     * Leaves the ints at 0 and content null, so type, subjectId and replyToUserId have to be
     * assigned before use.
     */
    public ReplySendRequestBody() {
    }

    public ReplySendRequestBody(int type, int subjectId, int replyToUserId, String content) {
        this.type = type;
        this.subjectId = subjectId;
        this.replyToUserId = replyToUserId;
        this.content = content;
    }
}
