/*
 * Supplies the home recommend banner pages to the pager. Each position gets a cached item view
 * that shows the banner poster. A tap opens the current banner's schema and logs the click.
 */
package com.miridor.home.entrance

import android.content.Context
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.miridor.helpers.NavigationHelper
import com.miridor.lib.base.Utils
import com.miridor.lib.log.PNLogger
import com.miridor.lib.model.Banner
import java.net.URLEncoder
import java.util.HashMap

class HomeRecommendBannerAdapter(mContext: Context, mViewPager: ViewPager,
                                 mBanners: List<Banner>) : BannerAdapter(mContext, mViewPager, mBanners) {

    override fun instantiateItem(container: ViewGroup, index: Int): Any {
        val banner = mBanners[index]
        // A cached view is removed from the container before reuse, because adding a view that
        // still has a parent throws. Otherwise a new BannerItemView is created and cached under
        // this index.
        val imageView = mImageViews.get(index)?.let {
            container.removeView(it)
            return@let it
        } ?: run {
            BannerItemView(mContext).apply {
                mImageViews.put(index, this)
            }
        }
        imageView.setImageUrl(banner.poster)
        imageView.setOnClickListener {
            if (mBanners.size <= 0) {
                return@setOnClickListener
            }
            try {
                // The banner opened is the pager's current item at tap time, while the logged
                // index is the position this view was built for.
                val banner = mBanners[mViewPager.currentItem]
                // A banner with an empty schema is neither opened nor logged.
                if (!Utils.isTextEmpty(banner.schema)) {
                    NavigationHelper.goTo(mContext, NavigationHelper.getTrueUrl(banner.schema))
                    val arguments = HashMap<String, Any>()
                    arguments["index"] = index
                    arguments["id"] = banner.logBannerId
                    arguments["schema"] = URLEncoder.encode(banner.schema, "UTF-8")
                    PNLogger.clickHomeRecommendBanner(arguments)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        container.addView(imageView)
        return imageView
    }
}
