/*
 * Serializable holder of what sharing a feed item needs: its FeedBean, a subject id (default -1),
 * a type and the poster flag.
 */
package com.miridor.share.model

import com.miridor.lib.model.FeedBean

import java.io.Serializable

class FeedShareModel : Serializable {
    /**
     * 控制是否提供自定义分享海报的渠道
     */
    var supportPicture: Boolean = false

    var feedBean: FeedBean? = null

    var subjectId: Int = -1

    // 动态类型（FeedType 的 value）
    var type: Int = 0
}
