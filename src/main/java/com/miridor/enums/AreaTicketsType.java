/*
 * Ticket-group filters by area: code 0 for all groups, 1 for groups with an area, 2 for those
 * without.
 */
package com.miridor.enums;

public enum AreaTicketsType {
    ALL_TICKETGROUP(0,"所有票"),
    ONLY_AREA_TICKETGROUP(1,"有区域的票"),
    ONLY_NOT_AREA_TICKETGROUP(2,"没有区域的票");

    public int code;
    public String description;

    AreaTicketsType(int code, String description) {
        this.code = code;
        this.description = description;
    }

}
