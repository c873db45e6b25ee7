package com.miridor.events;

/**
 * 动态发布、删除等变化事件；feedType 为变化的动态类型，未指定时为 0。
 */
public class FeedChangeEvent {

    private final int feedType;

    public FeedChangeEvent() {
        this(0);
    }

    public FeedChangeEvent(int feedType) {
        this.feedType = feedType;
    }

    public int getFeedType() {
        return feedType;
    }
}
