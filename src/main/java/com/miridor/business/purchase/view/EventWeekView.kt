/*
 * Draws a calendar week row as centred single-character weekday labels in a bold accent paint.
 * Scheme, selection and preview hooks draw nothing. Each label sits at its cell's horizontal
 * centre on the inherited text baseline.
 */
package com.miridor.business.purchase.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface

import com.obdelia.azeroth.utils.px
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.WeekView

class EventWeekView(context: Context) : WeekView(context) {
    /**
     * Although declared lazy, this is read by mWeekTextPaint's initializer, so the font asset
     * loads when the view is constructed.
     */
    private val weekTypeface: Typeface by lazy {
        val assets = context.assets
        Typeface.createFromAsset(assets, "fonts/D-DIN-Bold.otf")
    }

    private val mWeekTextPaint = Paint().apply {
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
        textSize = px(11).toFloat()
        color = Color.parseColor("#FF2261")
        typeface = weekTypeface
        isFakeBoldText = true
    }


    override fun onPreviewHook() {

    }

    override fun onDrawScheme(canvas: Canvas?, calendar: Calendar?, x: Int) {
    }

    override fun onDrawText(canvas: Canvas?, calendar: Calendar?, x: Int, hasScheme: Boolean, isSelected: Boolean) {
        if (canvas == null || calendar == null) return
        val cx = x + mItemWidth / 2
        val top = mTextBaseLine

        // Values 1 through 7 map to labels starting with Sunday at 1; any other value draws an
        // empty string.
        val week = when(calendar.week) {
            1 -> "日"
            2 -> "一"
            3 -> "二"
            4 -> "三"
            5 -> "四"
            6 -> "五"
            7 -> "六"
            else -> ""
        }

        canvas.drawText(week, cx.toFloat(), top, mWeekTextPaint)
    }

    override fun onDrawSelected(canvas: Canvas?, calendar: Calendar?, x: Int, hasScheme: Boolean): Boolean {
        return true
    }
}
