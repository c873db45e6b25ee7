package com.miridor.lib.account;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.miridor.lib.domain.UserBean;

/**
 * The signed-in user's own profile, as the server and AccountService keep it.
 */
public class UserProfile extends UserBean {

    /**
     * True once the user has set an avatar, a nickname, a gender and a birthday.
     */
    public boolean isComplete() {
        return !TextUtils.isEmpty(getAvatar()) && !TextUtils.isEmpty(getUserName())
                && getGender() != 0 && getBirthday() != 0;
    }

    public UserProfile copy() {
        return JSON.parseObject(JSON.toJSONString(this), UserProfile.class);
    }

    /**
     * True when the fields the profile editor changes all match.
     */
    public boolean isSame(UserProfile other) {
        return other != null
                && TextUtils.equals(getAvatar(), other.getAvatar())
                && TextUtils.equals(getUserName(), other.getUserName())
                && TextUtils.equals(getRawBio(), other.getRawBio())
                && getGender() == other.getGender()
                && getBirthday() == other.getBirthday();
    }
}
