/*
 * Wraps a list of floor beans together with a calendar tip and a search hint string. It does not
 * implement Serializable, and each getter returns null when its value was never set.
 */
package com.miridor.lib.model;

import java.util.List;

public class HomeFloors {
    private List<HomeFloorBean> floors;

    private CalendarTip calendarTip;

    private String searchHint;

    public List<HomeFloorBean> getFloors() {
        return floors;
    }

    public void setFloors(List<HomeFloorBean> floors) {
        this.floors = floors;
    }

    public CalendarTip getCalendarTip() {
        return calendarTip;
    }

    public void setCalendarTip(CalendarTip calendarTip) {
        this.calendarTip = calendarTip;
    }

    public String getSearchHint() {
        return searchHint;
    }

    public void setSearchHint(String searchHint) {
        this.searchHint = searchHint;
    }
}
