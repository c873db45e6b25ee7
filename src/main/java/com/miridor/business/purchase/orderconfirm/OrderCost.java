package com.miridor.business.purchase.orderconfirm;

import com.obdelia.azeroth.utils.StringUtils;

import java.util.Locale;

/**
 * One line of the cost list of the grab-ticket order: its title, an optional note, the amount (a
 * discount is negative), and for a count of items their unit price.
 */
public class OrderCost {
    private String title;
    private String desc;
    private double amount;
    private double unit;
    private int count;
    private boolean blackTheme;

    public OrderCost(String title) {
        this.title = title;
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

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getUnit() {
        return unit;
    }

    public void setUnit(double unit) {
        this.unit = unit;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isBlackTheme() {
        return blackTheme;
    }

    public void setBlackTheme(boolean blackTheme) {
        this.blackTheme = blackTheme;
    }

    /**
     * "￥15" for 15, "-￥15" for -15.
     */
    public String getAmountString() {
        return amount >= 0 ? "￥" + StringUtils.valueOf(amount) : "-￥" + StringUtils.valueOf(Math.abs(amount));
    }

    /**
     * "(￥80x2)" for a unit price of 80 and a count of 2; empty unless both are positive.
     */
    public String getUnitString() {
        return unit > 0 && count > 0 ? String.format(Locale.CHINA, "(￥%1$sx%2$d)", StringUtils.valueOf(unit), count) : "";
    }
}
