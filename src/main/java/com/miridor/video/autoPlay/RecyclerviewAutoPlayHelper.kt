/*
 * Starts playback in a RecyclerView whenever scrolling settles. On each idle state it takes the
 * first completely visible item from a LinearLayoutManager. It then looks for an IAutoPlayItem on
 * that view, or on one of its direct children. The first match gets the shared player bound and is
 * told to play. Other layout managers produce no playback.
 */
package com.miridor.video.autoPlay

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 使用说明
 * 1、只获取第一个完全显示的View
 * 2、屏幕需要完全显示Item，否则不会播放
 */
class RecyclerviewAutoPlayHelper(recyclerView: RecyclerView, autoPlayer: IAutoPlayer) {
    private var _recyclerView = recyclerView
    private var _player = autoPlayer

    init {
        // Registration happens in the constructor, so each new helper adds one more scroll
        // listener to the same RecyclerView.
        setListener()
    }

    fun setListener() {
        _recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Checking only on IDLE means nothing starts while a fling or drag is still
                // moving.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkVisibleItem()
                }
            }
        })
    }

    fun checkVisibleItem() {
        getCurrentView()?.run {
            checkViewOrChildToPlay(this, _player)
        }
    }

    fun getCurrentView(): View? {
        _recyclerView.layoutManager?.let {
            if (it is LinearLayoutManager) {
                // Returns a negative position when no item fits fully on screen, for example a
                // single item taller than the list. In that case nothing plays.
                var firstItemPostion = it.findFirstCompletelyVisibleItemPosition()
                return if (firstItemPostion >= 0) {
                    it.findViewByPosition(firstItemPostion)
                } else {
                    null
                }
            }
        }
        return null
    }

    fun forceCheckItem(position: Int) {
        _recyclerView.adapter?.let {
            // Only the upper bound is checked. findViewByPosition gives null for a position that
            // is not laid out, and checkViewOrChildToPlay then does nothing.
            if (position < it.itemCount) {
                _recyclerView.layoutManager?.let {
                    if (it is LinearLayoutManager) {
                        checkViewOrChildToPlay(it.findViewByPosition(position), _player)
                    }
                }
            }
        }
    }


    private fun checkViewOrChildToPlay(view: View?, player: IAutoPlayer?) {
        if (view == null || player == null) {
            return
        }
        // 如果是目标
        if (checkToPlay(view, _player)) {
            return
        }

        // 如果是childview
        if (view is ViewGroup) {
            var child = view.childCount
            // Search goes one level deep and stops at the first direct child that is an
            // IAutoPlayItem.
            via@ for (i: Int in 0..child) {
                if (checkToPlay(view.getChildAt(i), _player)) {
                    break@via
                }
            }
        }
    }

    private fun checkToPlay(view: View?, player: IAutoPlayer?): Boolean {
        if (view != null && player != null) {
            if (view is IAutoPlayItem) {
                // The player is bound before autoPlay so the item plays through the helper's
                // shared player.
                view.bindPlayer(player)
                view.autoPlay()
                return true
            }
        }
        return false
    }
}
