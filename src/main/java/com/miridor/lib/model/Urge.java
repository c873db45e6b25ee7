package com.miridor.lib.model;

import java.io.Serializable;

/**
 * The answer to a request to hurry an order.
 */
public class Urge implements Serializable {
    private String title;
    private String desc;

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
}
