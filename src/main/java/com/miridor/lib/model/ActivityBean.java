/*
 * Holds one show's data as a mostly flat set of fields with getters and setters, filled from
 * outside, plus a few accessors that derive values instead of returning a field. The events list
 * drives most derived values: getStart and getEnd read its first and last entries, and hasTicket
 * scans it. getHasTicketEvents and getChooseTicketCalendarData build a result from events on their
 * first call and keep returning that cached result. Nothing clears those caches, so setEvents must
 * run before either is first read. Several getters turn null into an empty string or a new empty
 * list, while others return null unchanged.
 */
package com.miridor.lib.model;

import android.text.TextUtils;

import com.obdelia.azeroth.utils.TimeUtils;
import com.miridor.lib.base.BaseModel;
import com.miridor.lib.city.CityHelper;
import com.miridor.lib.enums.SaleStatus;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unused")
public class ActivityBean extends BaseModel {
    /**
     * activityType is a plain int, so setActivityType stores any value and does not check it
     * against these codes.
     */
    public static final int ACTIVITY_TYPE = 1;
    public static final int AD_TYPE = 2;
    public static final int SHOP_TYPE = 3;

    /** Read directly by the show page: tickets of this show can be neither refunded nor exchanged. */
    public boolean nonRefundableExchangeable;
    /**
     * getActivityId reads this field and getId reads the separate id field, and nothing in this
     * class keeps the two in step, so a bean can carry a non-zero id with activityId still 0.
     */
    private int activityId;
    /** 参抢人数 (proxy buy orders) */
    private int totalOrderCount;

    public int getTotalOrderCount() {
        return totalOrderCount;
    }

    public void setTotalOrderCount(int totalOrderCount) {
        this.totalOrderCount = totalOrderCount;
    }
    private String activityShortname;
    private List<ActivityEventBean> eventDates;
    private ActivityEventBean lowestPriceEventDate;
    private boolean ultraLowGroup;
    /**
     * These boxed fields stay null when never set, unlike the primitive fields that default to
     * false or 0. Their getters return them unchanged, so unboxing getGroupBuy() or
     * getPriceGuaranteeType() straight into a primitive throws NullPointerException when the value
     * is absent.
     */
    private Boolean groupBuy;
    private Boolean onlyProxyBuy;
    private Integer priceGuaranteeType;
    private Double privilegeDiscountAmount;
    private Boolean proxyBuy;
    private ProxyBuyInfo proxyBuyInfo;
    private Boolean wuyouTransferSupported;
    private int id;
    private String name;
    private String shortname;
    private String categoryName;
    private String subCategoryName;
    private int status;
    private String poster;
    private int publishStatus;  // 发售状态
    private String timeRange;  // 时间区间
    private String duration; // 演出时长 eg.13分钟
    private int cityId;
    private int categoryId; // 主category
    private String img;
    private String distance;
    private long start;
    private long end;
    private double lowPrice;
    private double highPrice;
    private int favorType;
    private int wantWatchNum;
    private boolean hasSeat;
    private boolean speedExpress;
    private String venueName;
    private int venueCityId;
    private boolean activitySeatMapOpened;
    private boolean isBestDiscount;

    private double rank;
    private int star;
    private boolean canReview; //是否可以评论

    private double discountAmount;             //减多少钱
    private long openTime;                     //活动开放时间
    private List<ActivityCampaign> campaigns;  //红包闪购
    private String icon;   //活动icon
    private boolean normalSoldOut;
    private boolean serviceChargeOpen; // 下单支付时是否需要补差价
    private boolean noTicketCompensateSwitch; // 下单无票赔偿功能
    private List<ActorBean> actors;
    private String year;
    private TourBean tour;  //巡演
    private int reviewNum; //评论人数
    private List<ActivityEventBean> events;
    private List<TicketCategory> ticketCategories; // 活动下面的category集合
    private List<ActivityDetail> activityDetails;
    private String tagImage;
    private String promoImg;
    private ActivityRefundPolicyBean activityRefundPolicy;

