/*
 * Lists the business record types a refund-fee rule can attach to, each pairing an integer code
 * with display text.
 */
package com.miridor.lib.enums;

/**
 * 退票手续费关联业务类型
 */
public enum RefundRelationBizType {
    /**
     * 演出场次
     */
    ACTIVITY_EVENT(1, "演出场次");

    public final int code;
    public final String description;

    RefundRelationBizType(int code, String description) {
        this.code = code;
        this.description = description;
    }
}
