/*
 * Shared constants: the broadcast action sent after a successful shipment, and the numeric order
 * status codes 1 through 4.
 */
package com.miridor.user.seller.order;

public class MerchantOrderUtils {
    public static final String ACTION_UPDATE_LIST = "android.intent.action.UPDATE_MERCHANT_ORDER_LIST";
    public static final int PREPARE_TICKETS = 1;
    public static final int SHIPPING = 2;
    public static final int RECEIVED = 3;
    public static final int CANCELED = 4;
}
