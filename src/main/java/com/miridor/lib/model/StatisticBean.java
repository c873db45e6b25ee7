/*
 * Plain serializable record of one double and twelve int counters, each with a getter and setter
 * that neither checks nor derives anything. The counters are primitives, so a field absent from
 * the input reads as 0, and callers cannot tell a missing count from a real zero.
 */
package com.miridor.lib.model;

import java.io.Serializable;

public class StatisticBean implements Serializable {

    /**
     * balance : 0
     * followingNum : 0
     * giftCardNum : 0
     * gettingTicketsNum : 0
     * actorFollowing : 0
     * followerNum : 0
     * waitingForTicketsNum : 0
     * msgNum : 0
     * payingNum : 0
     * reviewNum : 0
     * couponNum : 0
     * reviewTodoNum : 0
     * wantWatchNum : 0
     */

    private double balance;
    /**
     * No setter rejects negative values, so any range rule for these counts has to be kept by the
     * code that fills them.
     */
    private int followingNum;
    private int giftCardNum;
    private int gettingTicketsNum;
    private int actorFollowing;
    private int followerNum;
    private int waitingForTicketsNum;
    private int msgNum;
    private int payingNum;
    private int reviewNum;
    private int couponNum;
    private int reviewTodoNum;
    private int wantWatchNum;

    public int getCouponNum() {
        return couponNum;
    }

    public void setCouponNum(int couponNum) {
        this.couponNum = couponNum;
    }

    public int getWantWatchNum() {
        return wantWatchNum;
    }

    public void setWantWatchNum(int wantWatchNum) {
        this.wantWatchNum = wantWatchNum;
    }

    public int getPayingNum() {
        return payingNum;
    }

    public void setPayingNum(int payingNum) {
        this.payingNum = payingNum;
    }

    /**
     * balance is the only non-integer field. As a binary double it holds values such as 0.1 only
     * approximately, so sums of balances can drift in the last digits and exact == comparisons can
     * fail.
     */
    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public int getFollowerNum() {
        return followerNum;
    }

    public void setFollowerNum(int followerNum) {
        this.followerNum = followerNum;
    }

    public int getWaitingForTicketsNum() {
        return waitingForTicketsNum;
    }

    public void setWaitingForTicketsNum(int waitingForTicketsNum) {
        this.waitingForTicketsNum = waitingForTicketsNum;
    }

    public int getReviewTodoNum() {
        return reviewTodoNum;
    }

    public void setReviewTodoNum(int reviewTodoNum) {
        this.reviewTodoNum = reviewTodoNum;
    }

    public int getGettingTicketsNum() {
        return gettingTicketsNum;
    }

    public void setGettingTicketsNum(int gettingTicketsNum) {
        this.gettingTicketsNum = gettingTicketsNum;
    }

    public int getGiftCardNum() {
        return giftCardNum;
    }

    public void setGiftCardNum(int giftCardNum) {
        this.giftCardNum = giftCardNum;
    }

    public int getFollowingNum() {
        return followingNum;
    }

    public void setFollowingNum(int followingNum) {
        this.followingNum = followingNum;
    }

    public int getReviewNum() {
        return reviewNum;
    }

    public void setReviewNum(int reviewNum) {
        this.reviewNum = reviewNum;
    }


    public int getMsgNum() {
        return msgNum;
    }

    public void setMsgNum(int msgNum) {
        this.msgNum = msgNum;
    }

    /**
     * Unlike its neighbours this counter has no Num suffix, so its bean property name is
     * actorFollowing.
     */
    public int getActorFollowing() {
        return actorFollowing;
    }

    public void setActorFollowing(int actorFollowing) {
        this.actorFollowing = actorFollowing;
    }
}
