/*
 * Banner item view that inflates its own image layout when the base view calls initView and loads
 * a banner URL into that image through Glide.
 */
package com.miridor.discovery.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.miridor.android.R
import com.miridor.home.entrance.BannerItemView

class DiscoveryBannerItemView : BannerItemView {

    /**
     * Set in initView, which must run before setImageUrl is called.
     */
    private lateinit var ivDiscoverBannerVIew : ImageView

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun initView() {
        LayoutInflater.from(context).inflate(R.layout.item_discovery_banner, this);
        ivDiscoverBannerVIew = findViewById(R.id.iv_banner)
    }

    override fun setImageUrl(imgUrl: String) {
        // If the load fails, the view shows the gray2 colour resource.
        val options = RequestOptions()
            .error(R.color.gray2)
        Glide.with(context)
            .load(imgUrl)
            .apply(options)
            .into(ivDiscoverBannerVIew)
    }
}
