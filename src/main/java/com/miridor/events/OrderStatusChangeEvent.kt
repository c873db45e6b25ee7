/*
 * Holds one mutable order id string for whoever receives this event.
 */
package com.miridor.events

class OrderStatusChangeEvent(var orderId: String)
