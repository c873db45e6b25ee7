package com.miridor.lib.enums

/**
 * No explicit codes; ordinals follow declaration order.
 */
enum class ShareChannelType {
    WECHAT, // 微信好友
    MOMENTS, // 朋友圈
    WEIBO, // 微博
    QQ, // QQ
    QZONE // QZone
}
