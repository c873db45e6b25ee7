package com.miridor.lib.model;

import com.miridor.lib.domain.UserBean;
import java.io.Serializable;
import java.util.List;

public class Tweet implements Serializable {
    private int id;
    private int userId;
    private UserBean user;
    private String content;
    private long addTime;
    private List<ImageInfo> images;
    private List<VideoItemBean> videos;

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

    public List<ImageInfo> getImages() {
        return images;
    }

    public void setImages(List<ImageInfo> images) {
        this.images = images;
    }

    public List<VideoItemBean> getVideos() {
        return videos;
    }

    public void setVideos(List<VideoItemBean> videos) {
        this.videos = videos;
    }

    public boolean hasVideo() {
        return videos != null && !videos.isEmpty();
    }
}
