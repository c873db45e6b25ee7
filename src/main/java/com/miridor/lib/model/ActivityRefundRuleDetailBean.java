package com.miridor.lib.model;

import java.io.Serializable;

public class ActivityRefundRuleDetailBean implements Serializable {
    private int refundMode;
    private double refundAmount;
    private long startTime;
    private long endTime;

    public int getRefundMode() {
        return refundMode;
    }

    public void setRefundMode(int refundMode) {
        this.refundMode = refundMode;
    }

    public double getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(double refundAmount) {
        this.refundAmount = refundAmount;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
