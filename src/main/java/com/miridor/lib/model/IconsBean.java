/*
 * Serializable bean for one icon: name, poster image, tips text and a schema string, all plain
 * strings with getters and setters.
 */
package com.miridor.lib.model;

import java.io.Serializable;

public class IconsBean implements Serializable {
    private String name;
    private String poster;
    private String iconTips;
    /**
     * Kept as a raw string; nothing here parses or validates it, so a null or malformed value
     * passes straight through to callers.
     */
    private String schema;

    public String getSchema() {
        return schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getIconTips() {
        return iconTips;
    }

    public void setIconTips(String iconTips) {
        this.iconTips = iconTips;
    }
}
