/*
 * Models a coupon as a mutable serializable record: its identity and text, discount fields, a
 * validity window as raw long values, a cost-bearing type code and an optional nested set of extra
 * conditions. The same class also serves as a wrapper, since it can hold a success flag and
 * another Coupon in data. A caller reads isSuccess and then getData, which may be null. No field
 * is derived or validated, so reading the codes and amounts is left to the calling code.
 */
package com.miridor.lib.model;

import java.io.Serializable;
import java.util.List;

/**
 * A coupon the user holds.
 */
public class Coupon implements Serializable {
    private int id;
    private String title;
    private String desc;
    /**
     * Kept as a raw int code; this class makes no link between it and discountAmount or
     * discountRate, and both doubles can hold values at once.
     */
    private int discountType;
    private double discountAmount;
    private double discountRate;
    /**
     * Both bounds are raw long values with no unit or order check here, so a start later than the
     * end is stored exactly as given.
     */
    private long effectiveTimeFrom;
    private long effectiveTimeTo;
    private int costBearType;
    /**
     * Null until set, so callers must check it before reading any of its lists.
     */
    private ExtraConditionBean extraCondition;
    /**
     * The discount-display answer wraps the coupon that applies: whether one does, and the coupon.
     */
    private boolean success;
    /**
     * A Coupon nested inside a Coupon, so serializing the outer object also serializes this one
     * together with its own extra conditions and any further data it holds.
     */
    private Coupon data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public Coupon getData() {
        return data;
    }

    public void setData(Coupon data) {
        this.data = data;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public int getDiscountType() {
        return discountType;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public double getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(double discountRate) {
        this.discountRate = discountRate;
    }

    public long getEffectiveTimeFrom() {
        return effectiveTimeFrom;
    }

    public void setEffectiveTimeFrom(long effectiveTimeFrom) {
        this.effectiveTimeFrom = effectiveTimeFrom;
    }

    public long getEffectiveTimeTo() {
        return effectiveTimeTo;
    }

    public void setEffectiveTimeTo(long effectiveTimeTo) {
        this.effectiveTimeTo = effectiveTimeTo;
    }

    public int getCostBearType() {
        return costBearType;
    }

    public void setCostBearType(int costBearType) {
        this.costBearType = costBearType;
    }

    public ExtraConditionBean getExtraCondition() {
        return extraCondition;
    }

    public void setExtraCondition(ExtraConditionBean extraCondition) {
        this.extraCondition = extraCondition;
    }

    /**
     * Groups three lists of integer ids, for shops, activities and activity categories. Each list
     * may be null, and each setter keeps the caller's list reference, so later changes the caller
     * makes to that list show here.
     */
    public static class ExtraConditionBean implements Serializable {
        private List<Integer> shopIds;
        private List<Integer> activityIds;
        private List<Integer> activityCategoryIds;

        public List<Integer> getShopIds() {
            return shopIds;
        }

        public void setShopIds(List<Integer> shopIds) {
            this.shopIds = shopIds;
        }

        public List<Integer> getActivityIds() {
            return activityIds;
        }

        public void setActivityIds(List<Integer> activityIds) {
            this.activityIds = activityIds;
        }

        public List<Integer> getActivityCategoryIds() {
            return activityCategoryIds;
        }

        public void setActivityCategoryIds(List<Integer> activityCategoryIds) {
            this.activityCategoryIds = activityCategoryIds;
        }
    }
}
