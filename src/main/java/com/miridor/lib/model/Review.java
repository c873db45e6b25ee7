/*
 * Serializable bean for one review of an activity: ids, the ActivityBean itself, content, an int
 * rank, ImageInfo pictures, a like count and liked flag, the author as UserBean and userId, an
 * updateTime stamp and a reply count. Every method is a plain getter or setter, so nothing keeps
 * likes in step with liked or activityId with activity.
 */
package com.miridor.lib.model;

import com.miridor.lib.domain.UserBean;

import java.io.Serializable;
import java.util.List;

public class Review implements Serializable {
    private int id;
    /**
     * Stored apart from activity, which stays null unless set; code needing the activity's data
     * checks for null.
     */
    private int activityId;
    private ActivityBean activity;
    private String content;
    private int rank;
    /**
     * Each entry is an ImageInfo, whose getThumbnail falls back to its url when no thumbnail is
     * set.
     */
    private List<ImageInfo> images;
    private int likes;
    private boolean liked;
    private UserBean user;
    /**
     * Stored apart from user; nothing here checks that they match.
     */
    private int userId;
    private long updateTime;
    private int replyCount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public ActivityBean getActivity() {
        return activity;
    }

    public void setActivity(ActivityBean activity) {
        this.activity = activity;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public List<ImageInfo> getImages() {
        return images;
    }

    public void setImages(List<ImageInfo> images) {
        this.images = images;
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

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }
}
