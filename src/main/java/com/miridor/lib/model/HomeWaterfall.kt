package com.miridor.lib.model

/**
 * 首页瀑布流楼层
 */
data class HomeWaterfall(
    // 瀑布流信息列表
    var items: Pagination<HomeWaterfallItem>? = null,
    // Tab列表
    var tabs: List<Tab> = emptyList(),
    // 楼层标题
    var title: String = "",
) {
    /**
     * Missing id and type both default to 0. Only name may be null.
     */
    data class Tab(
        var id: Int = 0,// Tab类型id
        var name: String? = "", // Tab名称
        var type: Int = 0 // Tab类型
    )
}
