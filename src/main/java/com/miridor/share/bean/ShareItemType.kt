/*
 * Enumerates share content kinds by integer code and maps a code back to its kind.
 */
package com.miridor.share.bean

/**
 * 分享类型
 */
enum class ShareItemType(val value: Int, val key: String) {
    UNKNOW(-1, "未知"),
    UNDEFINE(0, "未定义"),
    SIMPLE(1, "基础分享"),
    FEED(2, "动态"),
    PERSON(3, "个人主页"),
    TOPIC(4, "话题详情"),
    FEATURED(5, "视频专题"),
    DETAIL(6, "详情分享"),
    GROUP(7, "圈子分享"),
    WEBVIEW(8, "网页分享"),
    STATION(9, "站点分享")
    ;

    companion object {
        /**
         * Scans entries in order, so fromValue(0) gives UNDEFINE, while a code that matches no
         * entry, such as 42, falls through to UNKNOW.
         */
        fun fromValue(value: Int): ShareItemType {
            values().forEach {
                if (it.value == value) {
                    return it
                }
            }

            return UNKNOW
        }
    }
}
