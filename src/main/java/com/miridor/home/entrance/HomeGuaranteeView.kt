/*
 * Fills a guarantee banner from HomeGuaranteeBean. It sets the title and rebuilds a row of at most
 * four text labels separated by dividers. Clicking the content area sends a tracking event and
 * navigates to the bean's schema. The row is cleared first, so bindData can be called again.
 */
package com.miridor.home.entrance

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.obdelia.azeroth.utils.toPx
import com.miridor.android.R
import com.miridor.helpers.NavigationHelper
import com.miridor.lib.analytics.PNSensorsDataAPI
import com.miridor.lib.model.HomeGuaranteeBean

class HomeGuaranteeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Horizontal padding in pixels on each side of every label, computed once per view.
     */
    val padding = 5.toPx()

    fun bindData(guaranteeBean: HomeGuaranteeBean?) {
        if (guaranteeBean != null) {
            findViewById<TextView>(R.id.tv_title).text = guaranteeBean.title
            // Clearing first keeps a repeated bind from appending to the labels already shown.
            findViewById<LinearLayout>(R.id.text_layout).removeAllViews()
            // At most four items, separated by dividers
            for (index in guaranteeBean.items.indices) {
                // Items past the fourth are dropped.
                if (index >= 4) {
                    break
                }
                val item = guaranteeBean.items[index]
                val textView = TextView(context)
                textView.setTextColor(ContextCompat.getColor(context, R.color.text_3))
                textView.textSize = 12f
                textView.setPadding(padding, 0, padding, 0)
                textView.text = item
                findViewById<LinearLayout>(R.id.text_layout).addView(textView)
                // A divider follows every item except the last one shown, so dividers only
                // separate items: item, divider, item, divider, item.
                if (index < minOf(guaranteeBean.items.size, 4) - 1) {
                    // With six items the bound is minOf(6, 4) - 1 = 3, so dividers follow indexes
                    // 0 to 2; with one item the bound is 0 and no divider is added.
                    val dividerView = LayoutInflater.from(context)
                        .inflate(R.layout.view_divider_width_1, findViewById<LinearLayout>(R.id.text_layout), false)
                    findViewById<LinearLayout>(R.id.text_layout).addView(dividerView)
                }
            }

            // The listener is replaced on each bind and captures the latest bean's schema.
            findViewById<ConstraintLayout>(R.id.content_layout).setOnClickListener {
                PNSensorsDataAPI.track("ProtectionClick", null)
                NavigationHelper.goTo(context, guaranteeBean.schema)
            }
        }
    }
}
