/*
 * Gathers what the order-confirmation step returns for one purchase. That covers purchase and
 * refund permissions, the chosen activity, ticket group, category and venue, delivery address,
 * postage, delivery choices, discount and gift card. It also holds ID-card requirements,
 * service-charge texts and the list of product groups. Values arrive through the setters and leave
 * through the getters, with no logic between them except null handling. A few getters replace null
 * with an empty value, some storing it and some not, while the rest return null as is, so callers
 * must know which is which.
 */
package com.miridor.lib.model;

import com.alibaba.fastjson.JSONObject;
import com.miridor.lib.base.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class OrderConfirmInfoBean extends BaseModel {

    /**
     * Both purchase flags are independent primitives that read false until set; nothing here
     * derives one from the other, so a caller deciding whether buying is allowed has to look at
     * each.
     */
    private boolean canBuy;
    private boolean onlyPlusMemberCanBuy;

    private ActivityBean activity;
    private TicketGroup ticketGroup;
    private String notice;
    private String noticeSchema;
    private String refundTip;
    private boolean canRefund;
    private MyAddressBean address;
    private PostageBean postage;
    /**
     * May be null when no delivery options were set; unlike orderGroupProducts, this list has no
     * empty default.
     */
    private List<DeliverBean> deliver;
    private OrderDiscount discount;
    private String areaName;
    private List<OrderConfirmExtraInfoBean> additionComponents;
    private boolean noTicketCompensateSwitch;

    //礼品卡
    private GiftCardInfo giftCard;

    private boolean needIdCardV2;
    /**
     * Reads 0 when unset, and needIdCardV2 reads false; the class does not tie the count to the
     * flag, so a true flag with a count of 0 can be stored.
     */
    private int idCardCount;

    private List<OrderGroupProduct> orderGroupProducts;
    private TicketCategory ticketCategory;
    private ActivityEventBean activityEvent;
    private Venue venue;
    //是否在原价位上加收手续费
    private boolean serviceChargeOpen;
    private String serviceChargeTitle;
    private String serviceChargeDesc;

    private String promiseDeliverNotice;

    /**
     * These three hold untyped fastjson objects, so the compiler checks none of their keys and any
     * reader must use the exact key names that were set.
     */
    private JSONObject speedPacksBalance;
    private List<JSONObject> speedPacks;
    private JSONObject plusMember;

    public boolean isOnlyPlusMemberCanBuy() {
        return onlyPlusMemberCanBuy;
    }

    public void setOnlyPlusMemberCanBuy(boolean onlyPlusMemberCanBuy) {
        this.onlyPlusMemberCanBuy = onlyPlusMemberCanBuy;
    }

    public List<JSONObject> getSpeedPacks() {
        return speedPacks;
    }

    public void setSpeedPacks(List<JSONObject> speedPacks) {
        this.speedPacks = speedPacks;
    }

    public JSONObject getSpeedPacksBalance() {
        return speedPacksBalance;
    }

    public void setSpeedPacksBalance(JSONObject speedPacksBalance) {
        this.speedPacksBalance = speedPacksBalance;
    }

    /**
     * On null this returns a new empty JSONObject without storing it, so values put into that
     * object are lost; call setPlusMember to keep changes.
     */
    public JSONObject getPlusMember() {
        if(plusMember == null)return new JSONObject();
        return plusMember;
    }

    public void setPlusMember(JSONObject plusMember) {
        this.plusMember = plusMember;
    }

    public GiftCardInfo getGiftCard() {
        return giftCard;
    }

    public void setGiftCard(GiftCardInfo giftCard) {
        this.giftCard = giftCard;
    }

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

    /**
     * Null becomes an empty string, so callers can concatenate or test the length without a null
     * check; an explicit empty string reads the same as never set.
     */
    public String getPromiseDeliverNotice(){
        return promiseDeliverNotice==null?"":promiseDeliverNotice;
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

    public boolean isNeedIdCardV2() {
        return needIdCardV2;
    }

    public void setNeedIdCardV2(boolean needIdCardV2) {
        this.needIdCardV2 = needIdCardV2;
    }

    public int getIdCardCount() {
        return idCardCount;
    }

    public void setIdCardCount(int idCardCount) {
        this.idCardCount = idCardCount;
    }

    /**
     * Creates the list on first access and stores it, so later calls return the same instance and
     * items added through it are kept, unlike getPlusMember, whose empty default is thrown away.
     */
    public List<OrderGroupProduct> getOrderGroupProducts() {
        if(orderGroupProducts == null)orderGroupProducts = new ArrayList<>();
        return orderGroupProducts;
    }

    public void setOrderGroupProducts(List<OrderGroupProduct> orderGroupProducts) {
        this.orderGroupProducts = orderGroupProducts;
    }

    public ActivityEventBean getActivityEvent() {
        return activityEvent;
    }

    public void setActivityEvent(ActivityEventBean activityEvent) {
        this.activityEvent = activityEvent;
    }

    public boolean isServiceChargeOpen() {
        try{
            return serviceChargeOpen;
        }catch (Exception e){
            return false;
        }
    }

    public void setServiceChargeOpen(boolean serviceChargeOpen) {
        this.serviceChargeOpen = serviceChargeOpen;
    }

    /**
     * Both service-charge getters map null to an empty string, in the same way as
     * getPromiseDeliverNotice.
     */
    public String getServiceChargeTitle() {
        return serviceChargeTitle==null?"":serviceChargeTitle;
    }

    public void setServiceChargeTitle(String serviceChargeTitle) {
        this.serviceChargeTitle = serviceChargeTitle;
    }

    public String getServiceChargeDesc(){
        return serviceChargeDesc==null?"":serviceChargeDesc;
    }

    public void setServiceChargeDesc(String serviceChargeDesc) {
        this.serviceChargeDesc = serviceChargeDesc;
    }

    /**
     * Has no empty default and returns null when the components were never set.
     */
    public List<OrderConfirmExtraInfoBean> getAdditionComponents() {
        return additionComponents;
    }

    public void setAdditionComponents(List<OrderConfirmExtraInfoBean> additionComponents) {
        this.additionComponents = additionComponents;
    }

    public boolean isNoTicketCompensateSwitch() {
        return noTicketCompensateSwitch;
    }

    public void setNoTicketCompensateSwitch(boolean noTicketCompensateSwitch) {
        this.noTicketCompensateSwitch = noTicketCompensateSwitch;
    }

    public TicketGroup getTicketGroup() {
        return ticketGroup;
    }

    public void setTicketGroup(TicketGroup ticketGroup) {
        this.ticketGroup = ticketGroup;
    }
}
