/*
 * Lists the identity document types, each with a numeric id and a Chinese label that wheel pickers
 * and toString show. fromId and fromName look a type up by id or by constant name, and return null
 * when nothing matches.
 */
package com.miridor.id

import com.github.gzuliyujiang.wheelview.contract.TextProvider

enum class IdCardTypes(val id: Int, val description: String) : TextProvider {
    ID_CARD(1, "身份证"), // 身份证

    PASS_PORT(2, "护照"), // 护照

    HONGKONG_PASS(3, "港澳居民来往内地通行证"),

    TAIWAN_PASS(4, "台湾居民来往大陆通行证"),

    HMT_RESIDENCE_PERMIT(5, "港澳台居民居住证"),

    FOREIGNERS_PERMANENT_RESIDENCE_PERMIT(6, "外国人永久居留身份证");

    companion object {
        fun fromId(id: Int): IdCardTypes? {
            return values().firstOrNull { it.id == id }
        }

        fun fromName(name: String): IdCardTypes? {
            return values().firstOrNull { it.name == name }
        }
    }

    override fun provideText(): String {
        return description
    }

    override fun toString(): String {
        return description
    }
}
