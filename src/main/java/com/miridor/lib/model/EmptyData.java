/*
 * Holds three strings: a name, a url and a second url for seeking activities. All are null until
 * set and none is checked here.
 */
package com.miridor.lib.model;

import java.io.Serializable;

/**
 * What a search shows when nothing matched.
 */
public class EmptyData implements Serializable {
    private String name;
    private String url;
    /**
     * Separate from url, and the two may hold different targets.
     */
    private String seekActivitiesUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSeekActivitiesUrl() {
        return seekActivitiesUrl;
    }

    public void setSeekActivitiesUrl(String seekActivitiesUrl) {
        this.seekActivitiesUrl = seekActivitiesUrl;
    }
}
