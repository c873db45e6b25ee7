/*
 * Carries a floor title, an integer display type and the floor's ActivityBean list. The display
 * type is a raw code not checked here, and the list is held by reference and may be null.
 */
package com.miridor.lib.model;

import java.io.Serializable;
import java.util.List;

/**
 * All shows of a home floor.
 */
public class HomeFloorShowBean implements Serializable {
    private String title;
    private int displayType;
    private List<ActivityBean> data;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public List<ActivityBean> getData() {
        return data;
    }

    public void setData(List<ActivityBean> data) {
        this.data = data;
    }
}
