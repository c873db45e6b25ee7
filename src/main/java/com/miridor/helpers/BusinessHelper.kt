/*
 * Turns an activity's order count into a label: below 50 a fixed phrase, else rounded up, e.g. 73
 * → 80+, 250 → 300+.
 */
@file:JvmName("BusinessHelper")

package com.miridor.helpers

import com.miridor.lib.model.ActivityBean

fun ActivityBean.getProxyBuyOrderCountMessage(): String {
    return if (this.totalOrderCount < 50) {
        "火爆抢票中"
    } else if (this.totalOrderCount < 100) {
        // An exact multiple still moves up a step: 60 gives 70+, and 100 falls to the next branch
        // as 200+.
        val show = (this.totalOrderCount / 10 + 1) * 10
        "${show}+人已参抢"
    } else {
        val show = (this.totalOrderCount / 100 + 1) * 100
        "${show}+人已参抢"
    }
}
