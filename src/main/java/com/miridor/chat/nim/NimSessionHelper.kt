/*
 * Registers message handling with the NIM SDK and NimUIKit. This covers the custom attachment
 * parser, the view holder for ShowAttachment, the tip view holder, forward and revoke filters, and
 * an incoming-message filter. None of these take effect until init is called. The message filter
 * ignores team notification messages except those that concern the current account, read from
 * NimCache.
 */
package com.miridor.chat.nim

import com.miridor.chat.nim.attachment.NimCustomAttachParser
import com.miridor.chat.nim.attachment.ShowAttachment
import com.miridor.chat.nim.view.MsgViewHolderShow
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment
import com.netease.nimlib.sdk.msg.constant.NotificationType
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.team.model.IMMessageFilter
import com.netease.nimlib.sdk.team.model.MemberChangeAttachment
import soltebex.nimuikit.api.NimUIKit
import soltebex.nimuikit.business.session.module.MsgForwardFilter
import soltebex.nimuikit.business.session.module.MsgRevokeFilter
import soltebex.nimuikit.business.session.viewholder.MsgViewHolderTip

object NimSessionHelper {

    fun init(){
        NIMClient.getService(MsgService::class.java)
            .registerCustomAttachmentParser(NimCustomAttachParser())
        // ShowAttachment messages are drawn with MsgViewHolderShow. The parser registered above is
        // what produces ShowAttachment instances from custom messages.
        NimUIKit.registerMsgItemViewHolder(ShowAttachment::class.java, MsgViewHolderShow::class.java)
        NimUIKit.registerTipMsgViewHolder(MsgViewHolderTip::class.java)
        registerMsgForwardFilter()
        registerMsgRevokeFilter()
        registerIMMessageFilter()
    }

    private fun registerMsgForwardFilter() {
        // Returns false for every message, so no message is excluded from forwarding.
        NimUIKit.setMsgForwardFilter(object : MsgForwardFilter {
            override fun shouldIgnore(message: IMMessage): Boolean {
                return false
            }
        })
    }

    private fun registerMsgRevokeFilter() {
        // Returns false for every message, so no message is excluded from revoking.
        NimUIKit.setMsgRevokeFilter(object : MsgRevokeFilter {
            override fun shouldIgnore(message: IMMessage): Boolean {
                return false
            }
        })
    }

    private fun registerIMMessageFilter() {
        NIMClient.getService(MsgService::class.java).registerIMMessageFilter(object : IMMessageFilter {
            override fun shouldIgnore(message: IMMessage): Boolean {
                // Messages without a NotificationAttachment are never ignored. Every notification
                // is ignored unless one of the two exceptions below keeps it.
                if (message.attachment != null && message.attachment is NotificationAttachment) {
                    // Kept only when the current account sent a LeaveTeam or PassTeamApply
                    // notification. Other types from the same sender fall through to the next
                    // check.
                    if (message.fromAccount == NimCache.getAccount()) {
                        val notificationAttachment : NotificationAttachment =message.attachment as NotificationAttachment
                        if (notificationAttachment.type == NotificationType.LeaveTeam || notificationAttachment.type == NotificationType.PassTeamApply) {
                            return false
                        }
                    }

                    // Checked whatever the sender. For example, a KickMember notification
                    // targeting "a" is kept when the current account is "a" and ignored otherwise.
                    if (message.attachment is MemberChangeAttachment) {
                        val memberChangeAttachment =  message.attachment as MemberChangeAttachment
                        if (memberChangeAttachment.type == NotificationType.KickMember) {
                            if (memberChangeAttachment.targets.contains(NimCache.getAccount())) {
                                return false
                            }
                        }
                    }

                    return true
                } else {
                    return false
                }
            }
        })
    }
}
