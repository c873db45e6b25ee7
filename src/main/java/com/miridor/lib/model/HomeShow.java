/*
 * Describes one home shows floor with a string floor id, a title, a description, an integer
 * display type and a list of HomeShowItem. Unlike HomeFloorShowBean, its floor id is text and its
 * list holds HomeShowItem rather than ActivityBean. Every field is stored as set, with no checks,
 * and the list may be null.
 */
package com.miridor.lib.model;

import java.io.Serializable;
import java.util.List;

/**
 * A shows floor of the home page.
 */
public class HomeShow implements Serializable {
    private String floorId;
    private String title;
    private String desc;
    private int displayType;
    private List<HomeShowItem> data;

    public String getFloorId() {
        return floorId;
    }

    public void setFloorId(String floorId) {
        this.floorId = floorId;
    }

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

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public List<HomeShowItem> getData() {
        return data;
    }

    public void setData(List<HomeShowItem> data) {
        this.data = data;
    }
}
