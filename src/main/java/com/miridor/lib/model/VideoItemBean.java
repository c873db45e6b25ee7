/*
 * Holds one feed video: its url, a poster image string, a duration, and a width and height.
 */
package com.miridor.lib.model;

import java.io.Serializable;

/**
 * A video of a feed item.
 */
public class VideoItemBean implements Serializable {
    private String url;
    private String poster;
    /**
     * Kept as a string, so nothing here turns it into a number of seconds.
     */
    private String duration;
    /**
     * Width and height read 0 when unset. Dividing them as ints for an aspect ratio, 0 / 0, then
     * throws ArithmeticException.
     */
    private int width;
    private int height;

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

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
