/*
 * Lists the discovery-page operation codes 1 to 3 with their labels.
 */
package com.miridor.lib.enums

enum class DiscoveryOpType(
    val type: Int,
    val desc: String
) {
    RECOMMAND_CAROUSEL(1, "推荐轮播图"),
    RECOMMAND_CAMPAIGN(2, "推荐活动"),
    RECOMMEND_FEATURED_VIDEOS(3, "推荐视频专题");

    companion object {
        /**
         * Checks membership by scanning every constant; any code outside 1..3 gives false.
         */
        fun contain(type: Int): Boolean {
            for (value in values()) {
                if (type == value.type) {
                    return true
                }
            }
            return false
        }
    }
}
