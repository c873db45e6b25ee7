/*
 * Serializable gallery entry that is either an image or a video, told apart by type. It also
 * carries counts of likes and replies, a liked flag and a UserBean. The url-only constructor makes
 * an image, and the url-plus-poster constructor makes a video. The no-argument constructor leaves
 * type at 0, which also reads as TYPE_IMAGE.
 */
package com.miridor.lib.model;

import java.io.Serializable;

/**
 * A picture or video in a show's gallery.
 */
public class ActivityGalleryBean implements Serializable {
    private int id;
    private int type;
    private String url;
    private String poster;
    private String content;
    private int subjectId;
    private int subjectType;
    private int reviewId;
    private int likes;
    /**
     * liked and likes are separate fields; setting liked does not change the count.
     */
    private boolean liked;
    private int replyCount;
    private com.miridor.lib.domain.UserBean user;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public int getSubjectType() {
        return subjectType;
    }

    public void setSubjectType(int subjectType) {
        this.subjectType = subjectType;
    }

    public int getReviewId() {
        return reviewId;
    }

    public void setReviewId(int reviewId) {
        this.reviewId = reviewId;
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

    /**
     * TYPE_PHOTO is an alias of TYPE_IMAGE, so both read 0 and cannot be told apart by type.
     */
    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_PHOTO = TYPE_IMAGE;
    public static final int TYPE_VIDEO = 1;

    /**
     * Leaves every field at its default, so type is 0 and the entry reads as an image until
     * setType is called.
     */
    public ActivityGalleryBean() {
    }

    public ActivityGalleryBean(String url) {
        this.type = TYPE_IMAGE;
        this.url = url;
    }

    /**
     * Only this constructor sets a poster; the image constructor leaves it null.
     */
    public ActivityGalleryBean(String url, String poster) {
        this.type = TYPE_VIDEO;
        this.url = url;
        this.poster = poster;
    }

    public com.miridor.lib.domain.UserBean getUser() {
        return user;
    }

    public void setUser(com.miridor.lib.domain.UserBean user) {
        this.user = user;
    }
}
