/*
 * Maps integer codes to a label plus active and on-sale flags; code 4 has no entry.
 */
package com.miridor.lib.model

enum class ShowStatus(val code: Int, val description: String, val active: Boolean, val onSale: Boolean) {
    DELETED(0, "已删除", false, false),
    ON_SALE(1, "售卖中", true, true),
    STOP_SALE(2, "暂停售卖", true, false),
    EXPIRED(3, "已过期", false, false),
    WEIPIAO(5, "尾票中", true, true),
    ON_RESERVATION(6, "预售中", true, true);

    companion object {
        /**
         * Scans values() linearly, so an unknown code such as 4 returns null instead of throwing.
         */
        fun fromCode(code: Int): ShowStatus? {
            return values().find { it.code == code }
        }
    }
}
