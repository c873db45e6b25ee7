/*
 * Data holder for one row of a ticket area in an event. It carries the row's id, its area and
 * category ids, whether it has tickets, and a name and description. It extends BaseModel and has
 * nothing beyond getters and setters.
 */
package com.miridor.business.purchase.view.service;

import com.miridor.lib.base.BaseModel;

public class TicketRow extends BaseModel {
    private int activityEventId;
    private int ticketAreaId;
    private int ticketCategoryId;
    private boolean hasTicket;
    private int id;
    private String name;
    private String desc;

    public TicketRow() {
    }

    /**
     * Sets only the area id and the row id. Every other field keeps its default: hasTicket is
     * false, and name and desc are null.
     */
    public TicketRow(int ticketAreaId, int id) {
        this.ticketAreaId = ticketAreaId;
        this.id = id;
    }

    public int getActivityEventId() {
        return activityEventId;
    }

    public void setActivityEventId(int activityEventId) {
        this.activityEventId = activityEventId;
    }

    public int getTicketAreaId() {
        return ticketAreaId;
    }

    public void setTicketAreaId(int ticketAreaId) {
        this.ticketAreaId = ticketAreaId;
    }

    public int getTicketCategoryId() {
        return ticketCategoryId;
    }

    public void setTicketCategoryId(int ticketCategoryId) {
        this.ticketCategoryId = ticketCategoryId;
    }

    public boolean isHasTicket() {
        return hasTicket;
    }

    public void setHasTicket(boolean hasTicket) {
        this.hasTicket = hasTicket;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

}
