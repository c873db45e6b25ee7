/*
 * Serializable article summary: id, title, description, header image, author name, a numeric
 * addTime and a preformatted friendlyTime string.
 */
package com.miridor.lib.model;

import java.io.Serializable;

public class Article implements Serializable {
    private int id;
    private String title;
    private String desc;
    private String headImg;
    private String author;
    /**
     * addTime is a long with no unit fixed in this class.
     */
    private long addTime;
    /**
     * friendlyTime is stored separately from addTime and never computed from it, so the two can
     * disagree.
     */
    private String friendlyTime;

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

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public String getFriendlyTime() {
        return friendlyTime;
    }

    public void setFriendlyTime(String friendlyTime) {
        this.friendlyTime = friendlyTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
