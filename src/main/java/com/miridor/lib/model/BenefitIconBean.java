/*
 * Serializable icon entry with icon, title, subtitle and androidSchema strings, all null until
 * set, with plain accessors.
 */
package com.miridor.lib.model;

import java.io.Serializable;

public class BenefitIconBean implements Serializable {
    private String icon;
    private String title;
    private String subTitle;
    /**
     * androidSchema is an opaque string; nothing here parses or checks it.
     */
    private String androidSchema;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getAndroidSchema() {
        return androidSchema;
    }

    public void setAndroidSchema(String androidSchema) {
        this.androidSchema = androidSchema;
    }
}
