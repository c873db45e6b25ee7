/*
 * Order button model with a required name and nullable type and share parameters.
 */
package com.miridor.lib.model

data class OrderButtonBean(
    /**
     * 按钮的类型
     */
    var type: Int?,
    /**
     * 按钮名称
     */
    var name: String,
    var shareParams: ShareParams?
)
