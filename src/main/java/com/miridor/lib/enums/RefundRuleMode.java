/*
 * Defines how refunds are handled: a percentage fee on the ticket amount, no fee, or no refund at
 * all. Each mode carries an integer code from 1 to 3 and display text.
 */
package com.miridor.lib.enums;

/**
 * 退票规则模式
 */
public enum RefundRuleMode {
    /**
     * 按票款金额百分比收取退款手续费
     */
    TICKET_AMOUNT_PERCENT(1, "按票款金额百分比收取退款手续费"),
    /**
     * 免手续费
     */
    FREE(2, "免手续费"),
    /**
     * 禁止退
     */
    FORBIDDEN(3, "禁止退");

    public final int code;
    public final String description;

    RefundRuleMode(int code, String description) {
        this.code = code;
        this.description = description;
    }
}
