/*
 * Enumerates ticket-transfer listing states. Codes 0 to 5 cover listing review and sale, and codes
 * 10 to 12 cover shipping after a sale, so the numbering has a gap. Each constant carries its int
 * code and a label.
 */
package com.miridor.lib.enums;

/**
 * <pre><code>
 * 转票活动状态 TransferStatus
 *
 * Sold（待发货）Shipped（已发货）
 * + Canceled(0, "已下架"),
 * + Auditing(1, "待审核"),
 * + Passed(2, "已通过在售中"),
 * + StopSell(3, "已停售"),
 * + Special(4, "特殊的"),
 * + Rejected(5, "已驳回"),
 * + Sold(10, "待发货"),
 * + Shipped(11, "已发货"),
 * + Compelete(12, "已完成");
 * </code></pre>
 */
public enum TransferStatus {
    Canceled(0, "已下架"),
    Auditing(1, "待审核"),
    Passed(2, "已通过在售中"),
    StopSell(3, "已停售"),
    Special(4, "特殊的"),
    Rejected(5, "已驳回"),
    Sold(10, "待发货"),
    Shipped(11, "已发货"),
    Compelete(12, "已完成");

    public int code;
    public String desc;

    TransferStatus(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * Translates a raw int into a constant with an explicit switch rather than reading the code
     * field, so adding a constant also requires adding a case here.
     */
    public static TransferStatus getStatusFromInt(int value) {
        switch (value) {
            case 0:
                return Canceled;
            case 1:
                return TransferStatus.Auditing;
            case 2:
                return TransferStatus.Passed;
            case 3:
                return StopSell;
            case 4:
                return TransferStatus.Special;
            case 5:
                return Rejected;
            case 10:
                return Sold;
            case 11:
                return TransferStatus.Shipped;
            case 12:
                return TransferStatus.Compelete;
            // Unmapped values such as 6 to 9, negatives or 13 and above all fall back to Canceled,
            // so an unknown status cannot be told apart from a genuine code 0.
            default:
                return Canceled;
        }
    }
}
