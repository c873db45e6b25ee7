package com.miridor.events;

/**
 * Posted when a feed item was created, edited or deleted, so feed lists reload. feedType tells which kind
 * changed (e.g. 104 a transfer); 0 when the sender doesn't say.
 */
public class FeedChangeEvent {
    private int feedType;

    public FeedChangeEvent() {
    }

    public FeedChangeEvent(int feedType) {
        this.feedType = feedType;
    }

    public int getFeedType() {
        return feedType;
    }
}
