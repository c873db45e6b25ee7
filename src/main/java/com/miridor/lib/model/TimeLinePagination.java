/*
 * Extends Pagination<T> with two int totals, reviewNum and unWatchNum, which default to 0.
 */
package com.miridor.lib.model;

public class TimeLinePagination<T> extends Pagination<T> {
    private int reviewNum;
    private int unWatchNum;

    public int getReviewNum() {
        return reviewNum;
    }

    public void setReviewNum(int reviewNum) {
        this.reviewNum = reviewNum;
    }

    public int getUnWatchNum() {
        return unWatchNum;
    }

    public void setUnWatchNum(int unWatchNum) {
        this.unWatchNum = unWatchNum;
    }
}
