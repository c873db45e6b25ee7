/*
 * Builds its layout in code: a 48 dp avatar, then a column with the name above a one-line count
 * summary, all inside 15 dp padding. bindData fills these views from a StationBean.
 */
package com.miridor.station

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.obdelia.azeroth.utils.ConvertUtils
import com.miridor.lib.model.StationBean
import com.miridor.main.GlideApp

/**
 * The station's owner under the banner: avatar, name, and counts of fans and of shows on sale or
 * coming up.
 */
class StationDetailActorInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val avatar = ImageView(context)
    private val name = TextView(context)
    private val counts = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // dp2px turns dp into pixels; the same value also pads the text column away from the
        // avatar.
        val padding = ConvertUtils.dp2px(15F)
        setPadding(padding, padding, padding, padding)
        val size = ConvertUtils.dp2px(48F)
        addView(avatar, LayoutParams(size, size))
        val texts = LinearLayout(context)
        texts.orientation = VERTICAL
        texts.setPadding(padding, 0, 0, 0)
        name.textSize = 17F
        name.setTextColor(Color.parseColor("#333333"))
        counts.textSize = 12F
        counts.setTextColor(Color.parseColor("#999999"))
        texts.addView(name)
        texts.addView(counts)
        // Width 0 with weight 1 gives the text column all the width left after the avatar.
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1F))
    }

    fun bindData(station: StationBean) {
        name.text = station.name
        // For example, 120 fans, 3 on sale and 1 upcoming give "粉丝 120 | 在售 3 | 即将开售 1".
        counts.text = "粉丝 ${station.followings} | 在售 ${station.salingActivityCount} | 即将开售 ${station.waitSaleActivityCount}"
        // circleCrop shows the avatar as a circle.
        GlideApp.with(context).load(station.avatar).circleCrop().into(avatar)
    }
}
