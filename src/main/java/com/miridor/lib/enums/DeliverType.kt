/*
 * Maps delivery integer codes to constants with display labels; ETICKET and EPASS share a label.
 */
package com.miridor.lib.enums

enum class DeliverType(
    val type: Int,
    val desc: String,
) {
    EXPRESS(1, "快递"), // 快递配送
    SELF(2, "自取"),  //自取
    ONSITE(3, "现场取票"), // 现场取票
    ETICKET(4, "电子票"), // 电子票
    EPASS(5, "电子票"), // 电子票
    SPEED_EXPRESS(7, "极速配送"), // 专送
    UNKOWN(-1, "未知配送");

    /**
     * Linear scan over the constants; unlisted codes such as 6 fall back to UNKOWN.
     */
    fun fromType(type: Int): DeliverType {
        for (value in values()) {
            if (value.type == type) {
                return value
            }
        }
        return UNKOWN
    }
}
