package com.miridor.business.purchase.view.service;

import com.alibaba.fastjson.JSONObject;
import com.miridor.lib.model.TicketCategory;
import com.miridor.lib.model.TicketGroup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Response body of the v4/seatMap request. It is Serializable so it can be passed between
 * components.
 */
public class SeatMapBean implements Serializable {

    private List<TicketGroup> tickets;
    private JSONObject geoJson;
    private boolean hasFullViewImage;
    private List<TicketCategory> ticketCategories;
    /** How the map is divided into areas; null when it is not. */
    private Integer seatMapDivisionType;
    /** With a division type, 0 draws no area names on the map. */
    private int displayType;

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

    public Integer getSeatMapDivisionType() {
        return seatMapDivisionType;
    }

    public void setSeatMapDivisionType(Integer seatMapDivisionType) {
        this.seatMapDivisionType = seatMapDivisionType;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    /**
     * One category per name (specification), as the map's category row shows them; of several
     * with one name, the first that has tickets.
     */
    public List<TicketCategory> getUniqueTicketCategories() {
        Map<String, TicketCategory> unique = new LinkedHashMap<>();
        if (ticketCategories != null) {
            for (TicketCategory category : ticketCategories) {
                TicketCategory kept = unique.get(category.getSpecification());
                if (kept == null || (!kept.isHasTicket() && category.isHasTicket())) {
                    unique.put(category.getSpecification(), category);
                }
            }
        }
        return new ArrayList<>(unique.values());
    }

    /**
     * Ids of every category with the name of the given one; none for no category.
     */
    public List<Integer> getCategoryIdsWithCategory(TicketCategory category) {
        List<Integer> ids = new ArrayList<>();
        if (category == null || ticketCategories == null) {
            return ids;
        }
        for (TicketCategory item : ticketCategories) {
            String name = item.getSpecification();
            if (name == null ? category.getSpecification() == null : name.equals(category.getSpecification())) {
                ids.add(item.getId());
            }
        }
        return ids;
    }

    /**
     * Areas of the tickets in the given category (by name), each once.
     */
    public List<Integer> getAreaIdsWithCategory(TicketCategory category) {
        List<Integer> categoryIds = getCategoryIdsWithCategory(category);
        Set<Integer> areaIds = new LinkedHashSet<>();
        for (TicketGroup ticket : getTickets()) {
            if (categoryIds.contains(ticket.getTicketCategoryId())) {
                areaIds.add(ticket.getTicketAreaId());
            }
        }
        return new ArrayList<>(areaIds);
    }
}
