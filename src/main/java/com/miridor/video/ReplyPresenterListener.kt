package com.miridor.video

import com.miridor.lib.model.Reply

/**
 * Callback that ReplyPresenter invokes after the server accepts a sent reply.
 */
interface ReplyPresenterListener {
    fun replySuccess(reply: Reply?)
}
