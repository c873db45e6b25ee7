/*
 * One timeline entry with an activity, a review, a want-watch count and an add time, plus two
 * checks that compare its add time with the preceding entry's.
 */
package com.miridor.lib.model;

import com.miridor.lib.base.BaseModel;
import com.miridor.lib.util.DateUtil;

public class TimeLine extends BaseModel {
    private ActivityBean activity;
    private long addTime;
    private Review review;
    private int wantWatchNum;

    /**
     * A public field with no accessor. No method here assigns it, so it stays null until outside
     * code sets it.
     */
    public CharSequence friendlyTime;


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

    public int getWantWatchNum() {
        return wantWatchNum;
    }

    public void setWantWatchNum(int wantWatchNum) {
        this.wantWatchNum = wantWatchNum;
    }

    /**
     * 与前一项比较，是否需要展示年份
     */
    public boolean isShowYear(TimeLine timeLine) {
        // The current-year test runs before the null check, so an entry from this year never shows
        // its year, even when it is first and has no predecessor.
        if (DateUtil.isSameYear(System.currentTimeMillis(), addTime)) {
            return false;
        }
        if (timeLine == null) {
            return true;
        }
        return !DateUtil.isSameYear(timeLine.getAddTime(), addTime);
    }

    /**
     * 与前一项比较，判断是否展示时间
     */
    public boolean isShowTime(TimeLine timeLine) {
        if (timeLine == null) {
            return true;
        }
        // The time is shown when DateUtil.isSameDay reports that the two add times fall on
        // different days.
        return !DateUtil.isSameDay(timeLine.getAddTime(), addTime);
    }
}
