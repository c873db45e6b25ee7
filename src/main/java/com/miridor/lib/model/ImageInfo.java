package com.miridor.lib.model;

import java.io.Serializable;

/**
 * A picture of a feed item; a video poster stands in with only its url.
 */
public class ImageInfo implements Serializable {
    private String url;
    private String thumbnail;
    private String format;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ImageInfo() {
    }

    public ImageInfo(String url) {
        this.url = url;
    }

    /**
     * The thumbnail, or the picture itself when there is none.
     */
    public String getThumbnail() {
        return thumbnail == null || thumbnail.isEmpty() ? url : thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public boolean isGif() {
        return url != null && url.toLowerCase().contains(".gif");
    }
}
