/*
 * Holds a login result: whether the user is new, and a UserProfile. They are false and null until
 * set.
 */
package com.miridor.model;

import com.miridor.lib.account.UserProfile;

import java.io.Serializable;

public class LoginBean implements Serializable {

    private boolean newUser;
    private UserProfile user;

    public boolean isNewUser() {
        return newUser;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    public UserProfile getUser() {
        return user;
    }

    public void setUser(UserProfile user) {
        this.user = user;
    }

}
