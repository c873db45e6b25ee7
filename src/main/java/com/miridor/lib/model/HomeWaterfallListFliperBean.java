/*
 * Serializable bean of three strings for one flipper entry: a nickname, a description and an
 * avatar, each with a plain getter and setter and null until set.
 */
package com.miridor.lib.model;

import java.io.Serializable;

public class HomeWaterfallListFliperBean implements Serializable {
    private String nickName;
    private String desc;
    private String avatar;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
