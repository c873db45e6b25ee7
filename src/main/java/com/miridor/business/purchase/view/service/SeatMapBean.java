package com.miridor.business.purchase.view.service;

import com.alibaba.fastjson.JSONObject;
import com.miridor.lib.model.TicketCategory;
import com.miridor.lib.model.TicketGroup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Response body of the v4/seatMap request. It is Serializable so it can be passed between
 * components.
 */
public class SeatMapBean implements Serializable {

    private List<TicketGroup> tickets;
    private JSONObject geoJson;
    private boolean hasFullViewImage;
    private List<TicketCategory> ticketCategories;

    public boolean isHasFullViewImage() {
        return hasFullViewImage;
    }

    public void setHasFullViewImage(boolean hasFullViewImage) {
        this.hasFullViewImage = hasFullViewImage;
    }

    public JSONObject getGeoJson() {
        return geoJson;
    }

    public void setGeoJson(JSONObject geoJson) {
        this.geoJson = geoJson;
    }

    /**
     * Never returns null. A missing list yields a fresh empty list that is not stored, so adding
     * to it changes nothing here.
     */
    public List<TicketGroup> getTickets() {
        if (tickets == null) return new ArrayList<>();
        return tickets;
    }

    public void setTickets(List<TicketGroup> tickets) {
        this.tickets = tickets;
    }

    public List<TicketCategory> getTicketCategories() {
        return ticketCategories;
    }

    public void setTicketCategories(List<TicketCategory> ticketCategories) {
        this.ticketCategories = ticketCategories;
    }
}
