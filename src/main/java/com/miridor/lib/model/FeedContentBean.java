/*
 * Holds the body of one feed item in a single wide class whose fields span several content kinds,
 * so one item may fill only some of them. Unset fields read as null, zero or false. It nests
 * content of its own class through addition and recommendTweets, along with users, an activity, an
 * event, a ticket category, a group and several lists. Only two methods derive anything: hasVideo
 * tests the video list, and mediaCount adds the image and video list sizes. Both treat a null list
 * as empty. Every other field, counters and display strings included, is stored exactly as set.
 */
package com.miridor.lib.model;

import com.miridor.lib.domain.UserBean;
import java.io.Serializable;
import java.util.List;

/**
 * The content of a feed item (tweet, review, article, transfer, ad).
 */
public class FeedContentBean implements Serializable, IFeedContent {
    /**
     * Kept apart from relativeActivities. Nothing here sets one from the other, so this count and
     * that list's size can differ.
     */
    private int relativeActivityCount;
    private int id;
    /**
     * A raw int code held without any check against a fixed set of values.
     */
    private int type;
    /**
     * userId and activityId are independent of the user and activity objects, and nothing keeps
     * each id equal to the nested object's own id.
     */
    private int userId;
    private int activityId;
    private String title;
    private String desc;
    private String content;
    private String headImg;
    private String name;
    private String poster;
    /**
     * Stored as a plain string that this class neither parses nor validates.
     */
    private String schema;
    /**
     * Held as a string rather than a boolean, and its value is not interpreted anywhere in this
     * class.
     */
    private String topFeed;
    private UserBean user;
    private ActivityBean activity;
    private ActivityEventBean activityEvent;
    private TicketCategory ticketCategory;
    /**
     * Another FeedContentBean nested inside this one. The chain has no depth limit, and
     * serializing this object also serializes everything it reaches.
     */
    private FeedContentBean addition;
    private CommunityBean group;
    /**
     * Every list field keeps the reference passed to its setter and may be null. Only hasVideo and
     * mediaCount guard against null; other readers must check for it themselves.
     */
    private List<ImageInfo> images;
    private List<VideoItemBean> videos;
    private List<TagBean> tags;
    private List<TopicBean> topicList;
    private List<UserBean> users;
    /**
     * Its elements are of this same class, so each may carry its own addition and nested lists.
     */
    private List<FeedContentBean> recommendTweets;
    private List<RecommendUser> followRecommends;
    private List<CommunityBean> followGroups;
    private List<RelativeActivityBean> relativeActivities;
    private int rank;
    /**
     * amount is an int and price a double. No currency, rounding or link between the two is
     * applied here.
     */
    private int amount;
    private double price;
    private int feedNum;
    private int clickNum;
    /**
     * Not derived from clickNum. The two are set independently and may disagree.
     */
    private String clickNumString;
    private int views;
    /**
     * liked is a separate flag, so setting it leaves likes unchanged. The caller updates both.
     */
    private int likes;
    private boolean liked;
    private int replyCount;
    private int shares;
    /**
     * A raw long with no unit fixed by this class.
     */
    private long addTime;
    /**
     * Defaults to false when never set.
     */
    private boolean quality;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getSchema() {
        return schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    public String getTopFeed() {
        return topFeed;
    }

    public void setTopFeed(String topFeed) {
        this.topFeed = topFeed;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public ActivityBean getActivity() {
        return activity;
    }

    public void setActivity(ActivityBean activity) {
        this.activity = activity;
    }

    public ActivityEventBean getActivityEvent() {
        return activityEvent;
    }

    public void setActivityEvent(ActivityEventBean activityEvent) {
        this.activityEvent = activityEvent;
    }

    public TicketCategory getTicketCategory() {
        return ticketCategory;
    }

    public void setTicketCategory(TicketCategory ticketCategory) {
        this.ticketCategory = ticketCategory;
    }

    public FeedContentBean getAddition() {
        return addition;
    }

    public void setAddition(FeedContentBean addition) {
        this.addition = addition;
    }

    public CommunityBean getGroup() {
        return group;
    }

    public void setGroup(CommunityBean group) {
        this.group = group;
    }

    public List<ImageInfo> getImages() {
        return images;
    }

    public void setImages(List<ImageInfo> images) {
        this.images = images;
    }

    public List<VideoItemBean> getVideos() {
        return videos;
    }

    public void setVideos(List<VideoItemBean> videos) {
        this.videos = videos;
    }

    public List<TagBean> getTags() {
        return tags;
    }

    public void setTags(List<TagBean> tags) {
        this.tags = tags;
    }

    public List<TopicBean> getTopicList() {
        return topicList;
    }

    public void setTopicList(List<TopicBean> topicList) {
        this.topicList = topicList;
    }

    public List<UserBean> getUsers() {
        return users;
    }

    public void setUsers(List<UserBean> users) {
        this.users = users;
    }

    public List<FeedContentBean> getRecommendTweets() {
        return recommendTweets;
    }

    public void setRecommendTweets(List<FeedContentBean> recommendTweets) {
        this.recommendTweets = recommendTweets;
    }

    public List<RecommendUser> getFollowRecommends() {
        return followRecommends;
    }

    public void setFollowRecommends(List<RecommendUser> followRecommends) {
        this.followRecommends = followRecommends;
    }

    public List<CommunityBean> getFollowGroups() {
        return followGroups;
    }

    public void setFollowGroups(List<CommunityBean> followGroups) {
        this.followGroups = followGroups;
    }

    public List<RelativeActivityBean> getRelativeActivities() {
        return relativeActivities;
    }

    public void setRelativeActivities(List<RelativeActivityBean> relativeActivities) {
        this.relativeActivities = relativeActivities;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getFeedNum() {
        return feedNum;
    }

    public void setFeedNum(int feedNum) {
        this.feedNum = feedNum;
    }

    public int getClickNum() {
        return clickNum;
    }

    public void setClickNum(int clickNum) {
        this.clickNum = clickNum;
    }

    public String getClickNumString() {
        return clickNumString;
    }

    public void setClickNumString(String clickNumString) {
        this.clickNumString = clickNumString;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public int getShares() {
        return shares;
    }

    public void setShares(int shares) {
        this.shares = shares;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public boolean isQuality() {
        return quality;
    }

    public void setQuality(boolean quality) {
        this.quality = quality;
    }

    public boolean hasVideo() {
        // Returns false for a null or empty list. A list holding only null entries still returns
        // true, because only its emptiness is tested.
        return videos != null && !videos.isEmpty();
    }

    /**
     * Pictures and videos together.
     */
    public int mediaCount() {
        // Each null list counts as 0. For example, 3 images and a null video list give 3 + 0 = 3;
        // adding a list of 2 videos gives 5.
        return (images == null ? 0 : images.size()) + (videos == null ? 0 : videos.size());
    }

    public int getRelativeActivityCount() {
        return relativeActivityCount;
    }

    public void setRelativeActivityCount(int relativeActivityCount) {
        this.relativeActivityCount = relativeActivityCount;
    }
}
