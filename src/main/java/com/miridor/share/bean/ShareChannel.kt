/*
 * Lists the share targets, each with an integer code and a display label.
 */
package com.miridor.share.bean

/**
 * 分享渠道
 */
enum class ShareChannel(val value: Int, val key: String) {
    WX(1, "微信对话"),
    WXQ(2, "朋友圈"),
    WEIBO(3, "微博"),
    QQ(4, "QQ对话"),
    QZONE(5, "QQ空间"),
    JUMP_TO_PICTURE(6, "分享卡片"),
    SAVE_TO_LOCAL(7, "保存本地"),
}
