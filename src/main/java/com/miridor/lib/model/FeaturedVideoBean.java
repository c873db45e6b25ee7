/*
 * Pairs a featured video's id and name with the Tweet it belongs to. The class does not itself
 * implement Serializable.
 */
package com.miridor.lib.model;

public class FeaturedVideoBean {
    private int featuredVideoId;
    private String featuredVideoName;
    private Tweet tweetVO;

    public int getFeaturedVideoId() {
        return featuredVideoId;
    }

    public void setFeaturedVideoId(int featuredVideoId) {
        this.featuredVideoId = featuredVideoId;
    }

    public String getFeaturedVideoName() {
        return featuredVideoName;
    }

    public void setFeaturedVideoName(String featuredVideoName) {
        this.featuredVideoName = featuredVideoName;
    }

    /**
     * Returns null when no tweet was set. Unlike the null-safe getters in DeliverBean or
     * FeedPagination, there is no default object.
     */
    public Tweet getTweetVO() {
        return tweetVO;
    }

    public void setTweetVO(Tweet tweetVO) {
        this.tweetVO = tweetVO;
    }
}
