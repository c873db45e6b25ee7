/*
 * Serializable ticket-choice data: purchase and per-selection count limits, plus ticket groups
 * that each carry a tip and a selected count.
 */
package com.miridor.lib.model

import java.io.Serializable

class ChooseTicketBean : Serializable {
    //提示类型
    var type: String? = null
    var numMin = 0//最少购票数量
    var numMax = 0//最大购票数量
    var selectNumMin = 0 //一次最少可选数量
    var selectNumMax = 0 //一次最多可选多少张
    /**
     * Starts as an empty mutable list rather than null, so callers can add groups without creating
     * the list first.
     */
    var ticketGroupInfoList: MutableList<TicketGroupInfo> = ArrayList()

    class TicketGroupInfo : Serializable {
        var tip: String? = null//提示
        var selectCount = 0//已选数量（默认为0）
        var ticketGroupInfoDetail: TicketGroupInfoDetail? = null
    }

    class TicketGroupInfoDetail : Serializable {
        var ticketGroup: TicketGroup? = null
    }
}
