/*
 * Holds one calendar tip as a mutable serializable record of a date, a description and an integer
 * id. The date stays plain text and is never parsed or checked here.
 */
package com.miridor.lib.model;

import java.io.Serializable;

public class CalendarTip implements Serializable {
    private String date;
    private String desc;
    private int tipId;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getTipId() {
        return tipId;
    }

    public void setTipId(int tipId) {
        this.tipId = tipId;
    }
}
