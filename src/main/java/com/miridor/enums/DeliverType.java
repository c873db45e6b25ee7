/*
 * Delivery methods with codes 1 to 5; ETICKET and EPASS share one label, so only the code tells
 * them apart.
 */
package com.miridor.enums;

public enum DeliverType {

    EXPRESS(1, "快递"),
    SELF(2, "自取"),
    VENUE(3, "现场取票"),
    ETICKET(4, "电子票"),
    EPASS(5, "电子票"),

    ;

    public int code;
    public String description;

    DeliverType(int code, String description) {
        this.code = code;
        this.description = description;
    }

}
