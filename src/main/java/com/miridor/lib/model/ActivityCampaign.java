/*
 * Serializable pair of a url and a description string, with plain getters and setters and no
 * checks.
 */
package com.miridor.lib.model;

import java.io.Serializable;

public class ActivityCampaign implements Serializable {
    private String url;
    private String desc;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
