/*
 * Describes one post with its author and its activity, each given both as an id and as a full
 * object, plus when it was added and its like, reply and share counters. It implements
 * IFeedContent as FeedContentBean does, so code typed to that interface can take either. Ids and
 * nested objects are set separately, so nothing keeps userId equal to the user's own id.
 */
package com.miridor.lib.model;

import com.miridor.lib.domain.UserBean;
import java.io.Serializable;

/**
 * A "want to see" post.
 */
public class FavoriteFeedBean implements Serializable, IFeedContent {
    private int id;
    private int userId;
    private int activityId;
    private UserBean user;
    private ActivityBean activity;
    /**
     * A raw long with no unit fixed by this class.
     */
    private long addTime;
    /**
     * Counters are plain ints set from outside with no bounds. Setting liked does not change
     * likes, so the caller must keep the two consistent.
     */
    private int likes;
    private boolean liked;
    private int replyCount;
    private int shares;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public ActivityBean getActivity() {
        return activity;
    }

    public void setActivity(ActivityBean activity) {
        this.activity = activity;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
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

    public int getShares() {
        return shares;
    }

    public void setShares(int shares) {
        this.shares = shares;
    }
}
