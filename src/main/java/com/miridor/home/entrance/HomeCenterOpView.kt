/*
 * Shows one operations banner image in the middle of the home screen. bindData loads the poster
 * center-cropped and sets a click handler that navigates to the bean's schema, logs the click and
 * sends a MiddleLinkClick analytics event. A null bean leaves the view as it was, including any
 * earlier click listener.
 */
package com.miridor.home.entrance

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.miridor.android.R
import com.miridor.helpers.NavigationHelper
import com.miridor.lib.analytics.JsonGenerator
import com.miridor.lib.analytics.PNSensorsDataAPI
import com.miridor.lib.log.PnEventLog
import com.miridor.lib.model.HomeCenterOpBean
import com.miridor.main.GlideApp

class HomeCenterOpView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    fun bindData(bean: HomeCenterOpBean?) {
        if (bean != null) {
            GlideApp.with(context).load(bean.poster).centerCrop()
                .into(findViewById<ImageView>(R.id.iv_center_op))

            findViewById<ImageView>(R.id.iv_center_op).setOnClickListener {
                NavigationHelper.goTo(context, bean.schema)
                PnEventLog.onClickLog("中部通栏运营位", "home")
                // Navigation and the click log have already run. An exception while building or
                // sending the event is printed and does not escape the handler.
                try {
                    PNSensorsDataAPI.track(
                        "MiddleLinkClick",
                        JsonGenerator()
                            .put("url", bean.schema)
                            .put("middle_link_type", bean.logBannerToObjectType ?: "")
                            .get()
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
