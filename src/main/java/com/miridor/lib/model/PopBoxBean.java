/*
 * Serializable bean with key, type, url, icon and iconSchema strings plus one derived check on the
 * icon.
 */
package com.miridor.lib.model;

import java.io.Serializable;

/**
 * The pop-up box (and its floating icon) the home page shows.
 */
public class PopBoxBean implements Serializable {
    private String key;
    private String type;
    private String url;
    private String icon;
    private String iconSchema;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIconSchema() {
        return iconSchema;
    }

    public void setIconSchema(String iconSchema) {
        this.iconSchema = iconSchema;
    }

    /**
     * True only when icon is non-null and non-empty; it does not trim, so a whitespace-only value
     * counts as present.
     */
    public boolean hasPopBoxIcon() {
        return icon != null && !icon.isEmpty();
    }
}
