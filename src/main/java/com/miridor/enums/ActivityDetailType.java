/*
 * Kinds of activity detail text, each pairing a numeric code from 1 to 5 with its Chinese label.
 */
package com.miridor.enums;

public enum ActivityDetailType {

    SUMMARY(1, "简介"),
    DETAIL(2, "详情"),
    LIGHT(3, "亮点"),
    ONE_SENTENCE_SUMMARY(4, "一句话简介"),
    SPECIAL_INFO(5, "购买须知"),

    ;

    public int code;
    public String description;

    ActivityDetailType(int code, String description) {
        this.code = code;
        this.description = description;
    }

}
