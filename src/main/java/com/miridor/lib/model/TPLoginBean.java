/*
 * Wraps the sign-in answer in a single data object, which says whether the third-party account is
 * bound and carries its union id and the user profile. Callers read getData() and then its fields,
 * and either level may be null until set.
 */
package com.miridor.lib.model;

import com.miridor.lib.account.UserProfile;
import java.io.Serializable;

/**
 * The answer to a third-party (WeChat) sign-in.
 */
public class TPLoginBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * A primitive boolean, so an answer that never sets it reads as not bound.
         */
        private boolean bound;
        private String unionId;
        private UserProfile user;

        public boolean isBound() {
            return bound;
        }

        public void setBound(boolean bound) {
            this.bound = bound;
        }

        public String getUnionId() {
            return unionId;
        }

        public void setUnionId(String unionId) {
            this.unionId = unionId;
        }

        public UserProfile getUser() {
            return user;
        }

        public void setUser(UserProfile user) {
            this.user = user;
        }
    }
}
