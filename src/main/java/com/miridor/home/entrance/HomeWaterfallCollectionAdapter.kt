/*
 * Binds each collection entry of the home waterfall feed into item_home_waterfall_collection. It
 * sets the title and description text, loads a poster through Glide, center-cropped with only its
 * top corners rounded by 6 passed through toPx, and makes a navigation label visible on every
 * bind. A null holder or item returns before anything is touched, so the recycled row keeps
 * whatever it showed before.
 */
package com.miridor.home.entrance

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter.base.BaseViewHolder
import com.obdelia.azeroth.utils.toPx
import com.miridor.adapter.AbstractPnLoadingQuickAdapter
import com.miridor.android.R
import com.miridor.lib.model.HomeWaterfallCollectionBean
import com.miridor.main.GlideApp
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import com.miridor.lib.R as LibR
import com.miridor.share.R as ShareR

/**
 * 首页瀑布流-专题合集
 */
class HomeWaterfallCollectionAdapter(data: MutableList<HomeWaterfallCollectionBean>) :
    AbstractPnLoadingQuickAdapter<HomeWaterfallCollectionBean, BaseViewHolder>(
        R.layout.item_home_waterfall_collection,
        data
    ) {
    override fun convert(helper: BaseViewHolder?, item: HomeWaterfallCollectionBean?) {
        helper ?: return
        item ?: return
        // The title and description ids come from the LibR and ShareR resource classes imported
        // from other modules, not from this module's R.
        helper.setText(LibR.id.tv_title, item.title)
        helper.setText(ShareR.id.tv_desc, item.desc)
        val cornerRadius = 6.toPx()
        GlideApp.with(mContext).load(item.imageUrl)
            .transform(
                CenterCrop(),
                RoundedCornersTransformation(
                    cornerRadius,
                    0,
                    RoundedCornersTransformation.CornerType.TOP
                )
            )
            .into(helper.getView<ImageView>(R.id.iv_poster))

        helper.getView<TextView>(R.id.tv_nav).visibility = View.VISIBLE
    }
}
