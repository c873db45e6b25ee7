/*
 * Holds one suggested user along with the reason for the suggestion and a follower count.
 */
package com.miridor.lib.model;

import com.miridor.lib.domain.UserBean;

public class RecommendUser {

    private String recommendReason;
    private UserBean user;
    /**
     * Reads 0 until set; recommendReason and user stay null if not supplied.
     */
    private int followerNum;

    public String getRecommendReason() {
        return recommendReason;
    }

    public void setRecommendReason(String recommendReason) {
        this.recommendReason = recommendReason;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public int getFollowerNum() {
        return followerNum;
    }

    public void setFollowerNum(int followerNum) {
        this.followerNum = followerNum;
    }
}
