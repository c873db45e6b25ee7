/*
 * Serializable ticket listing with area, price, seller, delivery and grouping fields, plus a
 * nested serializable AdditionBean. priceType is not stored: it derives a label by comparing
 * salePrice with originPrice on every read, so it follows later edits to either price. The two
 * lookup methods fall back between id and ticketGroupId, each preferring a different field, so a
 * listing still yields an id when one of them is zero or negative.
 */
package com.miridor.lib.model

import java.io.Serializable

class TicketGroup : Serializable {

    var id: Int = 0
    var ticketAreaId: Int = 0
    var ticketGroupId: Int = 0
    var ticketRowId: Int = 0
    /**大区名称 */
    var areaName: String = ""
    /**小区 */
    var specification: String? = null
    /**票档ID */
    var ticketCategoryId: Int = 0
    /**票的规格 */
    var ticketCategorySpecification: String? = null
    /**售价 */
    var salePrice: Double = 0.0
    /**价格类型 */
    val priceType: String
        get() {
            // Reads the current values each time; e.g. salePrice 80.0 against originPrice 100.0
            // gives the discount label, and equal values give the original-price label.
            val salePrice = salePrice
            val originPrice = originPrice
            return if (salePrice < originPrice) {
                "折扣"
            } else if (salePrice > originPrice) {
                "溢价"
            } else {
                "原价"
            }
        }
    /**原价，用于计算换票差价*/
    var originPrice: Double = 0.0
    /**在售数量 */
    var saling: Int = 0
    /**可分单数 */
    var saler: Int = 0
    /**卖家用户名 */
    var salerName: String = ""
    /**已售数量 */
    var sold: Int = 0
    /**连座 */
    var isContinuousSeat: Boolean = false
    /**描述 */
    var desc: String = ""
    var seatColor: String? = null
    var ticketCategoryDesc: String = ""
    var isETicket: Boolean = false
    /**行属性 */
    var rowIndex: Int = 0
    /**是否推荐票 */
    var isRecommended: Boolean = false
    /** 单价 */
    var sellingAmount: Int = 0
    /** 分单费 */
    var splitOrderFee: Double = 0.toDouble()
    /**
     * Pintuan
     */
    var succeedNum: Int? = null
    var pinTuanCampaignItemId: Int? = null
    var count: Int = 0
    var addition: AdditionBean? = null
    var availableNumbers: List<Int> = mutableListOf()
    var speedExpress: Boolean? = false
    var saleTag: String? = ""
    var fullViewImage: String? = null
    var promiseDeliverNotice: String? = null
    /**限时送达日期，-1表示当日送达，其它正整数表示需要N天内送达*/
    var promiseDeliverDay: Int = 0


    /**
     * Returns ticketGroupId unless it is zero or negative, then id; e.g. ticketGroupId 0 and id 7
     * give 7.
     */
    fun findAdativeTicketGroupId(): Int {
        return if (ticketGroupId <= 0) id else ticketGroupId
    }


    /**
     * Mirror of the method above: id wins when positive, otherwise ticketGroupId, which may itself
     * be zero.
     */
    fun findAdaptiveId(): Int {
        return if (id <= 0) ticketGroupId else id
    }


    class AdditionBean : Serializable {
        /**
         * isDivide : true
         * numMin : 2
         * numMax : 4
         * sellLimit : 1
         * isContinuousSeat : true
         */

        var isIsDivide: Boolean = false
        var numMin: Int = 0
        var numMax: Int = 0
        var sellLimit: Int = 0
        var isIsContinuousSeat: Boolean = false
    }
}