    public ActivityRefundPolicyBean getActivityRefundPolicy() {
        return activityRefundPolicy;
    }

    public void setActivityRefundPolicy(ActivityRefundPolicyBean activityRefundPolicy) {
        this.activityRefundPolicy = activityRefundPolicy;
    }

    public List<ActivityGroupBean> getActivityLinkedGroups() {
        return activityLinkedGroups;
    }

    public void setActivityLinkedGroups(List<ActivityGroupBean> activityLinkedGroups) {
        this.activityLinkedGroups = activityLinkedGroups;
    }

    private List<ActivityGroupBean> activityLinkedGroups;
    private String desc;  // 演出简介

    private boolean seatBuyOfficial;  // 是否需要选座
    private boolean directBuyOfficial;  // 是否不需要选座
    private Integer shopId;

    private String video;  // 活动介绍视频
    private int showType;  // 显示类型
    private int areaTicketType;
    private double discountRate;

    private List<ActivityLineupBean> activityLineup;
    private OrderNumLimitBean orderNumLimit;

    private boolean soldOut;
    private boolean canBuyEcard;
    private boolean b2cOpened;
    private boolean needSpeedPackBuy;//是否需要购买定点加快包
    private String postageTip; //快递补差价提示
    private int searchable;    // 标明 巡演的单场活动时 是否可以从搜索中正常显示
    private String schema;
    private int activityType;

    private Venue venue;
    private long addTime;
    private long updateTime;

    /**
     * Cache filled only by getHasTicketEvents. Being transient, it is skipped by serialization
     * that honors the keyword, and a copy built that way starts with null and rebuilds the list on
     * first access.
     */
    private transient List<ActivityEventBean> hasTicketEvents;

    private long startSellTime;

    private boolean showStartRemind;

    private int activityEventNum;
    private int activityNum;

    private boolean creditPay;
    private String categoryHotRank;//分类下排名
    private PinTuanInfo pinTuanInfo;

    private boolean generalAgency;//通票

    private ShowTip ticketTip;
    private ShowTip enterTip;

    private boolean discontinuedTicketNotice;


    public String getTagImage() {
        return tagImage;
    }

    public void setTagImage(String tagImage) {
        this.tagImage = tagImage;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    private String linkType;


    public boolean isBestDiscount() {
        return isBestDiscount;
    }

    public void setBestDiscount(boolean bestDiscount) {
        isBestDiscount = bestDiscount;
    }


    public boolean isCreditPay() {
        return creditPay;
    }

    public void setCreditPay(boolean creditPay) {
        this.creditPay = creditPay;
    }

    public String getCategoryHotRank() {
        return categoryHotRank;
    }

    public void setCategoryHotRank(String categoryHotRank) {
        this.categoryHotRank = categoryHotRank;
    }

    public PinTuanInfo getPinTuanInfo() {
        return pinTuanInfo;
    }

    public void setPinTuanInfo(PinTuanInfo pinTuanInfo) {
        this.pinTuanInfo = pinTuanInfo;
    }

    public long getStartSellTime() {
        return startSellTime;
    }

    public void setStartSellTime(long startSellTime) {
        this.startSellTime = startSellTime;
    }

    public boolean isShowStartRemind() {
        return showStartRemind;
    }

    public void setShowStartRemind(boolean showStartRemind) {
        this.showStartRemind = showStartRemind;
    }

    public boolean isGeneralAgency() {
        return generalAgency;
    }

    public void setGeneralAgency(boolean generalAgency) {
        this.generalAgency = generalAgency;
    }


    public Integer getShopId() {
        return shopId;
    }

    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }

    /**
     * Only the OnSale and OnReservation status codes count as on sale. Every other status,
     * including Expired, returns false, and canShowHasTicketNotice relies on this.
     */
    public boolean isOnSale() {
        return status == SaleStatus.OnSale.code
                || status == SaleStatus.OnReservation.code;
    }

