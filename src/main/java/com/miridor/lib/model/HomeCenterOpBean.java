/*
 * Holds one operation slot's log position id, object-type label, poster image reference and schema
 * string. The getters return the stored values, including null, with no defaults.
 */
package com.miridor.lib.model;

import java.io.Serializable;

public class HomeCenterOpBean implements Serializable {

    /**
     * logOpPositionId : 201
     * logBannerToObjectType : set
     * poster : http://img.example/233.png
     * schema : soltebex://page/shop/ticket/16548
     */

    private static final long serialVersionUID = 2229743836019928039L;

    private int logOpPositionId;
    private String logBannerToObjectType;
    private String poster;
    private String schema;

    public int getLogOpPositionId() {
        return logOpPositionId;
    }

    public void setLogOpPositionId(int logOpPositionId) {
        this.logOpPositionId = logOpPositionId;
    }

    public String getLogBannerToObjectType() {
        return logBannerToObjectType;
    }

    public void setLogBannerToObjectType(String logBannerToObjectType) {
        this.logBannerToObjectType = logBannerToObjectType;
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
