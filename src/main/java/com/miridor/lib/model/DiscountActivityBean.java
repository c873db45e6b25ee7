/*
 * Extends ActivityBean with the ids of one event, ticket group and ticket category, an original
 * price, a sale price and a purchase-mode code. All of these are plain accessors that do no
 * checking or arithmetic.
 */
package com.miridor.lib.model;

public class DiscountActivityBean extends ActivityBean {

    private int activityEventId;
    private int ticketGroupId;
    private int ticketCategoryId;
    /**
     * Both prices are doubles, so a value such as 0.1 is held only approximately. Sums,
     * differences or equality tests between originPrice and salePrice carry floating-point
     * rounding.
     */
    private double originPrice;
    private double salePrice;
    private int locationType; //购票方式 0:实名制 1:非实名制

    public double getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(double originPrice) {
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

    /**
     * Returns the raw code unchecked, so values other than 0 and 1 pass through unchanged.
     */
    public int getLocationType() {
        return locationType;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }
}
