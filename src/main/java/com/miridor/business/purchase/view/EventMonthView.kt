/*
 * A month cell renderer for the calendar library that shows, for each day linked to an
 * ActivityEventBean, the day label above either its lowest price or a no-stock label. Selected
 * days get a circle drawn with the selected paint, and days flagged as lowest price get a small
 * icon in the cell's top right corner. Paint and baseline setup happen in onPreviewHook, and the
 * three draw callbacks read those values for each cell.
 */
package com.miridor.business.purchase.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import com.obdelia.azeroth.utils.StringUtils
import com.obdelia.azeroth.utils.toPx
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.MonthView
import com.miridor.android.R
import com.miridor.lib.model.ActivityEventBean

/**
 * 演出门票相关日历控件
 */
class EventMonthView(context: Context) : MonthView(context) {

    init {
        //关闭硬件加速，使用软件图层绘制
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint)
    }

    private val mRadius = 24.toPx().toFloat()

    override fun onPreviewHook() {
        mCurDayTextPaint.textSize = 14.toPx().toFloat()
        mSchemePaint.style = Paint.Style.STROKE
        mCurMonthTextPaint.fontMetrics
        // Puts the day baseline at half the cell height; onDrawText draws the price line a fifth
        // of the cell height below it.
        mTextBaseLine = (mItemHeight / 2).toFloat()
    }

    override fun onDrawSelected(
        canvas: Canvas, calendar: Calendar, x: Int, y: Int, hasScheme: Boolean,
    ): Boolean {
        // Centres the circle in the cell, e.g. a cell at x = 0 that is 100 px wide gives cx = 50.
        val cx: Int = x + mItemWidth / 2
        val cy: Int = y + mItemHeight / 2
        canvas.drawCircle(cx.toFloat(), cy.toFloat(), mRadius, mSelectedPaint)
        return true
    }

    override fun onDrawScheme(canvas: Canvas, calendar: Calendar, x: Int, y: Int) {
        // Only the first scheme is read, and only when its obj is an ActivityEventBean; any other
        // data draws nothing here.
        var activityEventBean: ActivityEventBean? = null
        if (calendar.schemes.isNotEmpty()) {
            activityEventBean = calendar.schemes[0].obj as? ActivityEventBean
        }

        activityEventBean?.let {
            if (it.hasTicket) {
                // 有库存
                if (it.priceLowest) {
                    // 最低价
                    val drawable = resources.getDrawable(R.drawable.icon_low_price, null)
                    // The icon spans the 22 units left of the cell's right edge and from 5 to 17
                    // units below its top, each converted with toPx.
                    val rect = Rect()
                    rect.left = x + mItemWidth - 22.toPx()
                    rect.top = y + 5.toPx()
                    rect.right = x + mItemWidth
                    rect.bottom = y + 17.toPx()
                    drawable.bounds = rect
                    drawable.draw(canvas)
                }
            }
        }
    }

    /**
     * @param canvas     canvas
     * @param calendar   日历calendar
     * @param x          日历Card x起点坐标
     * @param y          日历Card y起点坐标
     * @param hasScheme  是否有标记
     * @param isSelected 是否选中
     */
    override fun onDrawText(
        canvas: Canvas, calendar: Calendar, x: Int, y: Int, hasScheme: Boolean, isSelected: Boolean,
    ) {
        val cx = x + mItemWidth / 2
        val top = y
        val baseLine = top + mTextBaseLine
        // E.g. with mItemHeight 100 and mTextBaseLine 50, the day text sits at y + 50 and the
        // price at y + 70.
        val lunarBaseLine = top + mTextBaseLine + mItemHeight / 5
        //当前日期
        val text: String? =
            if (calendar.isCurrentDay) {
                "今天"
            } else {
                calendar.day.toString()
            }
        if (hasScheme) {
            // A scheme without an ActivityEventBean returns here, so that cell gets no text at
            // all.
            val activityEventBean = calendar.schemes.takeIf { it.isNotEmpty() }?.get(0)?.obj as? ActivityEventBean ?: return
            //演出日期
            val dayPaint: Paint = if (!activityEventBean.hasTicket /*无库存*/) {
                mCurMonthTextPaint
            } else if (isSelected) {
                mSelectTextPaint.textSize = if (calendar.isCurrentDay) 14.toPx().toFloat() else 16.toPx()
                    .toFloat()
                mSelectTextPaint
            } else {
                if (calendar.isCurrentDay) mCurDayTextPaint else mSchemeTextPaint
            }
            canvas.drawText(text!!, cx.toFloat(), baseLine.toFloat(), dayPaint)
            //演出价格
            val priceStr = if (activityEventBean.hasTicket) "¥" +
                    StringUtils.valueOf(
                        activityEventBean.lowPrice
                    ) else "无库存"
            // Checked in order, so a selected cell uses the selected paint even when it is also
            // the lowest price.
            val pricePaint: Paint =
                if (isSelected) {
                    mSelectedLunarTextPaint
                } else if (activityEventBean.priceLowest) {
                    mOtherMonthLunarTextPaint
                } else if (activityEventBean.hasTicket) {
                    mSchemeLunarTextPaint
                } else {
                    mCurMonthLunarTextPaint
                }
            canvas.drawText(
                priceStr, cx.toFloat(), lunarBaseLine.toFloat(), pricePaint
            )
        } else {
            // Days with no scheme draw only the label, using the other-month paint.
            canvas.drawText(
                text!!, cx.toFloat(), baseLine.toFloat(), mOtherMonthTextPaint
            )
        }
    }
}
