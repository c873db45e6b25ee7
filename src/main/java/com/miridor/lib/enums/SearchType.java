/*
 * Enumerates searchable content kinds, with code 1 for shows and code 2 for reviews, each with a
 * display label.
 */
package com.miridor.lib.enums;

public enum SearchType {
    ACTIVITY(1, "演出"),
    REVIEW(2, "评论"),
    ;

    public int code;
    public String description;

    SearchType (int code, String description) {
        this.code = code;
        this.description = description;
    }
}
