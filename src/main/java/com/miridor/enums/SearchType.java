/*
 * Search item kinds: code 1 for performances, 2 for reviews.
 */
package com.miridor.enums;

/**
 * 搜索项类型
 */
public enum SearchType {
    ACTIVITY(1, "演出"),
    REVIEW(2, "评论"),

    ;

    public int code;
    public String description;
    SearchType(int code, String description) {
        this.code = code;
        this.description = description;
    }
}
