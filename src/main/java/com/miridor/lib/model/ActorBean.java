/*
 * Serializable performer profile. It holds its own id and a separate userId, a name, an avatar and
 * a background image, and a description. It also holds follower and activity counts, a followed
 * flag, an actorDetailSchema string, and lists of top activities and fans. All values are stored
 * as given.
 */
package com.miridor.lib.model;

import com.miridor.lib.domain.UserBean;
import java.io.Serializable;
import java.util.List;

/**
 * A performer.
 */
public class ActorBean implements Serializable {
    private int id;
    /**
     * userId is separate from id; nothing in this class links the two.
     */
    private int userId;
    private String name;
    private String avatar;
    private String backgroundImage;
    private String showDesc;
    private int followNum;
    /**
     * activityCount is stored as given and is not derived from topActivities, so it can differ
     * from that list's size.
     */
    private int activityCount;
    /**
     * followed and followNum are independent; changing one does not adjust the other.
     */
    private boolean followed;
    /**
     * Kept as an opaque string; nothing here parses or checks it.
     */
    private String actorDetailSchema;
    private List<ActivityBean> topActivities;
    private List<UserBean> fans;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public String getShowDesc() {
        return showDesc;
    }

    public void setShowDesc(String showDesc) {
        this.showDesc = showDesc;
    }

    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public int getActivityCount() {
        return activityCount;
    }

    public void setActivityCount(int activityCount) {
        this.activityCount = activityCount;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public String getActorDetailSchema() {
        return actorDetailSchema;
    }

    public void setActorDetailSchema(String actorDetailSchema) {
        this.actorDetailSchema = actorDetailSchema;
    }

    public List<ActivityBean> getTopActivities() {
        return topActivities;
    }

    /**
     * Keeps the caller's list by reference, as setFans does too; null is stored as is.
     */
    public void setTopActivities(List<ActivityBean> topActivities) {
        this.topActivities = topActivities;
    }

    public List<UserBean> getFans() {
        return fans;
    }

    public void setFans(List<UserBean> fans) {
        this.fans = fans;
    }
}
