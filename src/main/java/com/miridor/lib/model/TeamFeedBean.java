/*
 * Carries one group-chat post: the poster's UserBean, a type code, when it happened, a title, a
 * poster image string, a subject id, a schema string and a string-to-string map of description
 * values. It only stores and returns these, with no checks between fields.
 */
package com.miridor.lib.model;

import com.miridor.lib.domain.UserBean;
import java.io.Serializable;
import java.util.Map;

/**
 * A share or transfer posted in a group chat.
 */
public class TeamFeedBean implements Serializable {
    private String schema;
    private int subjectId;
    /**
     * The type is an int code whose values are not defined in this class, and it reads 0 when
     * unset.
     */
    private int type;
    private long happenTime;
    private String title;
    private String poster;
    private UserBean user;
    /**
     * Both keys and values are strings. The map is kept by reference, so a change made through
     * getDesc() is seen by everyone holding this object.
     */
    private Map<String, String> desc;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getHappenTime() {
        return happenTime;
    }

    public void setHappenTime(long happenTime) {
        this.happenTime = happenTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public Map<String, String> getDesc() {
        return desc;
    }

    public void setDesc(Map<String, String> desc) {
        this.desc = desc;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getSchema() {
        return schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }
}
