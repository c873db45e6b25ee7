/*
 * Business kinds of tips, each with a display description.
 */
package com.miridor.lib.enums

enum class TipsBizType (
    /**
     * 描述信息
     */
    val description: String

){
    /**
     * 条件退
     */
    REFUND("条件退"),

    /**
     * 无票赔付
     */
    NO_TICKET_COMPENSATE("无票赔付"),

}
