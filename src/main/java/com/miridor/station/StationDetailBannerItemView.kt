/*
 * Single carousel page: it inflates item_station_detail_banner into itself, then Glide loads each
 * poster URL into its iv_banner image and shows the gray2 color if loading fails.
 */
package com.miridor.station

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.miridor.android.R
import com.miridor.home.entrance.BannerItemView

class StationDetailBannerItemView @JvmOverloads constructor(mContext: Context, mAttrs: AttributeSet? = null) : BannerItemView(mContext, mAttrs) {
    private lateinit var ivStationBannerView: ImageView

    override fun initView() {
        LayoutInflater.from(context).inflate(R.layout.item_station_detail_banner, this)
        // setImageUrl depends on initView having run first, because the lateinit image view is
        // only assigned here.
        ivStationBannerView = findViewById(R.id.iv_banner)
    }

    override fun setImageUrl(imgUrl: String) {
        Glide.with(context).load(imgUrl).apply(RequestOptions().error(com.miridor.lib.R.color.gray2)).into(ivStationBannerView)
    }
}
