/*
 * Callbacks that ReplyList uses to report reply taps and count changes.
 */
package com.miridor.feed

import com.miridor.lib.model.Reply

interface ReplyListListener {
    fun tapSelf()
    fun replyOther(reply: Reply)
    fun replyNumChanged(total: Int)
}
