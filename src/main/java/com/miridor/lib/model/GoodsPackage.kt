/*
 * Groups shop info, delivery types, goods and ticket details with activity, venue and notice text.
 * Detail builds the text for one ticket line and picks its layout from a TicketType code. When
 * areaShow is false it hides the seat name. Tips holds optional tip objects.
 */
package com.miridor.lib.model

import com.obdelia.azeroth.utils.StringUtils
import com.miridor.lib.enums.TicketType

class GoodsPackage {

    var shopInfo: ShopInfo? = null
    var speedExpress: Boolean = false
    var deliverTypes: MutableList<Int>? = mutableListOf()
    var detailType: Int = 0
    var goods: MutableList<Goods> = mutableListOf()
    var details: MutableList<Detail> = mutableListOf()
    var activityId: Int? = 0
    var activityName: String = ""
    var venueName: String = ""
    var poster: String? = ""
    var activityEventName: String? = ""
    var tips = Tips()
    var deliverNotice: String? = ""
    var shopNotice: String? = ""
    var nonRefundableExchangeable: Boolean = false
    var areaShow: Boolean = true

    class Detail {
        var salePrice: Double = 0.0
        var count: Int = 0
        var ticketCategorySpecification: String? = ""
        var seatName: String = ""
        var hasSeat: Boolean = false
        var continueSeat: Boolean = false

        /**
         * For SEAT_MAP with spec A, seat S shown and two contiguous seats, this gives "票档:A  S 连座 x2".
         */
        fun getDeatilDesc(detailType: Int): String = getDetailDesc(detailType, true)

        /**
         * Seat-table codes add only the seat name. Seat-map codes add the seat name, a contiguity
         * note when hasSeat is true and count is over one, and the count. Any other code adds the
         * note and the count, but no seat.
         */
        fun getDetailDesc(detailType: Int, areaShow: Boolean): String {
            var desc =
                "票档:${ticketCategorySpecification}  "
            // Without areaShow the seat (area) name is left out.
            val seatName = if (areaShow) seatName else ""
            // With spec A and seat S this gives "票档:A  S ", with a trailing space and no count.
            if (detailType == TicketType.SEAT_TABLE.code) {
                desc += "$seatName "
            } else if (detailType == TicketType.SEAT_MAP.code) {
                desc += seatName
                if (hasSeat && count > 1) {
                    desc += if (!continueSeat) " 不连座" else " 连座"
                }
                desc += " x$count"
            } else {
                if (hasSeat && count > 1) {
                    desc += if (!continueSeat) " 不连座" else " 连座"
                }
                desc += " x$count"
            }
            return desc
        }

        fun getAmountDesc(): String {
            // The line total is salePrice times count, so 80.0 x 2 gives 160.0.
            // StringUtils.valueOf formats it, then 元 is appended.
            return "${StringUtils.valueOf(salePrice * count)}元"
        }
    }

    class Tips {
        var refundTip: Tip? = null
        var snapUpFailTip: Tip? = null
        var snapUpUnFinishTip: Tip? = null
        var noTicketCompensateTip: Tip? = null
        var noTicketOnsiteCompensateTip: Tip? = null
    }

}
