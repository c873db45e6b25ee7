package com.miridor.lib.model;

import java.io.Serializable;

public class Banner implements Serializable {
    private String poster;
    private String url;
    private String logBannerId;
    private String schema;

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLogBannerId() {
        return logBannerId;
    }

    public void setLogBannerId(String logBannerId) {
        this.logBannerId = logBannerId;
    }

    public String getSchema() {
        return schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }
}
