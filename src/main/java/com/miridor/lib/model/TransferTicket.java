package com.miridor.lib.model;

import com.obdelia.azeroth.utils.ToastUtils;

import java.io.Serializable;
import java.util.List;

/**
 * A ticket transfer: the one the user is posting, and as the server lists it back (status, orders).
 */
public class TransferTicket implements Serializable {
    public int activityId;
    public int activityEventId;
    public int ticketCategoryId;
    public int amount;
    public double price;
    public String content;

    public int id;
    public String activityName;
    public double unitPrice;
    public String supplement;
    public List<String> pics;
    public int statusV2;
    public String rejectReason;
    public DataBean data;
    public AdditionalBean additional;
    public List<OrdersBean> orders;

    public int getId() { return id; }
    public int getAmount() { return amount; }
    public String getActivityName() { return activityName; }
    public double getUnitPrice() { return unitPrice; }
    public String getSupplement() { return supplement; }
    public List<String> getPics() { return pics; }
    public int getStatusV2() { return statusV2; }
    public String getRejectReason() { return rejectReason; }
    public DataBean getData() { return data; }
    public AdditionalBean getAdditional() { return additional; }
    public List<OrdersBean> getOrders() { return orders; }

    /** The show, session and price tier the transfer is for. */
    public static class DataBean implements Serializable {
        public String activityName;
        public long activityEventStart;
        public double originPrice;
        public String ticketCategoryName;

        public String getActivityName() { return activityName; }
        public long getActivityEventStart() { return activityEventStart; }
        public double getOriginPrice() { return originPrice; }
        public String getTicketCategoryName() { return ticketCategoryName; }
    }

    public static class AdditionalBean implements Serializable {
        public boolean isContinuousSeat;

        public boolean isIsContinuousSeat() { return isContinuousSeat; }
    }

    /** An order placed on the transfer, with its shipping events. */
    public static class OrdersBean implements Serializable {
        public long orderId;
        public List<EventsBean> events;

        public long getOrderId() { return orderId; }
        public List<EventsBean> getEvents() { return events; }

        public static class EventsBean implements Serializable {
            public long addTime;
            public String supplement;

            public long getAddTime() { return addTime; }
            public String getSupplement() { return supplement; }
        }
    }

    /**
     * True when the post names a show, a session and a price tier and has a count and a price;
     * otherwise tells the user what is missing.
     */
    public boolean check() {
        if (activityId <= 0) {
            ToastUtils.showShort("请选择演出");
            return false;
        }
        if (activityEventId <= 0) {
            ToastUtils.showShort("请选择场次");
            return false;
        }
        if (ticketCategoryId <= 0) {
            ToastUtils.showShort("请选择票档");
            return false;
        }
        if (amount <= 0) {
            ToastUtils.showShort("数量错误");
            return false;
        }
        if (price <= 0) {
            ToastUtils.showShort("请输入总价");
            return false;
        }
        return true;
    }
}
