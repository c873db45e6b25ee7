/*
 * Like and reply event whose boxed fields stay null unless set; the one-argument constructor fills
 * only replyCount.
 */
package com.miridor.events;

/**
 * 点赞和回复event
 */

public class LikeAndReplyEvent {
   public Boolean isLike;
   public Boolean isReply;
   public Integer likeCount;
   public Integer replyCount;

   public LikeAndReplyEvent() {
   }

   public LikeAndReplyEvent(Integer replyCount) {
      this.replyCount = replyCount;
   }
}
