/*
 * Gathers the home page's sections into one parsed object. Most sections are lists of item beans;
 * the pop-up box, header background, subject and video channel are single objects. Every getter
 * returns its raw field, so any section missing from the data reads as null, and callers must
 * check before iterating or dereferencing. fastjson maps each JSON key to the field of the same
 * name, except where @JSONField renames it.
 */
package com.miridor.lib.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.miridor.lib.base.BaseModel;

import java.util.List;

public class HomeBean extends BaseModel {
    /** 轮播图 */
    private List<Banner> banners;
    /** 原品牌广告栏位 */
    private List<AdBean> adBanner;
    /** 热门 */
    private List<ActivityBean> hots;
    /** 品牌广告及跳转链接 */
    private PopBoxBean popBox;
    /** 头部背景 */
    private HeaderBackgroundBean headerBackground;
    /** 中部图标 */
    @JSONField(name = "iconsV3")
    private List<IconsBean> icons;
    /** 演出演展 */
    private List<ActivityCalendarBean> activityCalendar;
    /** 限时折扣 */
    private List<DiscountActivityBean> discounts;
    /** 运营推荐 */
    private List<OpPosition> opPositions;
    /** 推荐主办方*/
    private List<OrganizerBean> organizer;
    /** 专题 */
    private ActivitySubjectBean activitySubject;
    /** 用户分享 */
    private List<ArticleBean> userArticles;
    /** 视频频道 */
    private VideoChannelBean videoChannel;
    /** 演员推荐 */
    private List<HotActorsBean> hotActors;

    public List<HotActorsBean> getHotActors() {
        return hotActors;
    }

    public void setHotActors(List<HotActorsBean> hotActors) {
        this.hotActors = hotActors;
    }

    public VideoChannelBean getVideoChannel() {
        return videoChannel;
    }

    public void setVideoChannel(VideoChannelBean videoChannel) {
        this.videoChannel = videoChannel;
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

    /**
     * The getter and setter keep the Java name icons; only the JSON key differs.
     */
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

    public List<ActivityCalendarBean> getActivityCalendar() {
        return activityCalendar;
    }

    public void setActivityCalendar(List<ActivityCalendarBean> activityCalendar) {
        this.activityCalendar = activityCalendar;
    }

    public List<OrganizerBean> getOrganizer() {
        return organizer;
    }

    public void setOrganizer(List<OrganizerBean> organizer) {
        this.organizer = organizer;
    }

    public ActivitySubjectBean getActivitySubject() {
        return activitySubject;
    }

    public void setActivitySubject(ActivitySubjectBean activitySubject) {
        this.activitySubject = activitySubject;
    }

    public List<ArticleBean> getUserArticles() {
        return userArticles;
    }

    public void setUserArticles(List<ArticleBean> userArticles) {
        this.userArticles = userArticles;
    }
}
