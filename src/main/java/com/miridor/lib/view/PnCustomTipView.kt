/*
 * Draws its image clipped to a speech-bubble outline: a rounded rectangle that fills the height
 * minus mTriangleHeight, with a triangular pointer hanging from its bottom edge at
 * mTriangleMarginLeft. initAttr reads the sizes from XML. onDraw renders the image into an
 * offscreen layer and masks it with getMainPath. On API 28 and above it also clears the top
 * corners and the area below the bubble, using the combined inverse paths. Below API 21 the image
 * is drawn without masking.
 */
package com.miridor.lib.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.os.Build
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.miridor.lib.R

class PnCustomTipView : AppCompatImageView {
    private var mTriangleHeight: Float = 0f
    private var mTriangleWith: Float = 0f
    private var mTriangleMarginLeft: Float = 0f
    private var mRadius: Float = 0f
    private var paint: Paint = Paint()
    private var mainXfermode: PorterDuffXfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    private var transparentXfermode: PorterDuffXfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

    /**
     * This constructor skips initAttr, so all four sizes stay 0.
     */
    constructor(context: Context) : super(context, null, 0)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet, 0) {
        initAttr(attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) :
            super(context, attributeSet, defStyleAttr) {
        initAttr(attributeSet)
    }

    private fun initAttr(attributeSet: AttributeSet?) {
        val array = context.obtainStyledAttributes(attributeSet, R.styleable.PnCustomTipView)

        mTriangleHeight = array.getDimension(R.styleable.PnCustomTipView_triangle_height, 0f)
        mTriangleWith = array.getDimension(R.styleable.PnCustomTipView_triangle_width, 0f)
        mTriangleMarginLeft = array.getDimension(R.styleable.PnCustomTipView_triangle_margin_left, 0f)
        mRadius = array.getDimension(R.styleable.PnCustomTipView_corner_radius, 0f)
        array.recycle()
    }


    override fun onDraw(canvas: Canvas) {
        // The path builders use the arcTo overload that takes float bounds, which exists from API
        // 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            paint.isAntiAlias = true
            paint.color = -0x1

            // saveLayer gives an offscreen buffer, so the xfermodes blend only with this view's
            // own pixels and not with what lies beneath it.
            val saveCount = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)

            super.onDraw(canvas)
            // DST_IN keeps the drawn image only where the path covers it, so only the paint's
            // alpha matters here. -0x1 is opaque white.
            paint.xfermode = mainXfermode
            canvas.drawPath(getMainPath(), paint)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // SRC_IN with a transparent color makes the pixels under the inverse path
                // transparent, removing image left outside the bubble.
                paint.xfermode = transparentXfermode
                paint.color = Color.TRANSPARENT
                canvas.drawPath(getInversePath(), paint)
            }

            // Restoring blends the masked layer onto the canvas. Clearing the xfermode keeps it
            // off the next draw.
            canvas.restoreToCount(saveCount)
            paint.xfermode = null
        } else {
            super.onDraw(canvas)
        }
    }


    /**
     * Traced for width 200, height 100, mTriangleHeight 10, mRadius 8, mTriangleWith 20 and
     * mTriangleMarginLeft 30: the left edge runs from y 8 to 82, the bubble bottom is at y 90, and
     * the pointer spans x 30 to 50 with its tip at (40, 100).
     */
    private fun getMainPath(): Path {
        val path = Path()
        path.moveTo(0f, 0f)
        path.moveTo(0f, mRadius)
        path.lineTo(0f, height - mTriangleHeight - mRadius)
        // Android measures angles clockwise from the positive x axis. Starting at 180 and sweeping
        // -90 therefore traces the bottom-left corner from the left edge down to the bottom.
        // forceMoveTo false joins each arc to the previous segment.
        path.arcTo(
            0f,
            height - mTriangleHeight - mRadius * 2,
            mRadius * 2,
            height - mTriangleHeight,
            180f, -90f, false
        )
        path.lineTo(mTriangleMarginLeft, height - mTriangleHeight)

        path.lineTo(mTriangleMarginLeft + mTriangleWith / 2, height.toFloat())
        path.lineTo(mTriangleMarginLeft + mTriangleWith, height - mTriangleHeight)

        path.lineTo(width - mRadius, height - mTriangleHeight)
        path.arcTo(
            width - mRadius * 2,
            height - mTriangleHeight - mRadius * 2,
            width.toFloat(), height - mTriangleHeight, 90f, -90f, false
        )
        path.lineTo(width.toFloat(), mRadius)
        path.arcTo(
            width - mRadius * 2, 0f, width.toFloat(), mRadius * 2,
            0f, -90f, false
        )

        path.lineTo(mRadius, 0f)
        path.arcTo(0f, 0f, mRadius * 2, mRadius * 2, -90f, -90f, false)
        path.close()
        return path
    }

    /**
     * The three pieces cover both top corners outside their arcs and everything between the bubble
     * outline and the view's bottom edge.
     */
    private fun getInversePath(): Path {
        val path = Path()

        path.addPath(getBottomInversePath())
        path.addPath(getTopLeftInversePath())
        path.addPath(getTopRightInversePath())

        return path
    }

    private fun getTopLeftInversePath(): Path {
        val path = Path()
        path.moveTo(mRadius, 0f)
        path.arcTo(0f, 0f, mRadius * 2, mRadius * 2, -90f, -90f, false)
        path.lineTo(0f, 0f)
        path.lineTo(mRadius, 0f)
        path.close()
        return path
    }

    private fun getTopRightInversePath(): Path {
        val path = Path()
        path.moveTo(width.toFloat(), mRadius)
        path.arcTo(
            width - mRadius * 2,
            0f,
            width.toFloat(),
            mRadius * 2,
            0f,
            -90f,
            false
        )
        path.lineTo(width.toFloat(), 0f)
        path.lineTo(width.toFloat(), mRadius)
        path.close()
        return path
    }

    private fun getBottomInversePath(): Path {
        val path = Path()
        path.moveTo(0f, height - mTriangleHeight - mRadius)
        path.arcTo(
            0f,
            height - mTriangleHeight - mRadius * 2,
            mRadius * 2,
            height - mTriangleHeight,
            180f, -90f, false
        )
        path.lineTo(mTriangleMarginLeft, height - mTriangleHeight)

        path.lineTo(mTriangleMarginLeft + mTriangleWith / 2, height.toFloat())
        path.lineTo(mTriangleMarginLeft + mTriangleWith, height - mTriangleHeight)

        path.lineTo(width - mRadius, height - mTriangleHeight)
        path.arcTo(
            width - mRadius * 2,
            height - mTriangleHeight - mRadius * 2,
            width.toFloat(), height - mTriangleHeight, 90f, -90f, false
        )
        // After the bottom-right arc, the outline drops to the view's bottom corners, so the
        // region takes in the strips on both sides of the pointer. Filling closes it back to its
        // starting point on the left edge.
        path.lineTo(width.toFloat(), height.toFloat())
        path.lineTo(0f, height.toFloat())

        path.moveTo(0f, height - mTriangleHeight - mRadius)
        path.close()
        return path
    }
}
