/*
 * Serializable lineup entry for one person: id, name, avatar, role text, a follower count, a
 * followed flag and a list of fan users. All values are stored as given, with no checks.
 */
package com.miridor.lib.model;

import com.miridor.lib.domain.UserBean;
import java.io.Serializable;
import java.util.List;

public class ActivityLineupBean implements Serializable {
    private int id;
    private String name;
    private String avatar;
    private String role;
    private int followNum;
    /**
     * followed and followNum are separate fields; setting one does not adjust the other.
     */
    private boolean followed;
    private List<UserBean> fans;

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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public List<UserBean> getFans() {
        return fans;
    }

    public void setFans(List<UserBean> fans) {
        // Keeps the given list itself, so later changes to it show through getFans; null stays
        // null.
        this.fans = fans;
    }
}
