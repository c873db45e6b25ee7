/*
 * Describes one product group shown when confirming an order. It holds the venue, activity and
 * event, seating and area ticket type, shop and delivery notices, two no-ticket compensation
 * amounts, its ticket groups and its group-buy campaign items. It is Serializable and holds plain
 * values only. Its two list getters guard against null differently: one keeps the list it creates
 * and the other does not.
 */
package com.miridor.lib.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 确认订单页面产品分组bean类
 */
public class OrderGroupProduct implements Serializable {

    private Venue venue;
    private ActivityBean activity;
    private ActivityEventBean activityEvent;
    private int areaTicketType;
    private String shopNotice;
    private String deliverNotice;
    private String yoho;
    private boolean hasSeat;
    /**
     * Both compensation amounts are ints that read 0 until set, so 0 cannot be told apart from an
     * amount that was never supplied.
     */
    private int noTicketCompensateAmount;
    private int noTicketOnsiteCompensateAmount;
    private List<TicketGroup> ticketGroups;
    /**
     * Campaign items stay untyped fastjson objects, so field access depends on key names rather
     * than on a class.
     */
    private List<JSONObject> pinTuanCampaignItems;

    public Venue getVenue() {
        return venue;
    }

    public void setVenue(Venue venue) {
        this.venue = venue;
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

    public int getAreaTicketType() {
        return areaTicketType;
    }

    public void setAreaTicketType(int areaTicketType) {
        this.areaTicketType = areaTicketType;
    }

    public String getShopNotice() {
        return shopNotice;
    }

    public void setShopNotice(String shopNotice) {
        this.shopNotice = shopNotice;
    }

    public String getDeliverNotice() {
        return deliverNotice;
    }

    public void setDeliverNotice(String deliverNotice) {
        this.deliverNotice = deliverNotice;
    }

    public String getYoho() {
        return yoho;
    }

    public void setYoho(String yoho) {
        this.yoho = yoho;
    }

    public boolean isHasSeat() {
        return hasSeat;
    }

    public void setHasSeat(boolean hasSeat) {
        this.hasSeat = hasSeat;
    }

    /**
     * Creates and stores the list when it is null, so the returned list is the live field and
     * additions persist.
     */
    public List<TicketGroup> getTicketGroups() {
        if(ticketGroups == null)ticketGroups = new ArrayList<>();
        return ticketGroups;
    }

    public void setTicketGroups(List<TicketGroup> ticketGroups) {
        this.ticketGroups = ticketGroups;
    }

    public int getNoTicketCompensateAmount() {
        return noTicketCompensateAmount;
    }

    public void setNoTicketCompensateAmount(int noTicketCompensateAmount) {
        this.noTicketCompensateAmount = noTicketCompensateAmount;
    }

    public int getNoTicketOnsiteCompensateAmount() {
        return noTicketOnsiteCompensateAmount;
    }

    public void setNoTicketOnsiteCompensateAmount(int noTicketOnsiteCompensateAmount) {
        this.noTicketOnsiteCompensateAmount = noTicketOnsiteCompensateAmount;
    }

    /**
     * Returns a fresh empty list on null without storing it; items added to that list are dropped,
     * so use setPinTuanCampaignItems to attach them.
     */
    public List<JSONObject> getPinTuanCampaignItems() {
        if(pinTuanCampaignItems == null)return new ArrayList<>();
        return pinTuanCampaignItems;
    }

    public void setPinTuanCampaignItems(List<JSONObject> pinTuanCampaignItems) {
        this.pinTuanCampaignItems = pinTuanCampaignItems;
    }
}
