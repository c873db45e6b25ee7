package com.miridor.lib.model

import java.io.Serializable

/**
 * 商品
 */
data class GoodsBean(
    val status: Int,
    val goodsImage: String,// 商品配图URL

    val goodsId: Int, // 商品ID
    val goodsName: String, // 商品名称
    val goodsPrice: Double, // 商品价格

    val hasCoupon: Boolean,// 是否有优惠券
) : Serializable
