package com.miridor.business.purchase.view.service;

/**
 * An area of the seat map that has tickets on sale, keyed by the map feature id of the area.
 */
public class TicketArea {

    private int id;

    public TicketArea(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
