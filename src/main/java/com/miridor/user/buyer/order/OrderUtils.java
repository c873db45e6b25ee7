/*
 * Integer order status codes; PayUtils polling treats any status except PAYING as a completed
 * payment.
 */
package com.miridor.user.buyer.order;

public class OrderUtils {
    public static final int INIT = 1;
    public static final int PAYING = 2;
    public static final int WAITING_FOR_TICKETS = 3;
    public static final int GETTING_TICKETS = 4;

    public static final int FINISHED = 5;
    public static final int CANCELED = 6;
    public static final int REFUNDED = 7;
}
