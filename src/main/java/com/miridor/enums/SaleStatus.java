/*
 * Sale states with codes 1 to 5, each paired with a Chinese label.
 */
package com.miridor.enums;

public enum SaleStatus {

    OnSale(1, "售票中"),
    StopSale(2, "已停售"),
    Expired(3, "已过期"),
    OnReservation(4, "预售中"),
    Refunding(5,"退款中"),

    ;

    public int code;
    public String description;

    SaleStatus(int code, String description) {
        this.code = code;
        this.description = description;
    }
}
