/*
 * Supplies the pages of a banner carousel, each a full-size, centre-cropped ImageView that Glide
 * fills from the banner poster. On a tap the adapter looks up the banner by position in the list
 * it was built with. If that banner has a URL, it navigates there, records "home_banner" as the
 * origin source and logs a click with the index, the id and the URL-encoded link. Any exception on
 * that path is printed and dropped, so a bad tap does nothing.
 */
package com.miridor.home.entrance

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.youth.banner.adapter.BannerAdapter
import com.miridor.helpers.NavigationHelper
import com.miridor.lib.base.Utils
import com.miridor.lib.log.PNLogger
import com.miridor.lib.log.PNTrackRecoder
import com.miridor.lib.model.Banner

import java.net.URLEncoder

class HomeBannerAdapter(banners: List<Banner> = emptyList()) :
    BannerAdapter<Banner, HomeBannerAdapter.VH>(banners.toMutableList()) {
    /**
     * Kept as a read-only copy of the list so the click handler can look a banner up by position.
     */
    private val banners = banners

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): VH {
        val imageView = ImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        return VH(imageView)
    }

    override fun onBindView(holder: VH, data: Banner, position: Int, size: Int) {
        Glide.with(holder.image).load(data.poster).into(holder.image)
        holder.itemView.setOnClickListener {
            if (banners.isEmpty()) {
                return@setOnClickListener
            }
            try {
                // An index outside the list throws here and is caught below, so the tap is
                // ignored.
                val banner = banners[position]
                if (!Utils.isTextEmpty(banner.url)) {
                    // The URL goes through getTrueUrl before navigation, while the log below
                    // records the stored URL.
                    NavigationHelper.goTo(holder.itemView.context, NavigationHelper.getTrueUrl(banner.url))
                    PNTrackRecoder.originSource = "home_banner"

                    PNLogger.clickHomeBanner(banner.url, "", hashMapOf<String, Any>(
                        "index" to position,
                        "id" to banner.logBannerId,
                        "schema" to URLEncoder.encode(banner.url, "UTF-8")
                    ))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    class VH(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view as ImageView
    }
}
