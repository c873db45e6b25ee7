/*
 * Tells a JoinFansCommunityView which page it is placed on.
 */
package com.miridor.business.activity.detailview

enum class JoinFansCommunityViewType {

    /**
     * 演出详情
     */
    ACTIVITY_DETAIL,

    /**
     * 主页
     */
    STATION_DETAIL
}
