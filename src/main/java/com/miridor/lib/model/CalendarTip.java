package com.miridor.lib.model;

import java.io.Serializable;

public class CalendarTip implements Serializable {
    private long date;
    private String desc;
    private int tipId;

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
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
