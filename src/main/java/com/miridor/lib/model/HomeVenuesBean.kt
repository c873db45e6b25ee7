/*
 * Holds a titled venue list; each venue carries an id, name, activity count and activities,
 * defaulting to empty values.
 */
package com.miridor.lib.model

/**
 * 首页场馆楼层数据类型
 */
data class HomeVenuesBean(
    var items: List<HomeVenuesItem> = emptyList(),
    var title: String = ""
) {
    data class HomeVenuesItem(
        var id: Int = 0,
        var name: String = "",
        var activityCount: Int = 0,
        var activities: List<ActivityBean> = emptyList()
    )
}