    public boolean isNeedSpeedPackBuy() {
        return needSpeedPackBuy;
    }

    public void setNeedSpeedPackBuy(boolean needSpeedPackBuy) {
        this.needSpeedPackBuy = needSpeedPackBuy;
    }

    public Venue getVenue() {
        return venue;
    }

    public void setVenue(Venue venue) {
        this.venue = venue;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    /**
     * A venueCityId of 0 or below counts as unset and falls back to cityId. For example,
     * venueCityId 0 with cityId 5 returns 5, while venueCityId 7 returns 7 whatever cityId holds.
     * getNameWithCityName uses this value for its city lookup.
     */
    public int getVenueCityId() {
        return venueCityId <= 0 ? cityId : venueCityId;
    }

    public void setVenueCityId(int venueCityId) {
        this.venueCityId = venueCityId;
    }

    public boolean isSoldOut() {
        return soldOut;
    }

    public void setSoldOut(boolean soldOut) {
        this.soldOut = soldOut;
    }

    private int actorId;

    public int getActorId() {
        return actorId;
    }

    public void setActorId(int actorId) {
        this.actorId = actorId;
    }

    public double getLowPrice() {
        return lowPrice;
    }

    public void setLowPrice(double lowPrice) {
        this.lowPrice = lowPrice;
    }

    public int getVenueId() {
        return venueId;
    }

    public void setVenueId(int venueId) {
        this.venueId = venueId;
    }

    private int venueId;

    public boolean isCanBuyEcard() {
        return canBuyEcard;
    }

    public void setCanBuyEcard(boolean canBuyEcard) {
        this.canBuyEcard = canBuyEcard;
    }

    /**
     * Returns "" for a null name, so getShortname and getNameWithCityName never yield null through
     * this fallback.
     */
    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getHighPrice() {
        return highPrice;
    }

    public void setHighPrice(double highPrice) {
        this.highPrice = highPrice;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Like getName, this getter and getVenueName and getIcon turn null into "". getImg, getVideo
     * and getDesc do not, and can return null.
     */
    public String getPoster() {
        return poster == null ? "" : poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getPublishStatus() {
        return publishStatus;
    }

    public void setPublishStatus(int publishStatus) {
        this.publishStatus = publishStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTimeRange() {
        return timeRange;
    }

    public void setTimeRange(String timeRange) {
        this.timeRange = timeRange;
    }

    public List<TicketCategory> getTicketCategories() {
        return ticketCategories;
    }

    public void setTicketCategories(List<TicketCategory> ticketCategories) {
        this.ticketCategories = ticketCategories;
    }

    public List<ActivityDetail> getActivityDetails() {
        return activityDetails;
    }

    public void setActivityDetails(List<ActivityDetail> activityDetails) {
        this.activityDetails = activityDetails;
    }

    public boolean isHasSeat() {
        return hasSeat;
    }

    public void setHasSeat(boolean hasSeat) {
        this.hasSeat = hasSeat;
    }

    public boolean isDiscontinuedTicketNotice() {
        return discontinuedTicketNotice;
    }

    public void setDiscontinuedTicketNotice(boolean discontinuedTicketNotice) {
        this.discontinuedTicketNotice = discontinuedTicketNotice;
    }

    /**
     * When events is null, each call returns a fresh empty list, so items added to it are not kept
     * on the bean. When events is set, the stored list itself is returned and changes to it are
     * shared.
     */
    public List<ActivityEventBean> getEvents() {
        return events == null ? new ArrayList<>() : events;
    }

    /**
     * Filters getEvents() once, keeping events whose getHasTicket() is true, and caches the list.
     * If events is null on the first call, an empty list is cached. Later setEvents calls do not
     * refresh it, and callers get the cached list itself, so changes they make to it persist.
     */
    public List<ActivityEventBean> getHasTicketEvents() {
        if (hasTicketEvents == null) {
            hasTicketEvents = new ArrayList<>();
            for (ActivityEventBean eventBean : getEvents()) {
                if (eventBean.getHasTicket()) {
                    hasTicketEvents.add(eventBean);
                }
            }
        }

        return hasTicketEvents;
    }

    public void setEvents(List<ActivityEventBean> events) {
        this.events = events;
    }

    public String getAreaImage() {
        return areaImage;
    }

    public void setAreaImage(String areaImage) {
        this.areaImage = areaImage;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getVenueName() {
        return venueName == null ? "" : venueName;
    }

    public void setVenueName(String venueName) {
        this.venueName = venueName;
    }

    public double getRank() {
        return rank;
    }

    public void setRank(double rank) {
        this.rank = rank;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public boolean isCanReview() {
        return canReview;
    }

    public void setCanReview(boolean canReview) {
        this.canReview = canReview;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public long getOpenTime() {
        return openTime;
    }

    public void setOpenTime(long openTime) {
        this.openTime = openTime;
    }

    /**
     * Same null handling as getEvents: a new empty list when unset. getActors, getTicketCategories
     * and getActivityDetails have no such fallback and can return null.
     */
    public List<ActivityCampaign> getCampaigns() {
        return campaigns == null ? new ArrayList<>() : campaigns;
    }

    public void setCampaigns(List<ActivityCampaign> campaigns) {
        this.campaigns = campaigns;
    }

    public String getPostageTip() {
        return postageTip;
    }

    public void setPostageTip(String postageTip) {
        this.postageTip = postageTip;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public int getSearchable() {
        return searchable;
    }

    public void setSearchable(int searchable) {
        this.searchable = searchable;
    }

    public TourBean getTour() {
        return tour;
    }

    public void setTour(TourBean tour) {
        this.tour = tour;
    }

    public List<ActorBean> getActors() {
        return actors;
    }

    public void setActors(List<ActorBean> actors) {
        this.actors = actors;
    }

    public List<ActivityLineupBean> getActivityLineup() {
        return activityLineup == null ? new ArrayList<>() : activityLineup;
    }

    public void setActivityLineup(List<ActivityLineupBean> activityLineup) {
        this.activityLineup = activityLineup;
    }

    /**
     * Index 0 is taken, not the smallest start, so the result is the earliest show only when
     * events is sorted by start. The start field is returned only when events is null or empty.
     */
    public long getStart() {
        // 有场次时取第一场的开始时间
        if (events != null && events.size() > 0) {
            return events.get(0).getStart();
        }

        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    /**
     * With a single event this returns the same value as getStart, because both read that event's
     * start. The end field is used only when events is null or empty.
     */
    public long getEnd() {
        // 有场次时取最后一场的开始时间
        if (events != null && events.size() > 0) {
            return events.get(events.size() - 1).getStart();
        }

        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public String getIcon() {
        return icon == null ? "" : icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }


    public boolean isActivitySeatMapOpened() {
        return activitySeatMapOpened;
    }

    public void setActivitySeatMapOpened(boolean activitySeatMapOpened) {
        this.activitySeatMapOpened = activitySeatMapOpened;
    }

    public boolean isNormalSoldOut() {
        return normalSoldOut;
    }

    public void setNormalSoldOut(boolean normalSoldOut) {
        this.normalSoldOut = normalSoldOut;
    }

    public boolean isB2cOpened() {
        return b2cOpened;
    }

    public void setB2cOpened(boolean b2cOpened) {
        this.b2cOpened = b2cOpened;
    }

    /**
     * Falls back to getName() when shortname is null or empty, so the result is never null.
     * getActivityShortname, by contrast, returns its own field without a fallback.
     */
    public String getShortname() {
        if (TextUtils.isEmpty(shortname)) {
            return getName();
        }

        return shortname;
    }

    /**
     * Looks up the city by getVenueCityId(), so the venue's city wins over cityId when set. For
     * example, a city name of Shanghai and a short name of Hamlet give "[Shanghai]Hamlet". An
     * empty or null city name gives the short name alone.
     */
    public String getNameWithCityName() {
        String cityName = CityHelper.getCityName(getVenueCityId());
        if (!TextUtils.isEmpty(cityName)) {
            return String.format("[%s]%s", cityName, getShortname());
        }

        return getShortname();
    }

    public void setShortname(String shortname) {
        this.shortname = shortname;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getSubCategoryName() {
        return subCategoryName;
    }

    public void setSubCategoryName(String subCategoryName) {
        this.subCategoryName = subCategoryName;
    }

    /**
     * Three outcomes: an empty or null subCategoryName gives "". Either of the two spellings of
     * "other" gives categoryName, which may itself be null. Any other subcategory is returned as
     * is. The inner isEmpty check is what separates the first case from the second inside the
     * shared branch.
     */
    public String getFeedCategoryName() {
        if (TextUtils.isEmpty(subCategoryName) || "其它".equals(subCategoryName) || "其他".equals(subCategoryName)) {
            return TextUtils.isEmpty(subCategoryName) ? "" : categoryName;
        }

        return subCategoryName;
    }

    public String getSchema() {
        return schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public int getWantWatchNum() {
        return wantWatchNum;
    }

    public void setWantWatchNum(int wantWatchNum) {
        this.wantWatchNum = wantWatchNum;
    }

    public int getFavorType() {
        return favorType;
    }

    public void setFavorType(int favorType) {
        this.favorType = favorType;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public double getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(double discountRate) {
        this.discountRate = discountRate;
    }

    public boolean isServiceChargeOpen() {
        return serviceChargeOpen;
    }

    public void setServiceChargeOpen(boolean serviceChargeOpen) {
        this.serviceChargeOpen = serviceChargeOpen;
    }

    public boolean isNoTicketCompensateSwitch() {
        return noTicketCompensateSwitch;
    }

    public void setNoTicketCompensateSwitch(boolean noTicketCompensateSwitch) {
        this.noTicketCompensateSwitch = noTicketCompensateSwitch;
    }

    public int getReviewNum() {
        return reviewNum;
    }

    public void setReviewNum(int reviewNum) {
        this.reviewNum = reviewNum;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isDirectBuyOfficial() {
        return directBuyOfficial;
    }

    public void setDirectBuyOfficial(boolean directBuyOfficial) {
        this.directBuyOfficial = directBuyOfficial;
    }

    public boolean isSeatBuyOfficial() {
        return seatBuyOfficial;
    }

    public void setSeatBuyOfficial(boolean seatBuyOfficial) {
        this.seatBuyOfficial = seatBuyOfficial;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public int getAreaTicketType() {
        return areaTicketType;
    }

    public void setAreaTicketType(int areaTicketType) {
        this.areaTicketType = areaTicketType;
    }

    public OrderNumLimitBean getOrderNumLimit() {
        return orderNumLimit;
    }

    public void setOrderNumLimit(OrderNumLimitBean orderNumLimit) {
        this.orderNumLimit = orderNumLimit;
    }

    public boolean isSpeedExpress() {
        return speedExpress;
    }

    public void setSpeedExpress(boolean speedExpress) {
        this.speedExpress = speedExpress;
    }

    private String areaImage;
    /**
     * Cache filled only by getChooseTicketCalendarData, since there is no setter. Unlike
     * hasTicketEvents it is not transient.
     */
    private ChooseTicketCalendarData chooseTicketCalendarData;

    /**
     * Built on first call and then reused, so events set later are not reflected. If events is
     * null at that point, an empty ChooseTicketCalendarData is cached with no event map set and no
     * months added.
     */
    public ChooseTicketCalendarData getChooseTicketCalendarData() {
        if (chooseTicketCalendarData == null) {
            // 产生日期过滤数据
            chooseTicketCalendarData = new ChooseTicketCalendarData();

            if (events != null) {
                Map<String, List<ActivityEventBean>> eventMap = new HashMap<>();
                ArrayList<Calendar> availableMonths = new ArrayList<>();
                for (ActivityEventBean bean : events) {
                    // Zero-padded year, month and day pattern, so every day has its own key.
                    String key = TimeUtils.millis2String(bean.getStart(), new SimpleDateFormat("yyyyMMdd"));
                    // Events sharing a day key share one list, in the order they appear in events.
                    // For example, shows at 14:00 and 19:30 on the same day both land under that
                    // day's key.
                    List<ActivityEventBean> data = eventMap.get(key);
                    if (data != null) {
                        eventMap.get(key).add(bean);
                    } else {
                        data = new ArrayList<>();
                        eventMap.put(key, data);
                        eventMap.get(key).add(bean);
                    }
                    // Each event gets its own Calendar in the default time zone. addAvailableMonth
                    // keeps only the first one seen for each year and month.
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(bean.getStart());
                    addAvailableMonth(availableMonths, calendar);
                }

                chooseTicketCalendarData.setEventMap(eventMap);
                // The picker's months are 1-based, java.util.Calendar's 0-based.
                for (Calendar month : availableMonths) {
                    com.haibin.calendarview.Calendar available = new com.haibin.calendarview.Calendar();
                    available.setYear(month.get(Calendar.YEAR));
                    // For example, a Calendar in January reports MONTH 0, which becomes 1 here.
                    available.setMonth(month.get(Calendar.MONTH) + 1);
                    chooseTicketCalendarData.getMonths().add(available);
                }
            }
        }

        return chooseTicketCalendarData;
    }

    /**
     * Adds the calendar only if no entry already has the same year and month, so the list holds
     * distinct months in the order they first appear. For example, events in March, March and May
     * give two entries. The scan is linear, so a call costs one pass over the months already
     * found. Null arguments are ignored.
     */
    private void addAvailableMonth(List<Calendar> availables, Calendar calendar) {
        if (availables == null || calendar == null) {
            return;
        }

        boolean flag = true;

        for (Calendar availble : availables) {
            if (availble.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                    && (availble.get(Calendar.MONTH) == calendar.get(Calendar.MONTH))) {
                flag = false;
                break;
            }
        }

        if (flag) {
            availables.add(calendar);
        }
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getActivityEventNum() {
        return activityEventNum;
    }

    public void setActivityEventNum(int activityEventNum) {
        this.activityEventNum = activityEventNum;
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

    public ShowTip getTicketTip() {
        return ticketTip;
    }

    public void setTicketTip(ShowTip ticketTip) {
        this.ticketTip = ticketTip;
    }

    public ShowTip getEnterTip() {
        return enterTip;
    }

    public void setEnterTip(ShowTip enterTip) {
        this.enterTip = enterTip;
    }

    /**
     * Stops at the first event with a ticket, and returns false when events is null or empty. It
     * reads the live events list rather than the cached getHasTicketEvents result, so it reflects
     * setEvents calls made after that cache was built.
     */
    public boolean hasTicket() {
        for (ActivityEventBean event : getEvents()) {
            if (event.getHasTicket()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Each tour entry is a full ActivityBean, so a tour nests complete activity objects, each of
     * which may carry its own tour. getActivities returns null when unset.
     */
    public static class TourBean implements Serializable {
        private String tourName;  // 巡演名
        private List<ActivityBean> activities; // 巡演单场活动对象

        public String getTourName() {
            return tourName;
        }

        public void setTourName(String tourName) {
            this.tourName = tourName;
        }

        public List<ActivityBean> getActivities() {
            return activities;
        }

        public void setActivities(List<ActivityBean> activities) {
            this.activities = activities;
        }
    }

    /**
     * Plain limits holder. Nothing here checks that numMin is at most numMax or that the values
     * are positive.
     */
    public static class OrderNumLimitBean implements Serializable {
        private int numMin;                 //最小多少张
        private int numMax;                 //最多多少张
        private int orderLimit;             //每个单一用户的上限

        public int getNumMin() {
            return numMin;
        }

        public void setNumMin(int numMin) {
            this.numMin = numMin;
        }

        public int getNumMax() {
            return numMax;
        }

        public void setNumMax(int numMax) {
            this.numMax = numMax;
        }

        public int getOrderLimit() {
            return orderLimit;
        }

        public void setOrderLimit(int orderLimit) {
            this.orderLimit = orderLimit;
        }
    }

    /**
     * Expired is checked first, so an expired show returns false even when soldOut is true. A show
     * that is not on sale and has discontinuedTicketNotice set returns true. Otherwise the result
     * is soldOut. For example, status OnSale with soldOut true gives true, and a non-expired show
     * not on sale with both flags false gives false.
     */
    public boolean canShowHasTicketNotice() {
        if (getStatus() == SaleStatus.Expired.code) {
            return false;
        }

        if (!isOnSale() && isDiscontinuedTicketNotice()) {
            return true;
        }

        return isSoldOut();
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public String getActivityShortname() {
        return activityShortname;
    }

    public void setActivityShortname(String activityShortname) {
        this.activityShortname = activityShortname;
    }

    /**
     * A list separate from events, read by none of the derived getters here. Unlike getEvents, it
     * can return null.
     */
    public List<ActivityEventBean> getEventDates() {
        return eventDates;
    }

    public void setEventDates(List<ActivityEventBean> eventDates) {
        this.eventDates = eventDates;
    }

    /**
     * Stored as given, not computed from events or ticket prices.
     */
    public ActivityEventBean getLowestPriceEventDate() {
        return lowestPriceEventDate;
    }

    public void setLowestPriceEventDate(ActivityEventBean lowestPriceEventDate) {
        this.lowestPriceEventDate = lowestPriceEventDate;
    }

    public boolean isUltraLowGroup() {
        return ultraLowGroup;
    }

    public void setUltraLowGroup(boolean ultraLowGroup) {
        this.ultraLowGroup = ultraLowGroup;
    }

    public Boolean getGroupBuy() {
        return groupBuy;
    }

    public void setGroupBuy(Boolean groupBuy) {
        this.groupBuy = groupBuy;
    }

    public Boolean getOnlyProxyBuy() {
        return onlyProxyBuy;
    }

    public void setOnlyProxyBuy(Boolean onlyProxyBuy) {
        this.onlyProxyBuy = onlyProxyBuy;
    }

    public Integer getPriceGuaranteeType() {
        return priceGuaranteeType;
    }

    public void setPriceGuaranteeType(Integer priceGuaranteeType) {
        this.priceGuaranteeType = priceGuaranteeType;
    }

    public Double getPrivilegeDiscountAmount() {
        return privilegeDiscountAmount;
    }

    public void setPrivilegeDiscountAmount(Double privilegeDiscountAmount) {
        this.privilegeDiscountAmount = privilegeDiscountAmount;
    }

    public Boolean getProxyBuy() {
        return proxyBuy;
    }

    public void setProxyBuy(Boolean proxyBuy) {
        this.proxyBuy = proxyBuy;
    }

    public ProxyBuyInfo getProxyBuyInfo() {
        return proxyBuyInfo;
    }

    public void setProxyBuyInfo(ProxyBuyInfo proxyBuyInfo) {
        this.proxyBuyInfo = proxyBuyInfo;
    }

    public Boolean getWuyouTransferSupported() {
        return wuyouTransferSupported;
    }

    public void setWuyouTransferSupported(Boolean wuyouTransferSupported) {
        this.wuyouTransferSupported = wuyouTransferSupported;
    }
}
