/*
 * Tracks unread counts per message kind; the interactive count is derived from two stored counts,
 * not stored itself.
 */
package com.miridor.lib.model

class UserMsgCount {
    val interactMsgUnreadCount: Int
        get() = replyAndAtUnreadCount + likeAndFollowUnreadCount
    var kefuMsgUnreadCount: Int = 0
    var campaignMsgUnreadCount: Int = 0
    var systemMsgUnreadCount: Int = 0

    var replyAndAtUnreadCount: Int = 0
    var likeAndFollowUnreadCount: Int = 0
    /**
     * 计算总消息数
     */
    fun calculateTotalCount(): Int {
        // Uses the derived interactive count, so reply/at and like/follow are each counted once.
        return interactMsgUnreadCount + kefuMsgUnreadCount + campaignMsgUnreadCount + systemMsgUnreadCount
    }
}
