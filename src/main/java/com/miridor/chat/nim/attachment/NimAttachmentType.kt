/*
 * Integer type codes for the custom attachments; MsgViewHolderShow picks its click action from
 * them.
 */
package com.miridor.chat.nim.attachment

interface NimAttachmentType {
    companion object {
        const val SHOW_DETAIL = 1// 查看详情
        const val TRANSFER = 2//转让
        const val FEED = 3
    }
}
