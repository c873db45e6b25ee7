/*
 * Carries the result of a login call: whether a captcha is required, whether the account is newly
 * registered, and the user's profile.
 */
package com.miridor.lib.model;

import com.miridor.lib.account.UserProfile;

import java.io.Serializable;

public class LoginBean implements Serializable {
    /** 是否需要验证码*/
    private boolean needCaptcha;
    /** 是否是新用户注册*/
    private boolean newUser;
    /** 基本信息*/
    private UserProfile user;

    public boolean isNeedCaptcha() {
        return needCaptcha;
    }

    public void setNeedCaptcha(boolean needCaptcha) {
        this.needCaptcha = needCaptcha;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    /**
     * Returns the stored profile with no default, so a response without user data yields null.
     */
    public UserProfile getUser() {
        return user;
    }

    public void setUser(UserProfile user) {
        this.user = user;
    }
}
