/*
 * Draws the image through an offscreen layer and then masks it, so only the top-left triangle
 * stays visible. That triangle is bounded by the diagonal from the top-right corner to the
 * bottom-left corner. onDraw rebuilds both triangle paths from the current width and height on
 * every frame, reusing the same Path and Paint objects.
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

/**
 * 将图片裁剪为左上角三角形
 */
class TriangleTopLeftView : AppCompatImageView {

    private val mainXfermode: PorterDuffXfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    private val transparentXfermode: PorterDuffXfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

    private val paint: Paint = Paint()
    private val mainPath: Path = Path()
    private val inversePath: Path = Path()

    @JvmOverloads
    constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr)

    override fun onDraw(canvas: Canvas) {
        // The layer isolates the masking, so the blend modes below act only on this view's image
        // and not on what is already on the canvas; restoreToCount composites the result back.
        val count = canvas?.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        super.onDraw(canvas)

        /*    fill triangle    */
        paint.color = Color.parseColor("#54386A")
        paint.isAntiAlias = true
        // DST_IN keeps the image pixels only where the triangle is painted, so everything outside
        // it is dropped.
        paint.xfermode = mainXfermode
        canvas?.drawPath(getMainPath(), paint)

        /* fill anti triangle   */
        if (Build.VERSION.SDK_INT >= 28) {
            // On API 28 and up, SRC_IN with a transparent color also clears the opposite triangle,
            // which shares the same diagonal.
            paint.xfermode = transparentXfermode
            paint.color = Color.TRANSPARENT
            canvas?.drawPath(getInversePath(), paint)
        }
        count?.let {
            canvas?.restoreToCount(it)
            paint.xfermode = null
        }
    }

    /*    draw main triangle   */
    private fun getMainPath(): Path {
        mainPath.reset()
        mainPath.moveTo(0f, 0f)
        mainPath.lineTo(width.toFloat(), 0f)
        mainPath.lineTo(0f, height.toFloat())
        mainPath.lineTo(0f, 0f)

        mainPath.close()
        return mainPath
    }

    /* draw anti triangle(use for remove part)   */
    private fun getInversePath(): Path {
        inversePath.reset()
        inversePath.moveTo(width.toFloat(), 0f)
        inversePath.lineTo(width.toFloat(), height.toFloat())
        inversePath.lineTo(0f, height.toFloat())
        inversePath.lineTo(width.toFloat(), 0f)

        inversePath.close()
        return inversePath
    }

}
