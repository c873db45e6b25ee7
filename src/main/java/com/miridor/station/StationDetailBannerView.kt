/*
 * Station carousel that supplies its own page adapter and a "current/total" page counter, and
 * keeps touches inside the carousel. While a finger is down or moving, it stops auto-scroll and
 * asks the parent not to intercept. On release or cancel, it turns auto-scroll back on.
 */
package com.miridor.station

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.coorchice.library.SuperTextView
import com.miridor.android.R
import com.miridor.home.entrance.BannerView

class StationDetailBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : BannerView(context, attrs, defStyle) {
    private var mTvIndicator: SuperTextView? = null
    protected override fun initPageAdapter() {
        mPageAdapter = StationDetailBannerAdapter(context, mViewPager, mBanners)
        mTvIndicator = findViewById(R.id.tv_indicator)
        // The counter is hidden when there are no banners, and onPageSelected writes to it only
        // when banners exist.
        mTvIndicator?.visibility = if (mBanners.size > 0) View.VISIBLE else View.GONE
    }

    /**
     * 解决与父控件滑动冲突问题
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                mAutoScroll = false
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                mAutoScroll = false
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> mAutoScroll = true
            else -> {
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onPageSelected(position: Int) {
        if (mBanners.size > 0 && mTvIndicator != null) {
            // Positions are zero-based, so position 0 of 3 banners shows "1/3".
            mTvIndicator?.setText("" + (position + 1) + "/" + mBanners.size)
        }
    }
}
