package com.miridor.lib.model

/**
 * Defaults keep fields non-null when JSON omits them, and color falls back to fully transparent.
 * Item equality includes isSelect, so toggling selection changes equals and hashCode.
 */
data class HomeThemeRecommend(
    var items: List<Item> = emptyList(),
    var title: String ="",
) {
    /**
     * @property color 背景色
     * @property desc 主题副标题
     * @property schema 主题跳转schema 跳转专题页
     * @property logSpecialtopicType 神策埋点特展ID
     * @property isSelect 非网络创建数据 标记选中
     */
    data class Item(
        var color: String ="#00000000",
        var desc: String? ="",
        var poster: String? ="",
        var title: String? = "",
        var schema: String? ="",
        var logSpecialtopicType: String? ="",
        var tag: String? = null,
        var isSelect: Boolean = false,
        var themeId: Int = 0
    )
}
