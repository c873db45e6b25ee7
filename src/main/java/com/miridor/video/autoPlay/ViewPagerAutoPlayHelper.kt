/*
 * Auto-plays the current ViewPager page. Every onPageScrolled callback asks the adapter for its
 * primary item. The adapter must be a ViewPagerAdapter, or else a warning is logged. The page, or
 * its first direct child that is an IAutoPlayItem, then gets the shared player bound and is told
 * to play.
 */
package com.miridor.video.autoPlay

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.obdelia.azeroth.utils.LogUtils

class ViewPagerAutoPlayHelper(viewPager: ViewPager, autoPlayer: IAutoPlayer) {
    companion object {
        var TAG: String = ViewPagerAutoPlayHelper.javaClass.name ?: ""
    }

    private var _viewPager = viewPager
    private var _player = autoPlayer

    init {
        // Each construction adds another page change listener to the ViewPager.
        setListener()
    }

    fun setListener() {
        _viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // onPageScrolled fires many times during one swipe, so binding and autoPlay repeat
                // throughout the scroll rather than once when it settles.
                checkVisibleItem()
            }

            override fun onPageSelected(position: Int) {
            }
        })
    }

    fun checkVisibleItem() {
        getCurrentView()?.run {
            checkViewOrChildToPlay(this, _player)
        }
    }

    fun getCurrentView(): View? {
        _viewPager.adapter?.run {
            // Any other adapter type, or a missing adapter, falls through to the warning and
            // returns null.
            if (this is ViewPagerAdapter) {
                return this.getPrimaryItem()
            }
        }

        LogUtils.w(
            TAG,
            "AutoPlayerHelper must get current item to work well! "
        )
        return null
    }

    fun forceCheckItem(position: Int) {
        _viewPager.adapter?.run {
            if (position < this.count) {
                // No play call happens here. Playback depends on the smooth scroll producing
                // onPageScrolled callbacks, which then run checkVisibleItem.
                _viewPager.setCurrentItem(position, true)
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
            via@ for (i: Int in 0..child) {
                // Only direct children are searched, and the loop stops at the first IAutoPlayItem
                // found.
                if (checkToPlay(view.getChildAt(i), _player)) {
                    break@via
                }
            }
        }
    }

    private fun checkToPlay(view: View?, player: IAutoPlayer?): Boolean {
        if (view != null && player != null) {
            if (view is IAutoPlayItem) {
                // Binding first makes autoPlay act on the helper's shared player.
                view.bindPlayer(player)
                view.autoPlay()
                return true
            }
        }
        return false
    }
}
