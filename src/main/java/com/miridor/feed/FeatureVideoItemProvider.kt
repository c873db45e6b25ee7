/*
 * Binds a featured-videos discovery entry to a row that holds up to two FeatureVideoItemView
 * cards. With a null or empty list, the whole container is hidden. Otherwise the first two videos
 * are bound in order, and any after the second are ignored. Visibility is set explicitly on every
 * bind, because a reused row may have been hidden by an earlier one.
 */
package com.miridor.feed

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.miridor.android.R
import com.miridor.lib.enums.DiscoveryOpType
import com.miridor.lib.model.DiscoveryOpBean
import com.miridor.lib.model.FeaturedVideoBean

class FeatureVideoItemProvider : BaseItemProvider<DiscoveryOpBean, BaseViewHolder>() {
    override fun viewType(): Int {
        return DiscoveryOpType.RECOMMEND_FEATURED_VIDEOS.type
    }

    override fun layout(): Int {
        return R.layout.view_discovery_feature_video
    }

    override fun convert(helper: BaseViewHolder, data: DiscoveryOpBean?, position: Int) {
        val featuredVideoBeans:List<FeaturedVideoBean>? = data?.featuredVideos
        // Example: a list of one video shows the container, binds card 1 and makes card 2
        // INVISIBLE.
        if(featuredVideoBeans != null && featuredVideoBeans.size > 0) {
            helper.getView<ConstraintLayout>(R.id.discovery_banner_view_feature_video).visibility = View.VISIBLE

            if(featuredVideoBeans.size > 0) {
                val featuredVideoBean = featuredVideoBeans[0]
                helper.getView<FeatureVideoItemView>(R.id.feature_video_item_view_1).visibility = View.VISIBLE
                helper.getView<FeatureVideoItemView>(R.id.feature_video_item_view_1).bindData(featuredVideoBean)
            } else {
                helper.getView<FeatureVideoItemView>(R.id.feature_video_item_view_1).visibility = View.INVISIBLE
            }
            if(featuredVideoBeans.size > 1) {
                val featuredVideoBean = featuredVideoBeans[1]
                helper.getView<FeatureVideoItemView>(R.id.feature_video_item_view_2).visibility = View.VISIBLE
                helper.getView<FeatureVideoItemView>(R.id.feature_video_item_view_2).bindData(featuredVideoBean)
            } else {
                // INVISIBLE keeps the slot's space, so a lone first card stays where it sits when
                // two are shown.
                helper.getView<FeatureVideoItemView>(R.id.feature_video_item_view_2).visibility = View.INVISIBLE
            }

        } else{
            // GONE collapses the row, so an entry without videos takes no space in the list.
            helper.getView<ConstraintLayout>(R.id.discovery_banner_view_feature_video).visibility = View.GONE
        }



    }
}
