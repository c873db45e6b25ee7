/*
 * Fills a two-slot operation row from a list of items. The first item goes in the left slot and
 * the second, if any, in the right. For each slot, setItemData loads the title, background text
 * and poster through Glide and sets the subtitle. It also installs a click handler that navigates
 * to the item's schema and records two analytics events, labelled and ranked by which slot was
 * tapped.
 */
package com.miridor.home.entrance

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.coorchice.library.SuperTextView
import com.miridor.analytics.PNViewEventRecorder
import com.miridor.android.R
import com.miridor.helpers.NavigationHelper
import com.miridor.lib.analytics.JsonGenerator
import com.miridor.lib.analytics.PNSensorsDataAPI
import com.miridor.lib.model.HomeOpbean
import com.obdelia.azeroth.utils.ScreenUtils

class HomeOpView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        /** Poster size of the op floors' show items: 3:4, a quarter of the screen wide. */
        fun posterWidth(): Int = ScreenUtils.getScreenWidth() / 4

        /**
         * Integer arithmetic: on a 1080-pixel-wide screen, 270 × 360.
         */
        fun posterHeight(): Int = posterWidth() * 4 / 3
    }

    fun bindData(list: List<HomeOpbean>?) {
        // Null leaves the view as it was, unlike an empty list, which hides it.
        if (list == null) return
        if (!list.isEmpty()) {
            val item = list[0]
            setItemData(findViewById<View>(R.id.layout_left), item)

            if (list.size < 2) {
                // A single item hides only the right slot. INVISIBLE keeps that slot taking up
                // layout space.
                findViewById<View>(R.id.layout_right).visibility = INVISIBLE
            } else {
                val subItem = list[1]
                setItemData(findViewById<View>(R.id.layout_right), subItem)
                findViewById<View>(R.id.layout_right).visibility = VISIBLE
            }
            this.visibility = VISIBLE
        } else {
            // An empty list hides the whole row.
            this.visibility = GONE
        }
    }

    private fun setItemData(opItem: View, item: HomeOpbean) {
        Glide.with(context).load(item.title).into(opItem.findViewById<ImageView>(R.id.iv_title))
        Glide.with(context).load(item.backgroundText)
            .into(opItem.findViewById<ImageView>(R.id.iv_background_text))
        Glide.with(context).load(item.poster).into(opItem.findViewById<ImageView>(R.id.iv_poster))
        opItem.findViewById<SuperTextView>(R.id.tv_sub_title).text = item.subTitle
        // The listener is replaced on each bind, so it always uses the latest item.
        opItem.setOnClickListener {
            NavigationHelper.goTo(context, item.schema)
            // The slot is told apart by comparing the clicked view with the left layout. Any other
            // view is recorded as the right slot.
            PNViewEventRecorder.onClick(
                    if (it == findViewById<View>(R.id.layout_left)) {
                        "运营位-霸王票"
                    } else {
                        "运营位-百元好戏"
                    },
                    HomeFragment::class.java)
            // Rank is 1 for the left slot and 2 for the right.
            PNSensorsDataAPI.track(
                    "AdClick",
                    JsonGenerator("ad_id", item.logOpPositionId)
                        .put("rank", if (it == findViewById<View>(R.id.layout_left)) 1 else 2)
                        .get()
            )
        }
    }
}
