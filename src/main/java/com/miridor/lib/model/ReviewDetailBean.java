/*
 * Pairs one review with a list of related reviews, all held as FeedBean.
 */
package com.miridor.lib.model;

import java.util.List;

public class ReviewDetailBean {

    private FeedBean review;
    /**
     * Stays null until set, since no empty default is provided.
     */
    private List<FeedBean> relatedReviews;

    public FeedBean getReview() {
        return review;
    }

    public void setReview(FeedBean review) {
        this.review = review;
    }

    public List<FeedBean> getRelatedReviews() {
        return relatedReviews;
    }

    public void setRelatedReviews(List<FeedBean> relatedReviews) {
        this.relatedReviews = relatedReviews;
    }
}
