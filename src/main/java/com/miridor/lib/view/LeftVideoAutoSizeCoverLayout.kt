/*
 * Cover layout aligned to the start. A ConstraintSet gives the cover image a 16:9 or 3:4 ratio,
 * and then the layout sizes itself. Landscape gets full width and wrapped height; portrait gets a
 * fixed toPx(231) by toPx(308) box.
 */
package com.miridor.lib.view

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintSet

import com.obdelia.azeroth.utils.toPx

class LeftVideoAutoSizeCoverLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
): AbstractVideoAutoSizeCoverLayout(context, attrs, defStyle) {

    override fun resizeContainer(videoOrientation: VideoOrientation) {
        coverImage?.let {
            val set = ConstraintSet()
            set.clone(clRootLayout)
            when (videoOrientation) {
                is VideoOrientation.landscapeDisplay -> {
                    set.setDimensionRatio(it.id, "16:9")
                }
                is VideoOrientation.portraitDisplay -> {
                    set.setDimensionRatio(it.id, "3:4")
                }
            }
            set.applyTo(clRootLayout)
        }

        this.layoutParams.let { params ->
            when (videoOrientation) {
                is VideoOrientation.landscapeDisplay -> {
                    params.width = LayoutParams.MATCH_PARENT
                    params.height = LayoutParams.WRAP_CONTENT
                }
                is VideoOrientation.portraitDisplay -> {
                    params.width = toPx(231)
                    params.height = toPx(308)
                }
            }
            // Reassigning layoutParams makes the view pick up the new size; editing the object
            // alone does not request a new layout.
            this.layoutParams = params
        }
    }
}
