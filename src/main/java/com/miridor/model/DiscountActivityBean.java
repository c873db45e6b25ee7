/*
 * Extends ActivityBean with prices, a discount rate and ticket identifiers. The discount rate and
 * open time accessors override ActivityBean's and read and write this class's own private fields.
 * A call made through an ActivityBean reference to one of these objects therefore reaches these
 * fields.
 */
package com.miridor.model;

public class DiscountActivityBean extends ActivityBean {


    private double discountRate;
    /**
     * originPrice is an int while salePrice is a double, so arithmetic that mixes them widens to
     * double.
     */
    private int originPrice;
    private double salePrice;
    private int activityEventId;
    private int ticketGroupId;
    private long openTime;
    private int ticketCategoryId;

    /**
     * Overrides the base accessor and returns this class's own field, not any value kept by
     * ActivityBean.
     */
    @Override
    public double getDiscountRate() {
        return discountRate;
    }

    @Override
    public void setDiscountRate(double discountRate) {
        this.discountRate = discountRate;
    }

    public int getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(int originPrice) {
        this.originPrice = originPrice;
    }

    public int getActivityEventId() {
        return activityEventId;
    }

    public void setActivityEventId(int activityEventId) {
        this.activityEventId = activityEventId;
    }

    public int getTicketGroupId() {
        return ticketGroupId;
    }

    public void setTicketGroupId(int ticketGroupId) {
        this.ticketGroupId = ticketGroupId;
    }

    @Override
    public long getOpenTime() {
        return openTime;
    }

    @Override
    public void setOpenTime(long openTime) {
        this.openTime = openTime;
    }

    public int getTicketCategoryId() {
        return ticketCategoryId;
    }

    public void setTicketCategoryId(int ticketCategoryId) {
        this.ticketCategoryId = ticketCategoryId;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }
}
