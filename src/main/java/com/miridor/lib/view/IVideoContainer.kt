/*
 * Contract for a view that hosts a player: a click listener, visibility, binding a VideoItemBean,
 * and taking in the player view.
 */
package com.miridor.lib.view

import android.view.View

import com.miridor.lib.model.VideoItemBean

interface IVideoContainer {
    /**
     * 设置点击事件监听
     */
    fun setClickListener(listener: View.OnClickListener?)

    /**
     * 设置播放器是否可见
     */
    fun setVisible(visibleInt: Int)

    /**
     * 绑定数据
     */
    fun bindData(videoItemBean: VideoItemBean?)

    /**
     * 添加播放器布局
     */
    fun addVideo(view: View?)
}
