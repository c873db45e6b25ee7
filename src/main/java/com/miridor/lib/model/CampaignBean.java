/*
 * Carries one campaign entry as a serializable bean: content text, a background image string, a
 * link and a title. Each field has a plain getter and setter with no checks, so any field left
 * unset reads as null.
 */
package com.miridor.lib.model;

import java.io.Serializable;

public class CampaignBean implements Serializable {
    private String content;
    private String backgroundImg;
    private String url;
    private String title;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
