/*
 * Represents one item of a home list, tagged by an int type that says which payload field is
 * filled. Each static factory builds a fresh instance, sets the matching TYPE constant and stores
 * only its own argument, leaving the other payload fields null. newRecommends sets only the type.
 * A reader should switch on getType and then call the getter that pairs with it, because the other
 * getters return null. The setters do not check that the type and the payload agree.
 */
package com.miridor.model;

import com.miridor.lib.model.*;

import java.io.Serializable;
import java.util.List;

public class HomeDataBean implements Serializable {

    /**
     * Eight distinct tags, one per factory. A new kind of item needs a new unique value here and a
     * matching factory.
     */
    public static final int TYPE_BANNER = 1;
    public static final int TYPE_SHORTCUT = 2;
    public static final int TYPE_OP_POSITION = 3;
    public static final int TYPE_HOTS = 4;
    public static final int TYPE_AD = 5;
    public static final int TYPE_DISCOUNTS = 6;
    public static final int TYPE_RECOMMENDS = 7;
    public static final int TYPE_ACTIVITY = 8;

    /**
     * Zero until set, which matches none of the TYPE constants, so an item built with the
     * no-argument constructor and never typed fits no case.
     */
    private int type;
    private List<DiscountActivityBean> discounts;
    private List<OpPosition> opPositions;
    private List<Banner> banners;
    private List<ActivityBean> hots;
    private List<IconsBean> icons;
    private AdBean ad;
    private ActivityBean activity;


    public static HomeDataBean newBanner(List<Banner> banners) {
        HomeDataBean data = new HomeDataBean();
        data.setType(TYPE_BANNER);
        data.setBanners(banners);
        return data;
    }

    public static HomeDataBean newShortcut(List<IconsBean> icons) {
        HomeDataBean data = new HomeDataBean();
        data.setType(TYPE_SHORTCUT);
        data.setIcons(icons);
        return data;
    }

    public static HomeDataBean newDiscounts(List<DiscountActivityBean> discounts) {
        HomeDataBean data = new HomeDataBean();
        data.setType(TYPE_DISCOUNTS);
        data.setDiscounts(discounts);
        return data;
    }

    /**
     * Tags the item TYPE_OP_POSITION and stores the op position list.
     */
    public static HomeDataBean newOnPosition(List<OpPosition> opPositions) {
        HomeDataBean data = new HomeDataBean();
        data.setType(TYPE_OP_POSITION);
        data.setOpPositions(opPositions);
        return data;
    }

    public static HomeDataBean newHots(List<ActivityBean> hots) {
        HomeDataBean data = new HomeDataBean();
        data.setType(TYPE_HOTS);
        data.setHots(hots);
        return data;
    }

    /**
     * Stores a single AdBean rather than a list, unlike the other factories.
     */
    public static HomeDataBean newAD(AdBean ad) {
        HomeDataBean data = new HomeDataBean();
        data.setType(TYPE_AD);
        data.setAd(ad);
        return data;
    }

    /**
     * Carries no data; the item is only a type marker, and every payload getter returns null.
     */
    public static HomeDataBean newRecommends() {
        HomeDataBean data = new HomeDataBean();
        data.setType(TYPE_RECOMMENDS);
        return data;
    }

    /**
     * Sets the activity before the type, unlike the other factories; the order does not matter
     * because both are plain assignments.
     */
    public static HomeDataBean newActivity(ActivityBean activity) {
        HomeDataBean data = new HomeDataBean();
        data.setActivity(activity);
        data.setType(TYPE_ACTIVITY);
        return data;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    public List<DiscountActivityBean> getDiscounts() {
        return discounts;
    }

    public void setDiscounts(List<DiscountActivityBean> discounts) {
        this.discounts = discounts;
    }

    public List<OpPosition> getOpPositions() {
        return opPositions;
    }

    public void setOpPositions(List<OpPosition> opPositions) {
        this.opPositions = opPositions;
    }

    public List<Banner> getBanners() {
        return banners;
    }

    public void setBanners(List<Banner> banners) {
        this.banners = banners;
    }

    public List<ActivityBean> getHots() {
        return hots;
    }

    public void setHots(List<ActivityBean> hots) {
        this.hots = hots;
    }

    public List<IconsBean> getIcons() {
        return icons;
    }

    public void setIcons(List<IconsBean> icons) {
        this.icons = icons;
    }

    public AdBean getAd() {
        return ad;
    }

    public void setAd(AdBean ad) {
        this.ad = ad;
    }

    public ActivityBean getActivity() {
        return activity;
    }

    public void setActivity(ActivityBean activity) {
        this.activity = activity;
    }

}
