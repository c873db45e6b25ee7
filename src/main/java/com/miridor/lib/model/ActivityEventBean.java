/*
 * Serializable data for one session of a show: its time span, pricing, ticket counts, seat-map and
 * discount flags, and lists of available numbers and ticket categories. Every member is a plain
 * field whose accessors store and return values as given, with no checks or derived values. Three
 * booleans, priceLowest, hasTicket and discountFlag, have both a get-style and an is-style reader
 * that return the same field.
 */
package com.miridor.lib.model;

import java.io.Serializable;
import java.util.List;

/**
 * One date/session of a show, with its ticket state.
 */
public class ActivityEventBean implements Serializable {
    private int id;
    /**
     * start and end are longs with no unit fixed in this class, and nothing here checks that end
     * comes after start.
     */
    private long start;
    private long end;
    private String specification;
    private String desc;
    private double lowPrice;
    private boolean priceLowest;
    /**
     * hasTicket and ticketsNumber are independent fields; setting one does not adjust the other.
     */
    private boolean hasTicket;
    private int ticketsNumber;
    private int status;
    /**
     * seatMapFlag has only a get-style reader, unlike the three flags that also have is-style
     * readers.
     */
    private boolean seatMapFlag;
    /** Tickets of the event that are sold on its seat map. */
    private int seatTicketsSize;
    /**
     * discountFlag and discountRate are set separately, so a rate is kept even while the flag is
     * false.
     */
    private boolean discountFlag;
    private double discountRate;
    private int ticketGroupId;
    /**
     * Both lists default to null rather than empty, so callers must check before iterating.
     */
    private List<Integer> availableNumbers;
    private List<TicketCategory> ticketCategories;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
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

    public double getLowPrice() {
        return lowPrice;
    }

    public void setLowPrice(double lowPrice) {
        this.lowPrice = lowPrice;
    }

    /**
     * Same field as isPriceLowest; both names exist so either bean-reading style finds the value.
     */
    public boolean getPriceLowest() {
        return priceLowest;
    }

    public boolean isPriceLowest() {
        return priceLowest;
    }

    public void setPriceLowest(boolean priceLowest) {
        this.priceLowest = priceLowest;
    }

    public boolean getHasTicket() {
        return hasTicket;
    }

    public boolean isHasTicket() {
        return hasTicket;
    }

    public void setHasTicket(boolean hasTicket) {
        this.hasTicket = hasTicket;
    }

    public int getTicketsNumber() {
        return ticketsNumber;
    }

    public void setTicketsNumber(int ticketsNumber) {
        this.ticketsNumber = ticketsNumber;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean getSeatMapFlag() {
        return seatMapFlag;
    }

    public void setSeatMapFlag(boolean seatMapFlag) {
        this.seatMapFlag = seatMapFlag;
    }

    public int getSeatTicketsSize() {
        return seatTicketsSize;
    }

    public void setSeatTicketsSize(int seatTicketsSize) {
        this.seatTicketsSize = seatTicketsSize;
    }

    public boolean getDiscountFlag() {
        return discountFlag;
    }

    public boolean isDiscountFlag() {
        return discountFlag;
    }

    public void setDiscountFlag(boolean discountFlag) {
        this.discountFlag = discountFlag;
    }

    public double getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(double discountRate) {
        this.discountRate = discountRate;
    }

    public int getTicketGroupId() {
        return ticketGroupId;
    }

    public void setTicketGroupId(int ticketGroupId) {
        this.ticketGroupId = ticketGroupId;
    }

    public List<Integer> getAvailableNumbers() {
        return availableNumbers;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show through
     * getAvailableNumbers.
     */
    public void setAvailableNumbers(List<Integer> availableNumbers) {
        this.availableNumbers = availableNumbers;
    }

    public List<TicketCategory> getTicketCategories() {
        return ticketCategories;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show through
     * getTicketCategories; null is stored as is.
     */
    public void setTicketCategories(List<TicketCategory> ticketCategories) {
        this.ticketCategories = ticketCategories;
    }
}
