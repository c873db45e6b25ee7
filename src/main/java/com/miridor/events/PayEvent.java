package com.miridor.events;

/**
 * 支付结果事件：payType 为所付订单的类型（如 6 为开通会员），success 为是否支付成功。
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

    /**
     * 即 payType：订单类型
     */
    public int getOrderType() {
        return payType;
    }

    public boolean isSuccess() {
        return success;
    }
}
