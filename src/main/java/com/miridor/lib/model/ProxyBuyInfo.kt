/*
 * Groups the fee, rule text, time options, round info and compensation flag; because every field
 * has a default, the class can be built with no arguments.
 */
package com.miridor.lib.model

import java.io.Serializable

data class ProxyBuyInfo(
    /** 代抢费用 */
    var proxyBuyFee : Double = 0.00,
    /** 规则 */
    var proxyBuyRuleDesc : String  = "",
    /** 时间配置 */
    var proxyBuyTimeInfo: List<ProxyBuyTimeInfo> = listOf(),
    /** 轮数信息 */
    var proxyBuyTurnInfo: ProxyBuyTurnInfo? = ProxyBuyTurnInfo(),
    /** 补偿机制 */
    var proxyBuyCompensationInfo: ProxyBuyCompensationInfo? = ProxyBuyCompensationInfo()
) : Serializable
