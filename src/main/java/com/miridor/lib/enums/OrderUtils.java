/*
 * Plain int order-state constants that are independent of OrderStatus; for example, INIT is 0 here
 * while OrderStatus.INIT.code is 1.
 */
package com.miridor.lib.enums;

public class OrderUtils {
    public static final int INIT = 0;
    public static final int PAYING = 1;
    public static final int  WAITING_FOR_TICKETS=2;
    public static final int  GETTING_TICKETS=3;
    public static final int   FINISHED= 5;
    public static final int CANCELED = 6;
    public static final int REFUNDED = 7;
}
