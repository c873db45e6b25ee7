/*
 * Event wrapping a boxed Boolean, so hasNewFeed may be null.
 */
package com.miridor.events;

public class HasNewFeedEvent {
   public Boolean hasNewFeed;

   public HasNewFeedEvent(Boolean hasNewFeed) {
      this.hasNewFeed = hasNewFeed;
   }
}
