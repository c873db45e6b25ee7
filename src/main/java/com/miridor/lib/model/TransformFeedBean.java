/*
 * Holds one ticket-transfer post as a feed item: its id, venue city id, author, post time, the
 * show, session and price tier it refers to, free text, a ticket amount and a price, and the like
 * and reply counts with the viewer's liked flag. All of these are plain fields behind getters and
 * setters with no logic. Nested objects are kept by reference.
 */
package com.miridor.lib.model;

import com.miridor.lib.domain.UserBean;
import java.io.Serializable;

/**
 * A ticket-transfer post.
 */
public class TransformFeedBean implements Serializable {
    private int id;
    private int venueCityId;
    private UserBean user;
    /**
     * A long time value whose unit this class does not fix.
     */
    private long addTime;
    /**
     * The show, session and price tier are three separate objects. Nothing here checks that they
     * belong together, and each may be null.
     */
    private ActivityBean activity;
    private ActivityEventBean activityEvent;
    /**
     * Uses the same TicketCategory type as show pages, so a post's tier carries the same prices
     * and flags.
     */
    private TicketCategory ticketCategory;
    private String content;
    private int amount;
    /**
     * The amount is an int count while the price is a double, and the two are never multiplied or
     * checked here.
     */
    private double price;
    /**
     * setLiked does not touch likes. Flipping liked to true leaves a count of 3 at 3 until
     * setLikes(4) is called.
     */
    private int likes;
    private boolean liked;
    /**
     * Stored as it was set. Nothing here changes it when replies arrive.
     */
    private int replyCount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getVenueCityId() {
        return venueCityId;
    }

    public void setVenueCityId(int venueCityId) {
        this.venueCityId = venueCityId;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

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

    public ActivityEventBean getActivityEvent() {
        return activityEvent;
    }

    public void setActivityEvent(ActivityEventBean activityEvent) {
        this.activityEvent = activityEvent;
    }

    public TicketCategory getTicketCategory() {
        return ticketCategory;
    }

    public void setTicketCategory(TicketCategory ticketCategory) {
        this.ticketCategory = ticketCategory;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }
}
