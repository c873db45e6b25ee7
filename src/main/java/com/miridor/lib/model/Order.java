/*
 * Mutable data holder for one order, extending BaseModel, that groups ids, amounts, times, flags
 * and status with nested beans and with lists of discounts, product groups, gift cards and events.
 * Every accessor reads or writes its field directly, with no validation, conversion or copying, so
 * the object holds whatever a caller or deserializer sets. Object and list fields stay null until
 * set, and the list getters return the stored list itself.
 */
package com.miridor.lib.model;

import com.miridor.lib.base.BaseModel;

import java.util.List;

public class Order extends BaseModel {
    private ActivityBean activity;
    private int orderCommentId;
    /**
     * addTime is a long while leftTime and pinTuanOrderLeftTime are ints; the class records no
     * unit for any of them, so callers must agree on one.
     */
    private long addTime;
    private boolean canRefundV2;
    /**
     * payAmount is a double and postage an int; nothing here relates the two, so any total has to
     * be worked out by the caller with matching units.
     */
    private double payAmount;
    private int userReviewId;
    private int leftTime;
    private int id;
    private OrderDesc orderDesc;
    private String noticeSchema;
    private String notice;
    private AddressBean address;
    private CouponPackageBean couponPackage;
    /**
     * The capability flags are independent of each other and of status; setting one never changes
     * another.
     */
    private boolean canChangeUserAddress;
    private String refundTip;
    private boolean canUrge;
    /**
     * urged is not tied to canUrge, so setUrged(true) leaves canUrge as it was and the caller must
     * update both.
     */
    private boolean urged;
    private int postage;
    /**
     * Raw int with no constants or range check here; any value passes through setStatus unchanged.
     */
    private int status;

    /**
     * These lists are null until set rather than empty, so callers must null-check before
     * iterating.
     */
    private List<OrderDiscount> discounts;
    private List<OrderGroupProduct> orderGroupProductDetails;
    private List<GiftCardBean> orderGiftCards;
    private List<OrderEvent> orderEvents;
    private int pinTuanOrderLeftTime;

    public int getOrderCommentId() {
        return orderCommentId;
    }

    public void setOrderCommentId(int orderCommentId) {
        this.orderCommentId = orderCommentId;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public boolean isCanRefundV2() {
        return canRefundV2;
    }

    public void setCanRefundV2(boolean canRefundV2) {
        this.canRefundV2 = canRefundV2;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public int getUserReviewId() {
        return userReviewId;
    }

    public void setUserReviewId(int userReviewId) {
        this.userReviewId = userReviewId;
    }

    public int getLeftTime() {
        return leftTime;
    }

    public void setLeftTime(int leftTime) {
        this.leftTime = leftTime;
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

    public AddressBean getAddress() {
        return address;
    }

    public void setAddress(AddressBean address) {
        this.address = address;
    }

    public CouponPackageBean getCouponPackage() {
        return couponPackage;
    }

    public void setCouponPackage(CouponPackageBean couponPackage) {
        this.couponPackage = couponPackage;
    }

    public boolean isCanChangeUserAddress() {
        return canChangeUserAddress;
    }

    public void setCanChangeUserAddress(boolean canChangeUserAddress) {
        this.canChangeUserAddress = canChangeUserAddress;
    }

    public String getRefundTip() {
        return refundTip;
    }

    public void setRefundTip(String refundTip) {
        this.refundTip = refundTip;
    }

    public boolean isCanUrge() {
        return canUrge;
    }

    public void setCanUrge(boolean canUrge) {
        this.canUrge = canUrge;
    }

    public boolean isUrged() {
        return urged;
    }

    public void setUrged(boolean urged) {
        this.urged = urged;
    }

    public int getPostage() {
        return postage;
    }

    public void setPostage(int postage) {
        this.postage = postage;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the stored reference, so a caller that adds or removes discounts changes this
     * order's list directly.
     */
    public List<OrderDiscount> getDiscounts() {
        return discounts;
    }

    /**
     * Keeps the caller's list as is, so later edits to that list show up in this order.
     */
    public void setDiscounts(List<OrderDiscount> discounts) {
        this.discounts = discounts;
    }

    public List<OrderGroupProduct> getOrderGroupProductDetails() {
        return orderGroupProductDetails;
    }

    public void setOrderGroupProductDetails(List<OrderGroupProduct> orderGroupProductDetails) {
        this.orderGroupProductDetails = orderGroupProductDetails;
    }

    public List<GiftCardBean> getOrderGiftCards() {
        return orderGiftCards;
    }

    public void setOrderGiftCards(List<GiftCardBean> orderGiftCards) {
        this.orderGiftCards = orderGiftCards;
    }

    public List<OrderEvent> getOrderEvents() {
        return orderEvents;
    }

    public void setOrderEvents(List<OrderEvent> orderEvents) {
        this.orderEvents = orderEvents;
    }

    public int getPinTuanOrderLeftTime() {
        return pinTuanOrderLeftTime;
    }

    public void setPinTuanOrderLeftTime(int pinTuanOrderLeftTime) {
        this.pinTuanOrderLeftTime = pinTuanOrderLeftTime;
    }

    /**
     * Like the other nested beans, activity may be null when the order has none set.
     */
    public ActivityBean getActivity() {
        return activity;
    }

    public void setActivity(ActivityBean activity) {
        this.activity = activity;
    }
}
