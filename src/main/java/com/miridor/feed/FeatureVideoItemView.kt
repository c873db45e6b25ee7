/*
 * Shows one featured-video card, with child views looked up once in init. bindData takes the
 * poster and title from the tweet's first video and shows the tweet's view count through
 * NumUtils.countFormatByTenThousand. It also shows the feature's name as the heading. A click
 * opens the featured-video list for featuredVideoId, writes a click log and sends a
 * VideoThemeClick tracking event.
 */
package com.miridor.feed

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.obdelia.azeroth.utils.NumUtils
import com.miridor.android.R
import com.miridor.helpers.NavigationHelper
import com.miridor.lib.analytics.JsonGenerator
import com.miridor.lib.analytics.PNSensorsDataAPI
import com.miridor.lib.log.PnEventLog
import com.miridor.lib.model.FeaturedVideoBean
import com.miridor.main.GlideApp
import com.makeramen.roundedimageview.RoundedImageView

class FeatureVideoItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    lateinit var mainLayout : ConstraintLayout

    lateinit var ivBackground : RoundedImageView

    lateinit var ivVideoCover : ImageView

    lateinit var tvTitle : TextView

    lateinit var tvPlayCount : TextView

    lateinit var tvHead : TextView


    init {
        LayoutInflater.from(context).inflate(R.layout.item_discovery_feature_video, this).apply {
            // ivBackground and ivVideoCover are looked up with the same id, so both refer to one
            // view; the poster is loaded through ivBackground.
            ivBackground = findViewById(R.id.iv_ad_featured_videos_cover)
            tvTitle = findViewById(R.id.tv_ad_featured_videos_title)
            tvPlayCount = findViewById(R.id.txt_play_count)
            tvHead = findViewById(R.id.tv_ad_featured_video_head)
            mainLayout = findViewById(R.id.cl_ad_featured_videos_item)
            ivVideoCover = findViewById(R.id.iv_ad_featured_videos_cover)

        }
    }

    /**
     * A null bean leaves the card as it was, including its old listener.
     */
    fun bindData(featuredVideoBean: FeaturedVideoBean?) {
        featuredVideoBean?.let {
            setListener(featuredVideoBean)

            // Poster and title come only from the first video. Without videos the cover is
            // cleared and the title stays empty.
            val videoTitle:String = if(it.tweetVO.videos != null && it.tweetVO.videos.size>0) {
                GlideApp.with(context).load(it.tweetVO.videos[0].getString("poster")).into(ivBackground)
                val title = it.tweetVO.videos[0].getString("title") ?: ""
                // fall back to the tweet text when the video has no title
                if(TextUtils.isEmpty(title)) { it.tweetVO.content ?: "" } else title
            }else {
                // Clearing also cancels any pending load, so a reused card does not later show
                // another video's poster.
                GlideApp.with(context).clear(ivBackground)
                ""
            }

            tvTitle.text = videoTitle

            val playCount:String = NumUtils.countFormatByTenThousand(it.tweetVO.views)

            tvPlayCount.text = playCount

            tvHead.text = featuredVideoBean.featuredVideoName
        }
    }


    /**
     * The listener captures this bean, and each bind replaces it, so clicks use the latest
     * featuredVideoId.
     */
    fun setListener(featuredVideoBean: FeaturedVideoBean) {

        mainLayout.setOnClickListener {
            NavigationHelper.goToFeaturedVideos(context, featuredVideoBean.featuredVideoId)

            PnEventLog.onClickLog("专题位_" + featuredVideoBean.featuredVideoName, context)

            //  神策埋点（点击事件）
            JsonGenerator().apply {
                // The event properties hold just the theme id; the feature's name goes only into
                // the click log.
                put("video_theme_id", featuredVideoBean.featuredVideoId)
            }.let { jsonObject ->
                PNSensorsDataAPI.track("VideoThemeClick", jsonObject.get())
            }
        }

    }


}
