/*
 * Holds one feed topic: a numeric id and type, name and description text, a background image
 * string, an activity id, a top feed id and a feed count. It is a plain serializable holder with
 * matching getters and setters and no logic. Unset ints read as 0 and unset strings as null.
 */
package com.miridor.lib.model;

import java.io.Serializable;

/**
 * A feed topic.
 */
public class TopicBean implements Serializable {
    private int id;
    private int type;
    private String name;
    private String desc;
    private String backgroundImg;
    /**
     * Reads 0 when never set, which looks the same as an id of 0.
     */
    private int activityId;
    private int topFeedId;
    /**
     * Kept as it was set. Nothing here changes it when feeds are added or removed.
     */
    private int feedNum;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public int getTopFeedId() {
        return topFeedId;
    }

    public void setTopFeedId(int topFeedId) {
        this.topFeedId = topFeedId;
    }

    public int getFeedNum() {
        return feedNum;
    }

    public void setFeedNum(int feedNum) {
        this.feedNum = feedNum;
    }
}
