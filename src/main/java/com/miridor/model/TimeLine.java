/*
 * Model for one timeline entry extending BaseModel; it stores an add time, an activity, a review
 * and a date string through plain getters and setters.
 */
package com.miridor.model;

import com.miridor.lib.base.BaseModel;

public class TimeLine extends BaseModel{

    /**
     * Stored separately from addDate; no method keeps the two in step.
     */
    private long addTime;
    private ActivityBean activity;
    private Review review;
    private String addDate;

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public ActivityBean getActivity() {
        return activity;
    }

    public void setActivity(ActivityBean activity) {
        this.activity = activity;
    }

    public Review getReview() {
        return review;
    }

    public void setReview(Review review) {
        this.review = review;
    }

    public String getAddDate() {
        return addDate;
    }

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }
}
