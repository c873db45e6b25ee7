/*
 * Holds the splash-screen advert: an id, poster image and video strings, a schema string, a
 * duration and an open-screen type code, with plain accessors and no logic.
 */
package com.miridor.lib.model;

import java.io.Serializable;

/**
 * The splash-screen advert.
 */
public class launchScreenBean implements Serializable {
    private int id;
    private String poster;
    /**
     * The poster and the video are separate strings, and either may be null.
     */
    private String video;
    private String schema;
    /**
     * An int whose unit this class does not fix. It reads 0 when unset.
     */
    private int duration;
    /**
     * An int code whose values are not defined in this class. It reads 0 when unset.
     */
    private int openScreenType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getSchema() {
        return schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getOpenScreenType() {
        return openScreenType;
    }

    public void setOpenScreenType(int openScreenType) {
        this.openScreenType = openScreenType;
    }
}
