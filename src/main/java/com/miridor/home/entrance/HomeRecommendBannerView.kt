/*
 * A BannerView whose pages come from HomeRecommendBannerAdapter, which is given this view's pager
 * and banner list.
 */
package com.miridor.home.entrance

import android.content.Context
import android.util.AttributeSet

class HomeRecommendBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : BannerView(context, attrs, defStyle) {
    override fun initPageAdapter() {
        mPageAdapter = HomeRecommendBannerAdapter(context, mViewPager, mBanners)
    }
}
