/*
 * Serializable bean used at two levels: one entry holds an ActivityBean and an eventTime, while
 * data holds a list of further ReviewToDo entries with totalNum beside it as a count.
 */
package com.miridor.lib.model;

import java.io.Serializable;
import java.util.List;

public class ReviewToDo implements Serializable {
    private ActivityBean activity;
    private long eventTime;
    /**
     * Self-typed list that stays null until set; nothing here limits how deep entries nest.
     */
    private List<ReviewToDo> data;
    private int totalNum;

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

    public List<ReviewToDo> getData() {
        return data;
    }

    public void setData(List<ReviewToDo> data) {
        this.data = data;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }
}
