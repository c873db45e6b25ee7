/*
 * Holds one community's id, display text, icon and background image references, description and
 * counters as a mutable, serializable value object. Nothing is checked or transformed: each getter
 * returns its field as stored and each setter overwrites it. The six-argument constructor fills
 * id, text, images and feed count, and leaves the participant and update counts at 0 and the
 * subscribed flag at false.
 */
package com.miridor.lib.model;

import java.io.Serializable;

public class CommunityBean implements Serializable {
    private int id;
    private String name;
    private String icon;
    private String backgroundImg;
    private String desc;
    private int feedNum;
    private int participantNum;
    private int updateNum;
    /**
     * Starts false under both constructors, so after construction only setSubscribed makes a
     * community read as subscribed.
     */
    private boolean subscribed = false;

    /**
     * Leaves every field at its Java default: id and counts 0, strings null, subscribed false.
     */
    public CommunityBean() {
    }

    public CommunityBean(int id, String name, String icon, String backgroundImg, String desc, int feedNum) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.backgroundImg = backgroundImg;
        this.desc = desc;
        this.feedNum = feedNum;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getFeedNum() {
        return feedNum;
    }

    public void setFeedNum(int feedNum) {
        this.feedNum = feedNum;
    }

    public int getParticipantNum() {
        return participantNum;
    }

    public void setParticipantNum(int participantNum) {
        this.participantNum = participantNum;
    }

    public int getUpdateNum() {
        return updateNum;
    }

    public void setUpdateNum(int updateNum) {
        this.updateNum = updateNum;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }
}
