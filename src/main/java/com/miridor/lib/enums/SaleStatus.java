/*
 * Enumerates sale states for shows and activities with codes 1 to 6, and supports looking up a
 * label from a raw code.
 */
package com.miridor.lib.enums;

/**
 * <pre><code>
 * 演出状态以及活动销售状态 SaleStatus
 *
 * 售票中：onSale
 * 预售中：onReservation
 * 已停售：stopSale
 * 已过期：expired
 * 未开售：NotOnSale
 *
 * + Refunding(5, "退票中")
 * + NotOnSale(6, "未开售")
 * </code></pre>
 */
public enum SaleStatus {
    OnSale(1, "售票中"),
    StopSale(2, "已停售"),
    Expired(3, "已过期"),
    OnReservation(4, "预售中"),
    Refunding(5, "退票中"),
    NotOnSale(6, "未开售");

    public int code;
    public String description;

    SaleStatus(int code, String description) {
        this.code = code;
        this.description = description;
    }

    /**
     * Does a linear search by code and returns the matching label; any code outside 1 to 6 yields
     * an empty string rather than null.
     */
    public static String getDescription(int code) {
        for (SaleStatus status : SaleStatus.values()) {
            if (code == status.code) {
                return status.description;
            }
        }

        return "";
    }
}
