package com.miridor.lib.enums;

/**
 * <pre><code>
 * 票种类型 TicketType
 *
 * + All(0, "所有票"),
 * + SeatMap(1, "选排购票"),
 * + Normal(2, "普通购票"),
 * + SeatTable(3, "选座购票")
 * </code></pre>
 */
public enum TicketType {
    /**
     * Codes run 0 to 3 with no gaps; nothing here looks up a constant by code.
     */
    ALL(0, "所有票"),
    SEAT_MAP(1, "选排购票"),
    NORMAL(2, "普通购票"),
    SEAT_TABLE(3, "选座购票");

    public int code;
    public String description;

    TicketType(int code, String description) {
        this.code = code;
        this.description = description;
    }
}
