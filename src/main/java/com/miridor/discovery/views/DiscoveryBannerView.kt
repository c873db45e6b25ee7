/*
 * Banner view for the discovery screen that supplies DiscoveryBannerAdapter and pauses
 * auto-scrolling while a finger is on the banner.
 */
package com.miridor.discovery.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.miridor.home.entrance.BannerView

class DiscoveryBannerView : BannerView {
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context,
        attrs, defStyleAttr)

    override fun initPageAdapter() {
        // Both the pager and the banner list must already be set when the base class calls this,
        // or the assertions throw.
        mPageAdapter = DiscoveryBannerAdapter(context,mViewPager!!, mBanners!!)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                mAutoScroll = false
                // Stops ancestors such as a scrolling list from taking over the gesture, so
                // horizontal swipes reach the pager.
                parent.requestDisallowInterceptTouchEvent(true)
            }
            // Lifting the finger or a cancelled gesture lets auto-scrolling resume.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> mAutoScroll = true
            MotionEvent.ACTION_MOVE -> {
                mAutoScroll = false
                parent.requestDisallowInterceptTouchEvent(true)
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
