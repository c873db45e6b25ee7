/*
 * Holds one ticket transfer offered in a chat: its id, show name, session text, address,
 * price-tier text, poster image, a count and a price, plus a check flag. It has no logic. Every
 * value is set and read through its accessor, and unset values keep Java defaults.
 */
package com.miridor.lib.model;

import java.io.Serializable;

/**
 * A ticket transfer offered in a chat.
 */
public class TransformBean implements Serializable {
    private int transformId;
    private String activityName;
    private String eventSpecification;
    private String address;
    private String categoryDesc;
    private String poster;
    /**
     * The count is a double, not an int. A value of 2 is held as 2.0 and shows as "2.0" when
     * joined into a string.
     */
    private double count;
    /**
     * A double. Nothing in this class says whether it is per ticket or for the whole count.
     */
    private double price;
    /**
     * Defaults to false, is independent of the other fields, and changes only through setCheck.
     */
    private boolean check;

    public int getTransformId() {
        return transformId;
    }

    public void setTransformId(int transformId) {
        this.transformId = transformId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getEventSpecification() {
        return eventSpecification;
    }

    public void setEventSpecification(String eventSpecification) {
        this.eventSpecification = eventSpecification;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCategoryDesc() {
        return categoryDesc;
    }

    public void setCategoryDesc(String categoryDesc) {
        this.categoryDesc = categoryDesc;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public double getCount() {
        return count;
    }

    public void setCount(double count) {
        this.count = count;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
