/*
 * Receives toolbar events: a completed like or unlike, and taps on reply or share.
 */
package com.miridor.discovery.views

interface FeedDetailToolbarListener {
    /**
     * 点赞
     */
    fun onLikeAdded()

    /**
     * 取消点赞
     */
    fun onLikeCanceled()

    /**
     * 点击回复按钮
     */
    fun onReplyBtnTapped()

    /**
     * 点击分享按钮
     */
    fun onShareBtnTapped()
}
