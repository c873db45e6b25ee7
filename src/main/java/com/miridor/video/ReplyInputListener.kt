/*
 * Receives the reply text and the target user id, which is zero when there is no target.
 */
package com.miridor.video

interface ReplyInputListener {
    fun sendReply(text: String, toUserId: Int)
}
