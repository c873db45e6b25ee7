/*
 * Pager adapter for discovery banners that keeps one item view per position in a sparse array and
 * reuses it when the pager asks for that position again. Each view shows its banner's poster. A
 * tap opens the URL of the banner at the pager's current page, not the index the view was bound
 * to, and then logs the click to both analytics channels.
 */
package com.miridor.discovery.views

import android.content.Context
import android.util.SparseArray
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.miridor.helpers.NavigationHelper
import com.miridor.home.entrance.BannerAdapter
import com.miridor.home.entrance.BannerItemView
import com.miridor.lib.analytics.JsonGenerator
import com.miridor.lib.analytics.PNSensorsDataAPI
import com.miridor.lib.base.Utils
import com.miridor.lib.log.PnEventLog
import com.miridor.lib.model.Banner

class DiscoveryBannerAdapter(mContext: Context, mViewPager: ViewPager, mBanners: List<Banner>) : BannerAdapter(mContext, mViewPager, mBanners) {

    private val mDiscoveryImageViews = SparseArray<DiscoveryBannerItemView>()

    override fun instantiateItem(container: ViewGroup, index: Int): Any {
        val banner = mBanners[index]
        var imageView  = mDiscoveryImageViews[index]
        if (imageView == null){
            imageView = DiscoveryBannerItemView(mContext)
            mDiscoveryImageViews.put(index,imageView)
        } else{
            // A cached view may still be attached to the container, so it is detached before being
            // added again below; adding a view that already has a parent throws.
            container.removeView(imageView)
        }

        imageView.setImageUrl(banner.poster)
        imageView.setOnClickListener {
            // With an empty banner list the tap does nothing, so no index lookup is attempted.
            if (mBanners.size <= 0) {
                return@setOnClickListener
            }
            try {
                val banner = mBanners[mViewPager.currentItem]
                if (!Utils.isTextEmpty(banner.url)) {
                    NavigationHelper.goTo(mContext, NavigationHelper.getTrueUrl(banner.url))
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

    override fun logOnClick() {
        // Keys are one-based, so page 0 logs banner_1.
        val currentItemIndex = mViewPager.currentItem + 1
        val key = "banner_$currentItemIndex"
        PnEventLog.onClickLog(key, mContext)
        val sensorData = JsonGenerator("belong_area", "发现-热门")
        PNSensorsDataAPI.track("BannerClick", sensorData.get())
    }
}
