package com.miridor.lib.model;

import com.obdelia.azeroth.utils.ToastUtils;

import java.io.Serializable;

/**
 * A ticket transfer the user is posting.
 */
public class TransferTicket implements Serializable {
    public int activityId;
    public int activityEventId;
    public int ticketCategoryId;
    public int amount;
    public double price;
    public String content;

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
