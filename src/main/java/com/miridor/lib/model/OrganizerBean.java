/*
 * Serializable bean describing an organizer: name, head image, two activity counts, a list of
 * category ids and an optional shop id.
 */
package com.miridor.lib.model;

import java.io.Serializable;
import java.util.List;

public class OrganizerBean implements Serializable {
    private String name;
    private String headImg;
    private int activityNum;
    /**
     * A count kept apart from activityNum; nothing here relates or checks the two.
     */
    private int activityEventNum;
    private List<Integer> categoryIds;
    /**
     * Boxed Integer, unlike the int fields, so it stays null when unset and callers can tell that
     * apart from 0; unboxing it into an int while null throws NullPointerException.
     */
    private Integer shopId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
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

    public List<Integer> getCategoryIds() {
        return categoryIds;
    }

    public void setCategoryIds(List<Integer> categoryIds) {
        this.categoryIds = categoryIds;
    }

    public Integer getShopId() {
        return shopId;
    }

    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }
}
