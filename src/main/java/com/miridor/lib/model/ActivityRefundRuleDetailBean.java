/*
 * Serializable step of a refund rule, holding the refund mode and amount as strings and its time
 * window as boxed start and end times.
 */
package com.miridor.lib.model;

import java.io.Serializable;

/**
 * One step of a refund rule: from when to when, how much comes back.
 */
public class ActivityRefundRuleDetailBean implements Serializable {
    private String refundMode;
    private String refundAmount;
    /**
     * Boxed Longs, so a missing time stays null; unboxing a null start or end into a long throws
     * NullPointerException.
     */
    private Long startTime;
    private Long endTime;

    public String getRefundMode() {
        return refundMode;
    }

    public void setRefundMode(String refundMode) {
        this.refundMode = refundMode;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }
}
