/*
 * Serializable bean holding two Coupon lists and one Campaign, a nested type with id, title,
 * description and a double discountAmount. Nothing links the lists to the campaign; each field is
 * set and read on its own.
 */
package com.miridor.lib.model;

import java.io.Serializable;
import java.util.List;

/**
 * Discounts an order can take: coupons and a campaign.
 */
public class OrderDiscount implements Serializable {
    private List<Coupon> coupons;
    /**
     * Separate from coupons; nothing here moves entries between the two lists or checks for
     * duplicates.
     */
    private List<Coupon> disableCoupons;
    private Campaign campaign;

    public List<Coupon> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<Coupon> coupons) {
        this.coupons = coupons;
    }

    public List<Coupon> getDisableCoupons() {
        return disableCoupons;
    }

    public void setDisableCoupons(List<Coupon> disableCoupons) {
        this.disableCoupons = disableCoupons;
    }

    public Campaign getCampaign() {
        return campaign;
    }

    public void setCampaign(Campaign campaign) {
        this.campaign = campaign;
    }

    /**
     * Nested and Serializable so it serializes with the outer bean.
     */
    public static class Campaign implements Serializable {
        private int id;
        private String title;
        private String desc;
        /**
         * Primitive double, so an unset amount reads as 0.0.
         */
        private double discountAmount;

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

        public double getDiscountAmount() {
            return discountAmount;
        }

        public void setDiscountAmount(double discountAmount) {
            this.discountAmount = discountAmount;
        }
    }
}
