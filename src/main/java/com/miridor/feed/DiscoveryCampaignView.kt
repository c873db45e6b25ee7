/*
 * Shows one campaign card: the init block inflates its layout into this FrameLayout and looks up
 * the child views, and bindData then fills them from a CampaignBean and attaches the click
 * handling. The background image loads with 3dp rounded corners, and the title and content go
 * straight into the text views. A click opens the campaign URL after it passes through
 * NavigationHelper.getTrueUrl. It then writes a click log and sends a tracking event, both keyed
 * by the campaign title.
 */
package com.miridor.feed

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.obdelia.azeroth.utils.ConvertUtils
import com.miridor.android.R
import com.miridor.helpers.NavigationHelper
import com.miridor.lib.analytics.JsonGenerator
import com.miridor.lib.analytics.PNSensorsDataAPI
import com.miridor.lib.log.PnEventLog
import com.miridor.lib.model.CampaignBean
import com.miridor.main.GlideApp

class DiscoveryCampaignView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    lateinit var mainLayout : ConstraintLayout

    lateinit var ivBackground : ImageView

    lateinit var tvTitle : TextView

    lateinit var tvContent : TextView

    init {
        // With this view as root, inflate attaches the layout and returns this view, so the
        // findViewById calls in apply search the new children.
        LayoutInflater.from(context).inflate(R.layout.item_discovery_campaign, this).apply {
            ivBackground = findViewById(R.id.iv_discovery_campaign_background)
            tvTitle = findViewById(R.id.tv_discovery_campaign_title)
            tvContent = findViewById(R.id.tv_discovery_campaign_content)
            mainLayout = findViewById(R.id.cl_discovery_campain_main)
        }
    }

    /**
     * A null bean changes nothing, so a reused card keeps whatever it showed before.
     */
    fun bindData(campaignBean: CampaignBean?) {
        campaignBean?.let {
            // Every bind replaces the previous listener, so a click always acts on the campaign
            // bound last.
            setListener(campaignBean)
            GlideApp.with(context).load(it.backgroundImg).apply(
                RequestOptions().transforms(
                    RoundedCorners(
                        ConvertUtils.dp2px(3f))
                )
            ).into(ivBackground)
            tvTitle.text = it.title
            tvContent.text = it.content
        }
    }

    fun setListener(campaignBean: CampaignBean?) {
        campaignBean?.let {
            mainLayout.setOnClickListener {
                NavigationHelper.goTo(context, NavigationHelper.getTrueUrl(campaignBean.url))

                // The log label is a fixed prefix followed by the campaign title.
                PnEventLog.onClickLog("活动运营位_" + campaignBean.title, context)

                //  神策埋点（点击事件）
                PNSensorsDataAPI.track("TopActivityClick", JsonGenerator("top_activity_type", campaignBean.title).get())
            }
        }
    }


}
