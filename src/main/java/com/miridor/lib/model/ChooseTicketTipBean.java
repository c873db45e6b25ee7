/*
 * Holds a tip shown when choosing tickets as three strings: a title, a description and an icon.
 * Each is stored as given and reads as null until set.
 */
package com.miridor.lib.model;

import java.io.Serializable;

public class ChooseTicketTipBean implements Serializable {
    private String title;
    private String desc;
    private String icon;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
