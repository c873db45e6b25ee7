// Stand-in for the EaseUI kit's user model (the kit was a source module of the app and isn't in the
// tree): a chat user by name.
package com.hyphenate.easeui.domain;

public class EaseUser {
    private final String username;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }
}
