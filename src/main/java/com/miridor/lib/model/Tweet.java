/*
 * Holds one short post: its id, the author's id and UserBean, text, a post time, a view count,
 * image strings, and videos kept as raw fastjson JSONObject entries. Only hasVideo adds logic,
 * reporting from the videos list whether any video is attached.
 */
package com.miridor.lib.model;

import com.miridor.lib.domain.UserBean;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.List;

public class Tweet implements Serializable {
    private int id;
    /**
     * The author is held twice, as userId and as user, and setting one does not update the other.
     */
    private int userId;
    private UserBean user;
    private String content;
    private long addTime;
    private int views;
    private List<String> images;
    /**
     * Each video stays an untyped JSONObject, so readers pull its keys out directly.
     */
    private List<JSONObject> videos;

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

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public List<JSONObject> getVideos() {
        return videos;
    }

    public void setVideos(List<JSONObject> videos) {
        this.videos = videos;
    }

    /**
     * Null and empty both count as no video. A null list gives false, an empty list gives false,
     * and a list with one entry gives true.
     */
    public boolean hasVideo() {
        return videos != null && !videos.isEmpty();
    }
}
