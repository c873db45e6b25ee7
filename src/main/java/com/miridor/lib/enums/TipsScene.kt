/*
 * Pages or page areas where tips are shown, each with a description, covering item detail, order
 * confirmation and order detail.
 */
package com.miridor.lib.enums

enum class TipsScene (
    /**
     * 描述信息
     */
    val description: String

){
    /**
     * 商品详情页
     */
    ACTIVITY_DETAIL("商品详情页"),

    /**
     * 订单确认页
     */
    ORDER_CONFIRM("订单确认页"),

    /**
     * 订单详情页
     */
    ORDER_DETAIL("订单详情页"),

    /**
     * 订单确认页-提示信息
     */
    ORDER_CONFIRM_DECLARE("订单确认页提示信息"),

    /**
     * 确认订单页代抢提示
     */
    ORDER_CONFIRM_PROXY_BUY_WARNING("确认订单页代抢提示");

}
