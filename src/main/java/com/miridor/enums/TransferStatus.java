/*
 * Transfer states whose codes run from 0 to 5 and then from 10 to 12, with no constants for 6 to
 * 9.
 */
package com.miridor.enums;

public enum TransferStatus {
    Canceled(0,"已下架"),
    Auditing(1, "待审核"),
    Passed(2,"已通过在售中"),
    StopSell(3,"已停售"),
    Special(4,"特殊的"),
    Rejected(5,"已驳回"),
    Sold(10,"待发货"),
    Shipped(11,"已发货"),
    Compelete(12, "已完成");

    public int code;
    public String desc;

    private TransferStatus(int code,String desc){
        this.code = code;
        this.desc = desc;
    }

    /**
     * Maps a numeric code to its constant through an explicit switch; any other value, such as 6
     * or -1, falls back to Canceled, so an unknown code comes back the same as a real 0.
     */
    public static TransferStatus getStatusFromInt(int status){
        switch (status){
            case 0:
                return Canceled;
            case 1:
                return Auditing;
            case 2:
                return Passed;
            case 3:
                return StopSell;
            case 4:
                return Special;
            case 5:
                return Rejected;
            case 10:
                return Sold;
            case 11:
                return Shipped;
            case 12:
                return Compelete;
            default:
                return Canceled;
        }
    }
}
