/*
 * Lists order states with codes 1 to 7 and public code and description fields; INIT and
 * WAITING_FOR_TICKETS carry the same description text.
 */
package com.miridor.lib.enums;

public enum OrderStatus {
    INIT(1, "订单创建成功"),
    PAYING(2, "订单待支付"),
    WAITING_FOR_TICKETS(3, "订单创建成功"),
    GETTING_TICKETS(4, "订单待确认收票"),
    FINISHED(5, "订单已完成"),
    CANCELED(6, "订单已关闭"),
    REFUNDED(7, "订单已退款");

    public int code;
    public String description;

    OrderStatus(int code, String description) {
        this.code = code;
        this.description = description;
    }

}
