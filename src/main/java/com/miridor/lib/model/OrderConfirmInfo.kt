/*
 * Holds the result of confirming an order as one tree of nested holder classes covering
 * membership, ID card needs, coupons, gift card, tips, delivery, credit pay and activity info.
 * Many fields start as empty objects or lists rather than null, so callers can read them directly.
 * The optional parts start as null.
 */
package com.miridor.lib.model

import java.io.Serializable

class OrderConfirmInfo {
    var plusMember: PlusMember = PlusMember()
    var idCard: IdCard = IdCard()
    var coupon: CouponInfo = CouponInfo()
    var giftCard: GiftCardInfo = GiftCardInfo()
    var additionComponents: List<OrderConfirmExtraInfoBean> = ArrayList()
    var idCardTypes: ArrayList<IDCardType>? = null
    var goodPackages: List<GoodsPackage> = ArrayList()
    var goodTotalAmount: Double = 0.0
    var tip: Tip = Tip()
    var deliver = DeliverInfo()
    var adTips: String? = null
    var canBuyInfo: CanBuyInfo? = null
    var bizParam: BizParam? = null
    var creditPay: CreditPay? = null
    //用户活动信息
    var campaign: CampaignInfo? = null
    var groupBuyRuleDescForC: String? = null
    var payAfterUseInfo: PayAfterUseInfo? = null

    /**先享后付: whether the order may be paid after use; check is the user's choice.*/
    class PayAfterUseInfo {
        var title: String? = null
        var desc: String? = null
        var remark: String? = null
        var canUse: Boolean = false
        var check: Boolean = false
    }

    class PlusMember {
        var needPlusMember: Boolean = false
        var plusMember: Boolean = false
    }

    /**活动信息*/
    class CampaignInfo {
        var canUse: Boolean = false
        var campaigns: List<Campaign> = ArrayList()
    }

    class CanBuyInfo {
        /**
         * Nullable yet defaulting to false, so callers must handle null as well as false before
         * treating the order as buyable.
         */
        var canBuy: Boolean? = false
        var reason: String? = ""
    }

    class IdCard {
        var needIdCard: Boolean = false
        var count: Int = 0
    }

    /**
     * The only nested class here that implements Serializable, so a coupon info can be passed
     * where java.io.Serializable is required; its Coupon elements must be serializable too for
     * that to succeed.
     */
    class CouponInfo : Serializable {
        var canUse: Boolean = false
        var error: String = ""
        var enableCoupons: List<Coupon> = ArrayList()
        var disableCoupons: List<Coupon> = ArrayList()
    }

    class Tip {
        var notice: Notice = Notice()
        var trade: Notice = Notice()
        var discount: Notice = Notice() //优惠信息描述
    }

    /**
     * Both fields default to empty strings, so an unset notice reads as blank rather than null.
     */
    class Notice {
        var content: String = ""
        var schema: String = ""
    }

    class DeliverInfo {
        var multiDeliverGroup: Boolean = false
        var details: List<Deliver> = ArrayList()
    }
}
