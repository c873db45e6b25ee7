/*
 * Serializable holder of five strings for a collection card: title, description, image url, target
 * url and a logId; every method is a plain get or set.
 */
package com.miridor.lib.model;

import java.io.Serializable;

public class HomeWaterfallCollectionBean implements Serializable {
    private String title;
    private String desc;
    private String imageUrl;
    private String url;
    /**
     * Opaque string carried along with the card data; nothing here reads or checks it.
     */
    private String logId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLogId() {
        return logId;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }
}
