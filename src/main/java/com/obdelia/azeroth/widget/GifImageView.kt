/*
 * An image view that can draw a GIF badge bitmap in its bottom-right corner, over the normal
 * image. The badge is turned on by an XML attribute or by enableGif. onDraw draws it only when the
 * view is large enough, and places it inside the padding.
 */
package com.obdelia.azeroth.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.obdelia.azeroth.R
import com.obdelia.azeroth.utils.toPx

/**
 * Description: 增加展示Gif icon
 *
 */
open class GifImageView : AppCompatImageView {

    companion object {
        var TAG: String = this::class.java.name
    }


    /**
     * Gif展示区域的padding、width、height
     */
    private val gifRectWidth = 24
    /**
     * Badge size and margins are in dp and are converted with toPx where they are used.
     */
    private val gifRectHeight = 14
    private val gifRectPaddingRight = 6
    private val gifRectPaddingBottom = 6

    private val paint = Paint()
    private var enableGifDisplay: Boolean = false


    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.GifImageView)
        // Off unless the layout sets the attribute to true.
        enableGifDisplay = ta.getBoolean(R.styleable.GifImageView_custom_enable_gif_display, false)

        ta.recycle()
    }


    /**
     * 重写onDraw，绘制Gif icon
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        if (enableGifDisplay && checkEnoughRect()) {
            // The drawable is fetched again on every draw and must be a BitmapDrawable, or the
            // cast throws.
            val drawable = ContextCompat.getDrawable(context, R.drawable.icon_gif_image) as BitmapDrawable
            val bitmap = drawable.bitmap
            // A null source rect draws the whole bitmap, scaled to fit the badge rect.
            canvas?.drawBitmap(bitmap, null, getGifIconRect(), paint)
        }
    }

    /**
     * 判断view的长、高是否能容纳Gif icon的区域
     */
    private fun checkEnoughRect(): Boolean {
        // The view must be wider than 30 dp and taller than 20 dp, the badge plus its margin.
        return width > (gifRectWidth + gifRectPaddingRight).toPx() && height > (gifRectHeight + gifRectPaddingBottom).toPx()
    }

    /**
     * 获取Gif icon的区域
     */
    private fun getGifIconRect(): Rect {
        // The rect spans from 30 to 6 dp left of the end padding edge and from 20 to 6 dp above
        // the bottom padding edge, giving a 24 by 14 dp badge.
        val left = measuredWidth - paddingEnd - (gifRectWidth + gifRectPaddingRight).toPx()
        val top = measuredHeight - paddingBottom - (gifRectHeight + gifRectPaddingBottom).toPx()
        val right = measuredWidth - paddingEnd - gifRectPaddingRight.toPx()
        val bottom = measuredHeight - paddingBottom - gifRectPaddingBottom.toPx()

        return Rect(left, top, right, bottom)
    }


    /***
     * 对外显示切换方法
     */
    fun enableGif(isEnable: Boolean) {
        this.enableGifDisplay = isEnable
        // Redraw so the badge appears or disappears at once.
        invalidate()
    }

}
