package com.miridor.video.autoPlay

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * A pager adapter whose pages are views; it keeps the page the pager shows, for ViewPagerAutoPlayHelper.
 */
abstract class ViewPagerAdapter : PagerAdapter() {
    private var mPrimaryItem: View? = null

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        super.setPrimaryItem(container, position, `object`)
        mPrimaryItem = `object` as? View
    }

    fun getPrimaryItem(): View? = mPrimaryItem
}
