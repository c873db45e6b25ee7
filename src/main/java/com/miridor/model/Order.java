/*
 * Holds the state of one order as a flat set of fields with plain getters and setters. The fields
 * cover ids, money amounts, status, timestamps, the related venue, activity, shop, provider and
 * address, ticket and event lists, coupons and pop-up beans. No method computes or checks
 * anything: each getter returns the stored value. Primitives therefore stay zero or false, and
 * objects null, until set. Amounts are doubles, so sums of them can carry binary rounding error.
 */
package com.miridor.model;

import com.miridor.lib.base.BaseModel;

import java.util.List;

public class Order extends BaseModel {

    /**
     * Read through isCanRefund, isCanUrge and isUrged; nothing here links urged to canUrge.
     */
    private boolean canRefund;
    private int cityId;
    private int buyerId;
    private int id;
    /**
     * An AddressBean here, while OrderConfirmInfoBean holds a MyAddressBean.
     */
    private AddressBean address;
    private OrderDesc orderDesc;
    private Venue venue;
    private ActivityBean activity;
    /**
     * postageOrigin and postage are separate doubles; this class never works out any difference
     * between them.
     */
    private double postageOrigin;
    /**
     * updateTime and addTime are longs and leftTime is an int; this class fixes no unit for any of
     * them.
     */
    private long updateTime;
    private String productDesc;
    private String postageDesc;
    private double postage;
    private double totalAmount;
    /**
     * A bare int; this class gives no names to its values.
     */
    private int status;
    private long addTime;
    private boolean canUrge;
    private boolean urged;
    /**
     * Lists are stored and returned as given, so a change made by one holder of the list shows up
     * for every other holder.
     */
    private List<TicketGroup> tickets;
    private List<OrderEvent> orderEvents;
    /**
     * needIdCard, selfGetAddress and selfGetTime repeat three of the four string fields of
     * DeliverBean.AdditionBean; contactPhone has no counterpart here.
     */
    private String needIdCard;
    private String selfGetAddress;
    private String selfGetTime;
    private double payAmount;   // 实际付款金额
    private int userAddressId;

    private String promiseDeliverNotice;
    private Provider provider;
    /**
     * Kept beside totalAmount and payAmount; no relation among the three amounts is enforced.
     */
    private double settleAmount;

    private int leftTime;
    private ActivityEventBean activityEvent;
    /**
     * PopIconBean extends PopBoxBean, so popIcon can be passed anywhere a PopBoxBean is expected.
     */
    private PopIconBean popIcon;
    private PopBoxBean popBox;
    private Shop shop;
    /**
     * A single coupon package plus a separate coupon list; nothing here ties one to the other.
     */
    private CouponPackageBean couponPackage;
    private List<Coupon> coupons;




    public Venue getVenue() {
        return venue;
    }

    public void setVenue(Venue venue) {
        this.venue = venue;
    }

    public Shop getShop() {
        return shop;
    }

    public void setShop(Shop shop) {
        this.shop = shop;
    }

    public ActivityBean getActivity() {
        return activity;
    }

    public void setActivity(ActivityBean activity) {
        this.activity = activity;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public boolean isCanRefund() {
        return canRefund;
    }

    public void setCanRefund(boolean canRefund) {
        this.canRefund = canRefund;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getPostageDesc() {
        return postageDesc;
    }

    public void setPostageDesc(String postageDesc) {
        this.postageDesc = postageDesc;
    }

    public int getBuyerId() {
        return buyerId;
    }

    public void setBuyerId(int buyerId) {
        this.buyerId = buyerId;
    }

    /**
     * Returns the stored value as is. It is never recomputed from totalAmount, postage or coupons.
     */
    public double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public int getUserAddressId() {
        return userAddressId;
    }

    public void setUserAddressId(int userAddressId) {
        this.userAddressId = userAddressId;
    }

    public Provider getProvider() {
        return provider;
    }

    public void setProvider(Provider provider) {
        this.provider = provider;
    }

    public int getLeftTime() {
        return leftTime;
    }

    public void setLeftTime(int leftTime) {
        this.leftTime = leftTime;
    }

    /**
     * Null until set; no field here ties this event to the activity field.
     */
    public ActivityEventBean getActivityEvent() {
        return activityEvent;
    }

    public void setActivityEvent(ActivityEventBean activityEvent) {
        this.activityEvent = activityEvent;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public OrderDesc getOrderDesc() {
        return orderDesc;
    }

    public void setOrderDesc(OrderDesc orderDesc) {
        this.orderDesc = orderDesc;
    }

    public AddressBean getAddress() {
        return address;
    }

    public void setAddress(AddressBean address) {
        this.address = address;
    }

    public double getPostageOrigin() {
        return postageOrigin;
    }

    public void setPostageOrigin(double postageOrigin) {
        this.postageOrigin = postageOrigin;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public double getPostage() {
        return postage;
    }

    public void setPostage(double postage) {
        this.postage = postage;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * May return null when no tickets were set, rather than an empty list.
     */
    public List<TicketGroup> getTickets() {
        return tickets;
    }

    public void setTickets(List<TicketGroup> tickets) {
        this.tickets = tickets;
    }

    public List<Coupon> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<Coupon> coupons) {
        this.coupons = coupons;
    }

    public List<OrderEvent> getOrderEvents() {
        return orderEvents;
    }

    public void setOrderEvents(List<OrderEvent> orderEvents) {
        this.orderEvents = orderEvents;
    }

    public boolean isCanUrge() {
        return canUrge;
    }

    public void setCanUrge(boolean canUrge) {
        this.canUrge = canUrge;
    }

    public String getNeedIdCard() {
        return needIdCard;
    }

    public void setNeedIdCard(String needIdCard) {
        this.needIdCard = needIdCard;
    }

    public double getSettleAmount() {
        return settleAmount;
    }

    public void setSettleAmount(double settleAmount) {
        this.settleAmount = settleAmount;
    }

    /**
     * Independent of isCanUrge; both flags are whatever was last set.
     */
    public boolean isUrged() {
        return urged;
    }

    public void setUrged(boolean urged) {
        this.urged = urged;
    }

    public String getPromiseDeliverNotice() {
        return promiseDeliverNotice;
    }

    public void setPromiseDeliverNotice(String promiseDeliverNotice) {
        this.promiseDeliverNotice = promiseDeliverNotice;
    }

    public PopBoxBean getPopBox() {
        return popBox;
    }

    public void setPopBox(PopBoxBean popBox) {
        this.popBox = popBox;
    }

    public PopIconBean getPopIcon() {
        return popIcon;
    }

    public void setPopIcon(PopIconBean popIcon) {
        this.popIcon = popIcon;
    }

    public String getSelfGetTime() {
        return selfGetTime;
    }

    public void setSelfGetTime(String selfGetTime) {
        this.selfGetTime = selfGetTime;
    }

    public CouponPackageBean getCouponPackage() {
        return couponPackage;
    }

    public void setCouponPackage(CouponPackageBean couponPackage) {
        this.couponPackage = couponPackage;
    }

    public String getSelfGetAddress() {
        return selfGetAddress;
    }

    public void setSelfGetAddress(String selfGetAddress) {
        this.selfGetAddress = selfGetAddress;
    }

}
