/*
 * Event posted on EventBus to pair a button type with its order; MyOrderFragment forwards it to
 * the visible OrderListFragment.
 */
package com.miridor.user.buyer.order;

import com.miridor.lib.model.OrderItem;

public class OrderItemBtnClickEvent {
    public int eventType;
    public OrderItem orderItem;

    public OrderItemBtnClickEvent(int eventType, OrderItem orderItem) {
        this.eventType = eventType;
        this.orderItem = orderItem;
    }
}
