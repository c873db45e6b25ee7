/*
 * Describes one area of a seat table: its name, a width and a height, whether it is selected or
 * sold out, and its seats as TicketSeatBean entries. Each seat carries its own coordinates and
 * checked state.
 */
package com.miridor.lib.model;

import java.io.Serializable;
import java.util.List;

/**
 * An area of the seat table with its seats.
 */
public class TicketAreaBean implements Serializable {
    private String areaName;
    private int width;
    private int height;
    /**
     * A plain flag with no link to soldOut, so setting one never changes the other.
     */
    private boolean select;
    private boolean soldOut;
    /**
     * Null until set. The list is kept by reference, so a seat whose checked state changes through
     * it is the same seat this area holds.
     */
    private List<TicketSeatBean> ticketSeats;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isSoldOut() {
        return soldOut;
    }

    public void setSoldOut(boolean soldOut) {
        this.soldOut = soldOut;
    }

    public List<TicketSeatBean> getTicketSeats() {
        return ticketSeats;
    }

    public void setTicketSeats(List<TicketSeatBean> ticketSeats) {
        this.ticketSeats = ticketSeats;
    }
}
