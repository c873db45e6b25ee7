/*
 * Lists the tip type codes used in show details, each with its wire code and a Chinese label.
 * fromCode maps incoming codes back to constants, with OTHER as the fallback.
 */
package com.miridor.lib.model

enum class TipDetailTypes(type: String, description: String) {
    // 以下是演出详情常用的提示类型
    CHILD("CHILD", "儿童入场提示"),
    FORBIDDEN("FORBIDDEN", "禁止携带物品"),
    SHOW_LANGUAGE("SHOW_LANGUAGE", "演出语言"),
    SHOW_FORMAT("SHOW_FORMAT", "演出形式"),
    DURATION("DURATION", "演出时长"),
    ENTER_TIME("ENTER_TIME", "入场时间"),
    RESTRICT("RESTRICT", "限购说明"),
    SEAT_TYPE("SEAT_TYPE", "座位类型"),
    COUPON_LIMIT("COUPON_LIMIT", "用券限制"),
    PHYSICAL_TICKETS("PHYSICAL_TICKETS", "实体票"),
    ELECTRONIC_TICKETS("ELECTRONIC_TICKETS", "电子票"),
    INVOICE_DESC("INVOICE_DESC", "发票说明"),

    // 兜底类型
    OTHER("OTHER", "其他说明");

    val type: String
    val description: String

    init {
        this.type = type
        this.description = description
    }

    companion object {
        /**
         * 根据枚举编码获取枚举
         *
         * @param type 枚举编码
         * @return 枚举
         */
        fun fromCode(type: String): TipDetailTypes {
            // Linear scan with an exact, case-sensitive match. For example, "DURATION" returns
            // DURATION, while "duration", "" or an unknown code falls through to OTHER.
            for (types in TipDetailTypes.values()) {
                if (types.type == type) {
                    return types
                }
            }
            return OTHER
        }
    }
}
