/*
 * Enumerates four ways a ticket listing can be filtered by area, each pairing a numeric code with
 * a Chinese description.
 */
package com.miridor.lib.enums;

public enum AreaTicketsType {

    ALL_TICKETGROUP(0, "所有票"),
    ONLY_AREA_TICKETGROUP(1, "有区域的票"),
    ONLY_NOT_AREA_TICKETGROUP(2, "没有区域的票"),
    SEAT_TABLE(3, "可以在线选座的票");

    public int code;
    public String description;

    AreaTicketsType(int code, String description) {
        this.code = code;
        this.description = description;
    }
}
