/*
 * Builds the pages of a poster carousel, creating one StationDetailBannerItemView per index and
 * caching it so a revisited page reuses its view. Each page loads its banner's poster URL. When
 * tapped, a page opens the URL of whichever banner the ViewPager currently shows.
 */
package com.miridor.station

import android.content.Context
import android.util.SparseArray
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.miridor.helpers.NavigationHelper
import com.miridor.home.entrance.BannerAdapter
import com.miridor.home.entrance.BannerItemView
import com.miridor.lib.base.Utils
import com.miridor.lib.model.Banner

class StationDetailBannerAdapter(mContext: Context, mViewPager: ViewPager, mBanners: List<out Banner>) : BannerAdapter(mContext, mViewPager, mBanners) {
    /**
     * Keyed by page index and never cleared, so destroyItem only detaches a view and the next
     * instantiateItem for that index gets the same view back.
     */
    private val mStationImageViews = SparseArray<StationDetailBannerItemView?>()

    override fun instantiateItem(container: ViewGroup, index: Int): Any {
        val banner = mBanners[index]
        var imageView = mStationImageViews[index]
        if (imageView == null) {
            imageView = StationDetailBannerItemView(mContext)
            mStationImageViews.put(index, imageView)
        } else {
            container.removeView(imageView) // 图片在ViewGroup中只能被设置为一个父组件的子组件
        }
        imageView!!.setImageUrl(banner.poster)
        imageView.setOnClickListener {
            if (mBanners.size <= 0) return@setOnClickListener
            try {
                val banner: Banner = mBanners[mViewPager.currentItem]
                if (!Utils.isTextEmpty(banner.getUrl())) {
                    // Navigation is skipped when the visible banner has no URL, but logOnClick
                    // still runs.
                    NavigationHelper.goTo(mContext, NavigationHelper.getTrueUrl(banner.getUrl()))
                }
                logOnClick()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        container.addView(imageView)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as BannerItemView)
    }

    override fun logOnClick() {}
}
