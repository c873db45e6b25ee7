package com.miridor.lib.model;

import java.io.Serializable;

public class ReviewToDo implements Serializable {
    private ActivityBean activity;
    private long eventTime;

    public ActivityBean getActivity() {
        return activity;
    }

    public void setActivity(ActivityBean activity) {
        this.activity = activity;
    }

    public long getEventTime() {
        return eventTime;
    }

    public void setEventTime(long eventTime) {
        this.eventTime = eventTime;
    }
}
