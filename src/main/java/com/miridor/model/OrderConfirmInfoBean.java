/*
 * Holds what an order confirmation step needs: buy and refund flags, notice texts, the chosen
 * activity, event, venue, ticket category and ticket group, a discount, delivery options, an
 * address and postage. Every member is a plain accessor except getPromiseDeliverNotice, which
 * turns null into an empty string so callers can use the text without a null check. Every other
 * object getter may return null.
 */
package com.miridor.model;

import com.miridor.lib.base.BaseModel;

import java.util.List;

public class OrderConfirmInfoBean extends BaseModel {

    private boolean canBuy;
    private boolean canRefund;

    /**
     * noticeSchema and notice are separate strings, and nothing here joins them.
     */
    private String noticeSchema;
    private String notice;
    private String refundTip ;

    private String areaName;
    private TicketCategory ticketCategory;
    private Venue venue;
    private ActivityBean activity;
    private TicketGroup ticketGroup;

    private  ActivityEventBean activityEvent;
    private  OrderDiscount discount;

    private String promiseDeliverNotice;
    /**
     * A list, so several delivery options can be offered, each a DeliverBean with its own type and
     * addition.
     */
    private List<DeliverBean> deliver;
    /**
     * A MyAddressBean, unlike the AddressBean held by Order.
     */
    private MyAddressBean address;
    /**
     * One PostageBean groups the description, postage and origin value that Order keeps as three
     * separate fields.
     */
    private PostageBean postage;

    public PostageBean getPostage() {
        return postage;
    }

    public void setPostage(PostageBean postage) {
        this.postage = postage;
    }

    public MyAddressBean getAddress() {
        return address;
    }

    public void setAddress(MyAddressBean address) {
        this.address = address;
    }

    public String getPromiseDeliverNotice() {
        // The only null guard in this class: an unset field comes back as an empty string. The
        // setter still stores null as given, so the field itself stays null.
        return promiseDeliverNotice != null ? promiseDeliverNotice : "";
    }

    public void setPromiseDeliverNotice(String promiseDeliverNotice) {
        this.promiseDeliverNotice = promiseDeliverNotice;
    }

    public OrderDiscount getDiscount() {
        return discount;
    }

    public void setDiscount(OrderDiscount discount) {
        this.discount = discount;
    }

    public List<DeliverBean> getDeliver() {
        return deliver;
    }

    public void setDeliver(List<DeliverBean> deliver) {
        this.deliver = deliver;
    }

    /**
     * False until set, since a boolean field defaults to false.
     */
    public boolean isCanBuy() {
        return canBuy;
    }

    public void setCanBuy(boolean canBuy) {
        this.canBuy = canBuy;
    }

    public boolean isCanRefund() {
        return canRefund;
    }

    public void setCanRefund(boolean canRefund) {
        this.canRefund = canRefund;
    }

    public String getNoticeSchema() {
        return noticeSchema;
    }

    public void setNoticeSchema(String noticeSchema) {
        this.noticeSchema = noticeSchema;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getRefundTip() {
        return refundTip;
    }

    public void setRefundTip(String refundTip) {
        this.refundTip = refundTip;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public TicketCategory getTicketCategory() {
        return ticketCategory;
    }

    public void setTicketCategory(TicketCategory ticketCategory) {
        this.ticketCategory = ticketCategory;
    }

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

    public TicketGroup getTicketGroup() {
        return ticketGroup;
    }

    public void setTicketGroup(TicketGroup ticketGroup) {
        this.ticketGroup = ticketGroup;
    }

    public ActivityEventBean getActivityEvent() {
        return activityEvent;
    }

    public void setActivityEvent(ActivityEventBean activityEvent) {
        this.activityEvent = activityEvent;
    }
}
