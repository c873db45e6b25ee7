/*
 * Shows a floating button bar only when bindData receives a non-empty link. Tapping its ticket
 * button opens that link through NavigationHelper and then records a ForTicketClick analytics
 * event with a view_page property.
 */
package com.miridor.business.activity.detailview

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import com.miridor.android.R
import com.miridor.helpers.NavigationHelper
import com.miridor.lib.analytics.JsonGenerator
import com.miridor.lib.analytics.PNSensorsDataAPI

class ShowDetailFloatingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : FrameLayout(context, attrs, defStyle) {
    /**
     * Starts empty, so taps before bindData do nothing. An empty bindData hides the view but
     * leaves the previous link stored here.
     */
    private var url = ""

    override fun onFinishInflate() {
        super.onFinishInflate()

        // The inflated layout must contain btn_want_ticket for this lookup to find the button.
        findViewById<Button>(R.id.btn_want_ticket).setOnClickListener {
            if (TextUtils.isEmpty(url).not()) {
                NavigationHelper.goTo(context, url)

                PNSensorsDataAPI.track("ForTicketClick", JsonGenerator()
                        .put("view_page", "商品详情页")
                        .get())
            }
        }
    }

    fun bindData(url: String?): Unit = when {
        TextUtils.isEmpty(url).not() -> {
            visibility = View.VISIBLE
            this.url = url ?: ""
        }
        else -> visibility = View.GONE
    }
}
