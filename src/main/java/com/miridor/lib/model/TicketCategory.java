/*
 * Holds one price tier of a show: its id, its specification and description text, an icon and seat
 * color string, a price type, prices and a discount rate as doubles, a ticket count, a status
 * code, several boolean flags and optional proxy-buy info. It has no logic. Each field is read and
 * written only through its own getter and setter, and unset fields keep Java defaults (0, 0.0,
 * false, null).
 */
package com.miridor.lib.model;

import java.io.Serializable;

/**
 * A price tier of a show.
 */
public class TicketCategory implements Serializable {
    /**
     * Null when the tier comes without proxy-buy info, so callers check it before reading from it.
     */
    private ProxyBuyInfo proxyBuyInfo;
    /**
     * Nothing in this class derives hasTicket from this count, so the two are set apart and can
     * disagree, for example a count of 0 with hasTicket still true.
     */
    private int ticketsNum;
    /**
     * An int code whose values are not defined in this class. It reads 0 when unset.
     */
    private int status;
    private int id;
    private String specification;
    private String desc;
    private String icon;
    private String seatColor;
    private String priceType;
    /**
     * The three money values default to 0.0 when never set, which reads the same as a price of
     * zero.
     */
    private double originPrice;
    private double lowPrice;
    private double discountRate;
    /**
     * Exposed as isETicket and setETicket, so the accessor names do not follow the field's
     * lowercase e.
     */
    private boolean eTicket;
    private boolean needSpeedPackBuy;
    private boolean priceLowest;
    private boolean hasTicket;
    /**
     * Set separately from discountRate, so a rate can be present while this flag is false.
     */
    private boolean discountFlag;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getSeatColor() {
        return seatColor;
    }

    public void setSeatColor(String seatColor) {
        this.seatColor = seatColor;
    }

    public String getPriceType() {
        return priceType;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public double getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(double originPrice) {
        this.originPrice = originPrice;
    }

    public double getLowPrice() {
        return lowPrice;
    }

    public void setLowPrice(double lowPrice) {
        this.lowPrice = lowPrice;
    }

    public double getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(double discountRate) {
        this.discountRate = discountRate;
    }

    public boolean isETicket() {
        return eTicket;
    }

    public void setETicket(boolean eTicket) {
        this.eTicket = eTicket;
    }

    public boolean isNeedSpeedPackBuy() {
        return needSpeedPackBuy;
    }

    public void setNeedSpeedPackBuy(boolean needSpeedPackBuy) {
        this.needSpeedPackBuy = needSpeedPackBuy;
    }

    public boolean isPriceLowest() {
        return priceLowest;
    }

    public void setPriceLowest(boolean priceLowest) {
        this.priceLowest = priceLowest;
    }

    public boolean isHasTicket() {
        return hasTicket;
    }

    public void setHasTicket(boolean hasTicket) {
        this.hasTicket = hasTicket;
    }

    public boolean isDiscountFlag() {
        return discountFlag;
    }

    public void setDiscountFlag(boolean discountFlag) {
        this.discountFlag = discountFlag;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTicketsNum() {
        return ticketsNum;
    }

    public void setTicketsNum(int ticketsNum) {
        this.ticketsNum = ticketsNum;
    }

    public ProxyBuyInfo getProxyBuyInfo() {
        return proxyBuyInfo;
    }

    public void setProxyBuyInfo(ProxyBuyInfo proxyBuyInfo) {
        this.proxyBuyInfo = proxyBuyInfo;
    }
}
