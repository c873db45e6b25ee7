/*
 * Serializable holder pairing a name with a list of ActivityBean entries; both fields stay null
 * until set.
 */
package com.miridor.lib.model;

import java.io.Serializable;
import java.util.List;

public class ActivityCalendarBean implements Serializable {
    private String name;
    private List<ActivityBean> data;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ActivityBean> getData() {
        return data;
    }

    public void setData(List<ActivityBean> data) {
        this.data = data;
    }
}
