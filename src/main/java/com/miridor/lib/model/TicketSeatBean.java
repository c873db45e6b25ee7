/*
 * Holds one seat in a seat area: integer x, y and z values, a row label, a description, a checked
 * flag and the TicketGroup it belongs to. All values go through plain accessors with no logic.
 */
package com.miridor.lib.model;

import java.io.Serializable;

/**
 * A seat of a seated area.
 */
public class TicketSeatBean implements Serializable {
    private int x;
    private int y;
    private int z;
    private String desc;
    /**
     * Defaults to false and changes only through setChecked. Nothing else in this class touches
     * it.
     */
    private boolean checked;
    /**
     * Null until a TicketGroup is set for the seat.
     */
    private TicketGroup ticket;
    private String row;

    /** Label of the seat's row, as the seat table shows it beside the row. */
    public String getRow() {
        return row;
    }

    public void setRow(String row) {
        this.row = row;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getZ() {
        return z;
    }

    public void setZ(int z) {
        this.z = z;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public TicketGroup getTicket() {
        return ticket;
    }

    public void setTicket(TicketGroup ticket) {
        this.ticket = ticket;
    }
}
