/*
 * Holds a ticket group id paired with a count as a mutable, serializable value object. It can be
 * built empty and filled through the setters, or built with both fields set at once by the
 * two-argument constructor.
 */
package com.miridor.lib.model;

import java.io.Serializable;

public class TicketGroupDetail implements Serializable {
    private int ticketGroupId;
    private int count;

    public TicketGroupDetail() {
    }

    public TicketGroupDetail(int ticketGroupId, int count) {
        this.ticketGroupId = ticketGroupId;
        this.count = count;
    }

    public int getTicketGroupId() {
        return ticketGroupId;
    }

    public void setTicketGroupId(int ticketGroupId) {
        this.ticketGroupId = ticketGroupId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
