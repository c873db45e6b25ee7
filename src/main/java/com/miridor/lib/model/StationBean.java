/*
 * Models a homepage with its profile fields, its tours and their activities, posters, actor QR
 * info and follow state. Tours own Activity lists. The station-level counts and activity list are
 * recomputed on every call by walking getTours() and each tour's getActivities(). Both of those
 * return an empty list in place of null, so these walks need no null checks. The status codes of
 * the nested ActivityStatus enum decide which activities count as on sale or waiting. Nothing is
 * cached, so results always follow the current lists.
 */
package com.miridor.lib.model;

import com.miridor.lib.base.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class StationBean extends BaseModel {

    private int id;
    private String name;
    private String avatar;

    /**
     * tours and relatedActivityIdList may be null internally. Their getters hide this by returning
     * a new empty list, so anything added to that returned list is lost while the field is null.
     */
    private List<Tour> tours;
    private List<Long> relatedActivityIdList;

    /**
     * Unlike tours, posters has no null fallback: getPosters() returns null if it was never set.
     */
    private List<Poster> posters;
    private ActorQrBean actorInfo;
    /**
     * A boxed Boolean, so isFollowed() returns null when no follow state was supplied, and
     * unboxing that into a boolean would throw.
     */
    private Boolean followed;
    private int followings;
    //活动预告海报ICON
    private String activityPosterIcon;
    private int ipType;
    //周边商品数
    private int goodsCount;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setTours(List<Tour> tours) {
        this.tours = tours;
    }

    public List<Tour> getTours() {
        return null == this.tours ? new ArrayList<>() : this.tours;
    }

    public void setRelatedActivityIdList(List<Long> relatedActivityIdList) {
        this.relatedActivityIdList = relatedActivityIdList;
    }

    public List<Long> getRelatedActivityIdList() {
        return null == this.relatedActivityIdList ? new ArrayList<>() : this.relatedActivityIdList;
    }

    public String getRelatedActivityIds() {
        // Joins the related activity ids with commas. For example, [12, 7, 30] gives "12,7,30", an
        // empty or null list gives a string with no characters, and a null element becomes "null"
        // through String.valueOf.
        List<String> activityIdList = new ArrayList<>();
        for (Long i : getRelatedActivityIdList()) {
            activityIdList.add(String.valueOf(i));
        }

        return String.join(",", activityIdList);
    }

    public List<Poster> getPosters() {
        return posters;
    }

    public void setPosters(List<Poster> posters) {
        this.posters = posters;
    }

    /**
     * 获取主页在售的活动数
     */
    public int getSalingActivityCount() {
        // Sums each tour's count of SALING or PRE_SALE activities. For example, tours with 2 and 1
        // such activities give 3, and no tours give 0.
        int activityCount = 0;
        for (Tour tour : getTours()) {
            activityCount += tour.getSalingActivityCount();
        }

        return activityCount;
    }

    /**
     * 获取主页即将开售的活动数
     */
    public int getWaitSaleActivityCount() {
        // Same walk as above but counting only WAITING_SALE, so a PRE_SALE activity counts as on
        // sale, not as waiting.
        int activityCount = 0;
        for (Tour tour : getTours()) {
            activityCount += tour.getWaitSaleActivityCount();
        }
        return activityCount;
    }

    /**
     * 主页的活动信息
     */
    public List<Activity> getActivities() {
        // Builds a new list on each call by appending every tour's activities in tour order.
        // Changing this list leaves the tours untouched, but the Activity objects themselves are
        // shared with them.
        List<Activity> activities = new ArrayList<>();
        for (Tour tour : getTours()) {
            activities.addAll(tour.getActivities());
        }
        return activities;
    }

    public Boolean isFollowed() {
        return followed;
    }

    public void setFollowed(Boolean followed) {
        this.followed = followed;
    }

    public int getFollowings() {
        return followings;
    }

    public void setFollowings(int followings) {
        this.followings = followings;
    }

    public ActorQrBean getActorInfo() {
        return actorInfo;
    }

    public void setActorInfo(ActorQrBean actorInfo) {
        this.actorInfo = actorInfo;
    }

    public String getActivityPosterIcon() {
        return activityPosterIcon;
    }

    public void setActivityPosterIcon(String activityPosterIcon) {
        this.activityPosterIcon = activityPosterIcon;
    }

    public int getIpType() {
        return ipType;
    }

    public void setIpType(int ipType) {
        this.ipType = ipType;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    /**
     * One tour of the station, owning the activities whose statuses drive the station-level
     * counts.
     */
    public static class Tour extends BaseModel {
        private int id;
        private String name;
        private String status;
        private String poster;
        /**
         * Has no null fallback: getHeadPosters() returns null if this was never set.
         */
        private List<String> headPosters;
        private long addTime;
        private long updateTime;
        private List<Activity> activities;
        private int year;

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }

        public String getPoster() {
            return poster;
        }

        public void setHeadPosters(List<String> headPosters) {
            this.headPosters = headPosters;
        }

        public List<String> getHeadPosters() {
            return headPosters;
        }

        public void setAddTime(long addTime) {
            this.addTime = addTime;
        }

        public long getAddTime() {
            return addTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setActivities(List<Activity> activities) {
            this.activities = activities;
        }

        /**
         * Returns an empty list in place of null, so the counting loops below and
         * StationBean.getActivities() can iterate without checks.
         */
        public List<Activity> getActivities() {
            return null == this.activities ? new ArrayList<>() : this.activities;
        }

        public void setYear(int year) {
            this.year = year;
        }

        public int getYear() {
            return year;
        }

        public int getSalingActivityCount() {
            // Counts activities whose status code is SALING (1) or PRE_SALE (4); statuses [1, 4,
            // 6, 2] give 2. Reads the private status field directly, which is allowed between
            // nested classes.
            int activityCount = 0;
            for (Activity activity : getActivities()) {
                if (activity.status == Activity.ActivityStatus.SALING.code || activity.status == Activity.ActivityStatus.PRE_SALE.code) {
                    activityCount++;
                }
            }
            return activityCount;
        }

        /**
         * @return 即将开售的活动数
         */
        public int getWaitSaleActivityCount() {
            // Counts only WAITING_SALE (6); for statuses [1, 4, 6, 2] this gives 1.
            int activityCount = 0;
            for (Activity activity : getActivities()) {
                if (activity.status == Activity.ActivityStatus.WAITING_SALE.code) {
                    activityCount++;
                }
            }

            return activityCount;
        }
    }

    /**
     * A typed URL entry whose type is free text, not checked against any set of values.
     */
    public static class Poster extends BaseModel {
        private String type;
        private String url;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * One activity within a tour. Its status holds an ActivityStatus code as a raw int, so an
     * unknown code is kept and simply matches neither count.
     */
    public static class Activity extends BaseModel {

        /**
         * A long, matching the Long entries of relatedActivityIdList.
         */
        private long activityId;

        private int status;
        private String poster;
        private long startTime;
        private long endTime;
        private String name;
        //城市相关信息
        private int cityId;
        private String cityName;
        private String timeRange;
        private double lowPrice;

        /**
         * 展示标签
         */
        private String activityInTourTagType;

        /**
         * 是否为团购活动
         */
        private Boolean groupBuy;

        public String getActivityInTourTagType() {
            return activityInTourTagType;
        }

        public void setActivityInTourTagType(String activityInTourTagType) {
            this.activityInTourTagType = activityInTourTagType;
        }

        public Boolean getGroupBuy() {
            // Maps an unset groupBuy to false, so callers get FALSE rather than null, though the
            // setter still accepts null.
            return null == groupBuy ? false : groupBuy;
        }

        public void setGroupBuy(Boolean groupBuy) {
            this.groupBuy = groupBuy;
        }

        public void setActivityId(long activityId) {
            this.activityId = activityId;
        }

        public long getActivityId() {
            return activityId;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }

        public String getPoster() {
            return poster;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public int getCityId() {
            return cityId;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getCityName() {
            return cityName;
        }

        public void setTimeRange(String timeRange) {
            this.timeRange = timeRange;
        }

        public String getTimeRange() {
            return timeRange;
        }

        public double getLowPrice() {
            return lowPrice;
        }

        public void setLowPrice(double lowPrice) {
            this.lowPrice = lowPrice;
        }

        /**
         * Codes are compared by value against Activity.status. DELETE_OLD (-1) and DELETE (0)
         * share one description, so the description alone cannot tell them apart.
         */
        public enum ActivityStatus {

            DELETE_OLD(-1, "删除"),
            DELETE(0, "删除"),
            SALING(1, "在售"),
            STOP_SALE(2, "停售"),
            EXPIRED(3, "过期"),
            PRE_SALE(4, "预售"),
            REFUND(5, "退票"),
            WAITING_SALE(6, "待开售"),
            ;

            /**
             * The integer that the status field carries; nothing here maps a code back to its
             * constant.
             */
            public final int code;
            public final String description;

            ActivityStatus(int code, String description) {
                this.code = code;
                this.description = description;
            }
        }
    }
}
