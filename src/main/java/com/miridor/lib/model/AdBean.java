/*
 * Serializable pair of a poster string and a schema string, both null until set, with plain
 * accessors.
 */
package com.miridor.lib.model;

import java.io.Serializable;

public class AdBean implements Serializable {
    private String poster;
    private String schema;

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
