/*
 * Serializable bean for one shop in search results: id, an activityType code, name, two image
 * strings (img and promoImg) and two activity counts. Accessors only store and return values.
 */
package com.miridor.lib.model;

import java.io.Serializable;

public class SearchResultShopBean implements Serializable {
    private int id;
    private int activityType;
    private String name;
    private String img;
    /**
     * Separate from img; nothing here falls back from one to the other when either is null.
     */
    private String promoImg;
    private int activityNum;
    /**
     * Kept apart from activityNum, as in OrganizerBean; both read 0 when unset.
     */
    private int activityEventNum;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPromoImg() {
        return promoImg;
    }

    public void setPromoImg(String promoImg) {
        this.promoImg = promoImg;
    }

    public int getActivityNum() {
        return activityNum;
    }

    public void setActivityNum(int activityNum) {
        this.activityNum = activityNum;
    }

    public int getActivityEventNum() {
        return activityEventNum;
    }

    public void setActivityEventNum(int activityEventNum) {
        this.activityEventNum = activityEventNum;
    }
}
