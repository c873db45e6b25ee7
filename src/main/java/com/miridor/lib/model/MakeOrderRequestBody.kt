/*
 * Mutable request body that callers fill in field by field before placing an order, with nested
 * classes for delivery, gift card, ID card and business parameters. Every list except goods
 * defaults to null, while goods starts as an empty mutable list, so items can be appended
 * directly.
 */
package com.miridor.lib.model

import com.alibaba.fastjson.JSONObject

class MakeOrderRequestBody {

    var additions: List<JSONObject>? = null
    /**
     * Created eagerly, so its nullable fields can be set without a null check.
     */
    var bizParam = BizParam()

    var couponIds: List<Int>? = null
    var campaignIds: List<Int>? = null
    var giftCards: List<GiftCard>? = null
    var idCards: List<IdCard>? = null

    var payAmount: Double = 0.0
    var totalAmount: Double = 0.0

    var deliver: Deliver? = null

    var goods = mutableListOf<Goods>()

    /**
     * Declared nullable but defaults to 0, so it is null only if a caller assigns null.
     */
    var orderType: Int? = 0

    var realNameInfoIds: List<Int>? = null

    /**
     * Pairs a card id with the amount consumed from it.
     */
    class GiftCard(var consumeAmount: Double, var id: Int)

    class Deliver {
        /**
         * 运费
         */
        var postage: Double = 0.0

        /**
         * 配送方式
         */
        var type: Int = 0
        var userAddressId: Int = 0

        /**
         * 收件人姓名
         */
        var name: String = ""

        /**
         * 收件电话
         */
        var phone: String = ""
    }

    class IdCard(
        /**
         * 姓名
         */
        var name: String? = "",
        var idCard: String? = "",
        var idCardType: Int? = null
    )

    class BizParam {
        /**
         * 拼团活动ID
         */
        var pinTuanId: Int? = null

        /**
         * 余额加速包
         */
        var balanceSpeedPack: Int? = null

        /**
         * 现金加速包
         */
        var cashSpeedPack: Int? = null

        /**
         * 拆单费用
         */
        var splitOrderFee: Double? = null
    }
}
