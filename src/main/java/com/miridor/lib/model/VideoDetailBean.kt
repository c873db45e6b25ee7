/*
 * Plain serializable data holder for one video post: its counters, like flag, timestamp, author,
 * group, tags, related activities and the video item, all mutable with defaults.
 */
package com.miridor.lib.model

import com.miridor.lib.domain.UserBean
import java.io.Serializable

class VideoDetailBean : Serializable {

    var id = 0

    var group: CommunityBean? = null

    var content = ""

    var replyCount = 0

    var views = 0

    var likes = 0

    var shares = 0

    var isLiked = false

    var addTime: Long = 0

    var rank = 0

    var user: UserBean? = null

    var type = 0

    var relatedActivities: List<RelativeActivityBean>? = null

    var tags: List<TagBean>? = null

    var video: VideoItemBean? = null
}
