package com.miridor.events;

/**
 * Posted when a payment ends. The type is the payment's subject/order type as the pay screen got it (e.g. 60
 * a plus membership, 6 a grab-ticket order); readers ask for it as either.
 */
public class PayEvent {
    private final int payType;
    private final boolean success;

    public PayEvent(int payType, boolean success) {
        this.payType = payType;
        this.success = success;
    }

    public int getPayType() {
        return payType;
    }

    public int getOrderType() {
        return payType;
    }

    public boolean isSuccess() {
        return success;
    }
}
