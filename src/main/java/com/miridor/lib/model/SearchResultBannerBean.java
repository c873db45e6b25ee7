/*
 * Serializable bean for one banner in search results: an int id, an int activityType code, a
 * poster and a schema string.
 */
package com.miridor.lib.model;

import java.io.Serializable;

public class SearchResultBannerBean implements Serializable {
    private int id;
    /**
     * Raw int code; nothing here defines or checks its values, and it reads 0 when unset.
     */
    private int activityType;
    private String poster;
    private String schema;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getSchema() {
        return schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }
}
