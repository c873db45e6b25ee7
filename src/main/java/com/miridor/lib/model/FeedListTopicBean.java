/*
 * Pairs one TopicBean with the list of FeedBean items under it. The list is held by reference as
 * set and may be null.
 */
package com.miridor.lib.model;

import java.io.Serializable;
import java.util.List;

public class FeedListTopicBean implements Serializable {
    private TopicBean topic;
    private List<FeedBean> feedList;

    public TopicBean getTopic() {
        return topic;
    }

    public void setTopic(TopicBean topic) {
        this.topic = topic;
    }

    public List<FeedBean> getFeedList() {
        return feedList;
    }

    public void setFeedList(List<FeedBean> feedList) {
        this.feedList = feedList;
    }
}
