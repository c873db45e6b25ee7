/*
 * Represents one row of a multi-type home list. The type field says which payload field is
 * meaningful, and getItemType exposes that type through the MultiItemEntity interface of the
 * BaseRecyclerViewAdapterHelper library, whose multi-item adapters choose a layout per row from
 * it. Each static factory creates an empty item, sets its type and then sets at most one payload,
 * so the other payload fields stay null. Renderers must read only the field that matches the type.
 * The public setters allow mismatched combinations, and nothing checks that type and payload
 * agree.
 */
package com.miridor.lib.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class HomeMultiItem implements Serializable, MultiItemEntity {

    /**
     * The codes are not contiguous. Sections use 1–7 and 10–15, and single recommendation rows use
     * 101 and 102. Each value must stay unique, because getItemType returns it and two kinds
     * sharing a code could not be told apart.
     */
    public static final int TYPE_BANNER = 1;//头部banner
    public static final int TYPE_SHORTCUT = 2;//快捷入口
    public static final int TYPE_OP_POSITION = 3;//运营推荐
    public static final int TYPE_HOTS = 4;//海报墙
    public static final int TYPE_AD = 5;//广告
    public static final int TYPE_DISCOUNTS = 6;//限时折扣
    public static final int TYPE_RECOMMENDS = 7;//猜你喜欢
    public static final int TYPE_RECOMMEND_ACTIVITY = 101;//猜你喜欢-活动
    public static final int TYPE_RECOMMEND_ARTICLE = 102;//猜你喜欢-文章
    public static final int TYPE_ACTIVITY_CALENDAR = 10;//演出演展
    public static final int TYPE_ORGANIZER = 11;//推荐主办方
    /**
     * Declared out of numeric order (14 comes before 12 and 13), so check the values, not the
     * declaration order, when adding a new code.
     */
    public static final int TYPE_USER_ARTICLES = 14;//用户分享
    public static final int TYPE_ACTIVITY_SUBJECT = 12;//专题
    public static final int TYPE_VIDEO_CHANNEL = 13;//视频
    public static final int TYPE_HOT_ACTOR = 15;//热门演员

    /**
     * Defaults to 0, which matches no TYPE_ constant, so an item built with new HomeMultiItem()
     * and never given a type reports item type 0.
     */
    private int type;//标题类型
    private List<Banner> banners;//轮播图
    private List<IconsBean> icons;//快捷入口
    private List<DiscountActivityBean> discounts;//限时折扣
    private List<OpPosition> opPositions;//运营推荐
    private List<ActivityBean> hots;//热门
    /**
     * A single AdBean rather than a list, so each ad occupies its own row.
     */
    private AdBean ad;//广告
    private List<ActivityCalendarBean> activityCalendar;//演出演展
    private List<OrganizerBean> organizer;//推荐主办方
    private List<ArticleBean> userArticles;//用户分享
    /**
     * Payload for TYPE_RECOMMEND_ACTIVITY rows; one activity per row.
     */
    private ActivityBean activity;//活动
    /**
     * Payload for TYPE_RECOMMEND_ARTICLE rows; one feed entry per row.
     */
    private FeedBean feedBean;//猜你喜欢文章
    private ActivitySubjectBean activitySubject;//专题
    private VideoChannelBean videoChannel;//视频
    private List<HotActorsBean> hotActorsList;//热门演员

    /**
     * Stores the caller's list reference rather than a copy, as every list-taking factory here
     * does.
     */
    public static HomeMultiItem newHotActor(List<HotActorsBean> hotActorsList) {
        HomeMultiItem item = new HomeMultiItem();
        item.setType(TYPE_HOT_ACTOR);
        item.setHotActorsList(hotActorsList);
        return item;
    }


    public List<HotActorsBean> getHotActorsList() {
        return hotActorsList;
    }

    public void setHotActorsList(List<HotActorsBean> hotActorsList) {
        this.hotActorsList = hotActorsList;
    }

    public static HomeMultiItem newBanner(List<Banner> banners) {
        HomeMultiItem item = new HomeMultiItem();
        item.setType(TYPE_BANNER);
        item.setBanners(banners);
        return item;
    }

    public static HomeMultiItem newShortcut(List<IconsBean> icons) {
        HomeMultiItem item = new HomeMultiItem();
        item.setType(TYPE_SHORTCUT);
        item.setIcons(icons);
        return item;
    }

    public static HomeMultiItem newDiscounts(List<DiscountActivityBean> discounts) {
        HomeMultiItem item = new HomeMultiItem();
        item.setType(TYPE_DISCOUNTS);
        item.setDiscounts(discounts);
        return item;
    }

    public static HomeMultiItem newOnPosition(List<OpPosition> opPositions) {
        HomeMultiItem item = new HomeMultiItem();
        item.setType(TYPE_OP_POSITION);
        item.setOpPositions(opPositions);
        return item;
    }

    public static HomeMultiItem newHots(List<ActivityBean> hots) {
        HomeMultiItem item = new HomeMultiItem();
        item.setType(TYPE_HOTS);
        item.setHots(hots);
        return item;
    }

    /**
     * Takes one AdBean, so several ads need several items, each of type 5.
     */
    public static HomeMultiItem newAD(AdBean ad) {
        HomeMultiItem item = new HomeMultiItem();
        item.setType(TYPE_AD);
        item.setAd(ad);
        return item;
    }

    /**
     * Sets a type but no payload, so every payload getter returns null for this row; it only marks
     * where the recommendations begin in the list.
     */
    public static HomeMultiItem newRecommends() {
        HomeMultiItem item = new HomeMultiItem();
        item.setType(TYPE_RECOMMENDS);
        return item;
    }


    /**
     * Wraps a single activity, unlike the section factories that take lists. Each recommended
     * activity therefore becomes its own row of type 101.
     */
    public static HomeMultiItem newActivity(ActivityBean activityBean) {
        HomeMultiItem item = new HomeMultiItem();
        item.setType(TYPE_RECOMMEND_ACTIVITY);
        item.setActivity(activityBean);
        return item;
    }

    public static HomeMultiItem newActivityCalendar(List<ActivityCalendarBean> activityCalendars) {
        HomeMultiItem item = new HomeMultiItem();
        item.setType(TYPE_ACTIVITY_CALENDAR);
        item.setActivityCalendar(activityCalendars);
        return item;
    }

    public static HomeMultiItem newOrganizer(List<OrganizerBean> organizerBeans) {
        HomeMultiItem item = new HomeMultiItem();
        item.setType(TYPE_ORGANIZER);
        item.setOrganizer(organizerBeans);
        return item;
    }

    public static HomeMultiItem newUserArticle(List<ArticleBean> userArticle) {
        HomeMultiItem item = new HomeMultiItem();
        item.setType(TYPE_USER_ARTICLES);
        item.setUserArticles(userArticle);
        return item;
    }

    public static HomeMultiItem newActivitySubject(ActivitySubjectBean subjectBean) {
        HomeMultiItem item = new HomeMultiItem();
        item.setType(TYPE_ACTIVITY_SUBJECT);
        item.setActivitySubject(subjectBean);
        return item;
    }


    public static HomeMultiItem newVideoChannel(VideoChannelBean videoChannel) {
        HomeMultiItem item = new HomeMultiItem();
        item.setType(TYPE_VIDEO_CHANNEL);
        item.setVideoChannel(videoChannel);
        return item;
    }

    /**
     * Counterpart of newActivity for articles: one FeedBean per row, type 102.
     */
    public static HomeMultiItem newRecommendArticle(FeedBean feedBean) {
        HomeMultiItem item = new HomeMultiItem();
        item.setType(TYPE_RECOMMEND_ARTICLE);
        item.setFeedBean(feedBean);
        return item;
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

    public void setVideoChannel(VideoChannelBean videoChannel) {
        this.videoChannel = videoChannel;
    }

    public List<ArticleBean> getUserArticles() {
        return userArticles;
    }

    public void setUserArticles(List<ArticleBean> userArticles) {
        this.userArticles = userArticles;
    }

    public FeedBean getFeedBean() {
        return feedBean;
    }

    public void setFeedBean(FeedBean feedBean) {
        this.feedBean = feedBean;
    }

    public VideoChannelBean getVideoChannel() {
        return videoChannel;
    }

    /**
     * Returns the same field as getType, so a later setType also changes the item type the adapter
     * sees.
     */
    @Override
    public int getItemType() {
        return type;
    }
}
