/*
 * Holds the data for one show's detail view: the activity, group-buy info, related activities,
 * galleries and lineup, paged comments and articles, counts, flags and a few texts and URLs. It is
 * a Serializable value holder whose getters return the stored fields unchanged. Every list, page
 * and string may therefore be null, and every count or flag reads 0 or false until set.
 */
package com.miridor.lib.model;

import java.io.Serializable;
import java.util.List;

public class ShowDetailBean implements Serializable {
    private String activityPosterIcon;

    public String getActivityPosterIcon() {
        return activityPosterIcon;
    }

    public void setActivityPosterIcon(String activityPosterIcon) {
        this.activityPosterIcon = activityPosterIcon;
    }


    private ActivityBean activity;
    /**
     * Null until set.
     */
    private PinTuanInfo pinTuanInfo;
    /**
     * Reuses ActivityBean, the same type as activity, so related shows carry the same fields as
     * the main one.
     */
    private List<ActivityBean> relativeActivities;
    private List<ActivityGalleryBean> galleries;
    /**
     * activityLineup and galleries stay null rather than empty when unset, so check them before
     * iterating.
     */
    private List<ActivityLineupBean> activityLineup;
    private boolean reviewed;//是否有买家秀
    private boolean favorite;//是否收藏
    /**
     * Comments and articles are wrapped in Pagination rather than kept as plain lists.
     */
    private Pagination<FeedBean> comments;
    private Pagination<FeedBean> articles;
    /**
     * The gallery count is stored apart from the galleries list, so it is not derived from that
     * list's size and the two can differ.
     */
    private int numGalleries;
    /**
     * Reads 0 until set, independent of the reviewed flag.
     */
    private int reviewId;
    private boolean hasTicketNotice;
    /**
     * The two numPlus counts are separate ints from the articles and comments pages and are not
     * computed from them.
     */
    private int numPlusRelatedArticle;
    private int numPlusRelatedComment;
    /**
     * openSaleNotice and hasTicketNotice are independent flags, both false until set.
     */
    private boolean openSaleNotice;
    /**
     * Distance is kept as a ready string, not a number, so no unit conversion happens here.
     */
    private String distance;
    /**
     * seekTicketUrl and redirectUrl are plain strings passed through as given and may be null.
     */
    private String seekTicketUrl;
    private String adTips;    //底部tips
    private boolean travelTag;
    private String redirectUrl;
    private String creditPayDesc;

    public String getCreditPayDesc() {
        return creditPayDesc;
    }

    public void setCreditPayDesc(String creditPayDesc) {
        this.creditPayDesc = creditPayDesc;
    }

    public PinTuanInfo getPinTuanInfo() {
        return pinTuanInfo;
    }

    public void setPinTuanInfo(PinTuanInfo pinTuanInfo) {
        this.pinTuanInfo = pinTuanInfo;
    }

    public int getNumPlusRelatedArticle() {
        return numPlusRelatedArticle;
    }

    public void setNumPlusRelatedArticle(int numPlusRelatedArticle) {
        this.numPlusRelatedArticle = numPlusRelatedArticle;
    }

    public Pagination<FeedBean> getComments() {
        return comments;
    }

    public void setComments(Pagination<FeedBean> comments) {
        this.comments = comments;
    }

    public ActivityBean getActivity() {
        return activity;
    }

    public void setActivity(ActivityBean activity) {
        this.activity = activity;
    }

    public int getNumGalleries() {
        return numGalleries;
    }

    public void setNumGalleries(int numGalleries) {
        this.numGalleries = numGalleries;
    }

    public int getNumPlusRelatedComment() {
        return numPlusRelatedComment;
    }

    public void setNumPlusRelatedComment(int numPlusRelatedComment) {
        this.numPlusRelatedComment = numPlusRelatedComment;
    }

    public Pagination<FeedBean> getArticles() {
        return articles;
    }

    public void setArticles(Pagination<FeedBean> articles) {
        this.articles = articles;
    }

    public List<ActivityBean> getRelativeActivities() {
        return relativeActivities;
    }

    public void setRelativeActivities(List<ActivityBean> relativeActivities) {
        this.relativeActivities = relativeActivities;
    }

    public List<ActivityGalleryBean> getGalleries() {
        return galleries;
    }

    public void setGalleries(List<ActivityGalleryBean> galleries) {
        this.galleries = galleries;
    }

    public List<ActivityLineupBean> getActivityLineup() {
        return activityLineup;
    }

    public void setActivityLineup(List<ActivityLineupBean> activityLineup) {
        this.activityLineup = activityLineup;
    }

    public boolean isReviewed() {
        return reviewed;
    }

    public void setReviewed(boolean reviewed) {
        this.reviewed = reviewed;
    }

    public boolean isHasTicketNotice() {
        return hasTicketNotice;
    }

    public void setHasTicketNotice(boolean hasTicketNotice) {
        this.hasTicketNotice = hasTicketNotice;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public int getReviewId() {
        return reviewId;
    }

    public void setReviewId(int reviewId) {
        this.reviewId = reviewId;
    }

    public boolean isOpenSaleNotice() {
        return openSaleNotice;
    }

    public void setOpenSaleNotice(boolean openSaleNotice) {
        this.openSaleNotice = openSaleNotice;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getSeekTicketUrl() {
        return seekTicketUrl;
    }

    public void setSeekTicketUrl(String seekTicketUrl) {
        this.seekTicketUrl = seekTicketUrl;
    }

    public String getAdTips() {
        return adTips;
    }

    public void setAdTips(String adTips) {
        this.adTips = adTips;
    }

    public boolean isTravelTag() {
        return travelTag;
    }

    public void setTravelTag(boolean travelTag) {
        this.travelTag = travelTag;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }
}
