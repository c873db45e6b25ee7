/*
 * User message categories with codes 1 to 4; the label field is named desc here rather than
 * description.
 */
package com.miridor.enums;

public enum UserMsgType {
    SYSTEM_NOTICE(1, "系统通知"),
    MEMBER_NOTICE(2, "会员消息"),
    CAMPAIGN_NOTICE(3, "活动通知"),
    SOCIAL_NOTICE(4, "社交通知"),

    ;

    public int code;
    public String desc;

    UserMsgType(int code, String desc){
        this.code = code;
        this.desc = desc;
    }



}
