/*
 * Tip display styles, normal or warning, each with a description.
 */
package com.miridor.lib.enums

enum class TipsDisplayType (
    /**
     * 描述信息
     */
    val description: String

){
    /**
     * 普通标签
     */
    CORRECT("普通标签"),

    /**
     * 警告标签
     */
    WRAN("警告标签"),

}
