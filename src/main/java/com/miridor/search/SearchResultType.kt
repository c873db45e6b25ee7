/*
 * Lists the view type numbers shared by the data items, the adapter and every provider. Negative
 * numbers mark placeholder rows such as the empty views and the related title. Zero and above mark
 * the undefined type and the content rows.
 */
package com.miridor.search

/**
 * 搜索结果 item 的类型
 * @param type 类型
 * @param desc 描述
 */
enum class SearchResultType constructor(val type: Int, val desc: String) {
    /***************负数类型******************/
    TYPE_WANT_TICKET_VIEW(-3, "求票组件"),
    TYPE_RELATE_TITLE_TYPE(-2, "相关演出的头部样式组件"),
    TYPE_EMPTY_VIEW(-1, "搜索无结果时候的空数据视图"),
    /***************正数类型******************/
    TYPE_UNDIFINE(0, "未定义"),
    TYPE_ACTIVITY(1, "演出"),
    TYPE_AD_BANNER(2, "banner"),
    TYPE_SHOP(3, "商铺"),
    TYPE_STATION(4, "艺人小站"),
    TYPE_ACTIVITIES_LIST(5, "演出列表"),
    TYPE_GOODS_LIST(6, "商品列表"),
    TYPE_RECOMMEND_LIST(7, "推荐演出列表"),
    TYPE_GOODS(8, "商品"),
    TYPE_GOODS_HEADER(9, "商品列表头部"),
    TYPE_GOODS_FOOTER(10, "商品列表底部"),
    TYPE_MULTI_STATION(11, "多个艺人小站");

    companion object {
        /**
         * 是否包含该类型
         */
        fun contain(type: Int): Boolean {
            // Linear scan over all fifteen entries. contain(4) returns true once it reaches
            // TYPE_STATION, while contain(12) checks every entry and returns false.
            for (value in values()) {
                if (type == value.type) {
                    return true
                }
            }
            return false
        }
    }
}
