package com.miridor.videoplayer.playerbase.bean;

import java.io.Serializable;

/**
 * A video picked for upload: its cover and the title the user gives it.
 */
public class VideoBean implements Serializable {
    private String title;
    private String poster;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }
}
