/*
 * Holds the sections of a home payload: a pop box, a header background, and lists of ad banners,
 * discounts, op positions, banners, hots and icons. Each section has a plain getter and setter.
 * Every field starts null, and nothing here copies or checks the lists, so the setter's caller and
 * every later getter caller share the same list object. HomeDataBean holds the same list types,
 * and each of its factory methods wraps one such list.
 */
package com.miridor.model;

import com.miridor.lib.base.BaseModel;

import java.util.List;

public class HomeBean extends BaseModel {

    /**
     * Single objects rather than lists, null until set.
     */
    private PopBoxBean popBox;
    /**
     * A list of AdBean, whereas a HomeDataBean item holds one AdBean.
     */
    private List<AdBean> adBanner;
    private HeaderBackgroundBean headerBackground;
    /**
     * Typed as DiscountActivityBean, while hots stays on the base ActivityBean.
     */
    private List<DiscountActivityBean> discounts;
    private List<OpPosition> opPositions;
    private List<Banner> banners;
    private List<ActivityBean> hots;
    private List<IconsBean> icons;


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

    public PopBoxBean getPopBox() {
        return popBox;
    }

    public void setPopBox(PopBoxBean popBox) {
        this.popBox = popBox;
    }

    public HeaderBackgroundBean getHeaderBackground() {
        return headerBackground;
    }

    public void setHeaderBackground(HeaderBackgroundBean headerBackground) {
        this.headerBackground = headerBackground;
    }

    public List<IconsBean> getIcons() {
        return icons;
    }

    public void setIcons(List<IconsBean> icons) {
        this.icons = icons;
    }

    public List<AdBean> getAdBanner() {
        return adBanner;
    }

    public void setAdBanner(List<AdBean> adBanner) {
        this.adBanner = adBanner;
    }
}
