/*
 * Cover layout that keeps the cover image centered. Landscape videos get a 16:9 image with no
 * padding. Portrait videos get a ratio derived from the screen width, with toPx(48) of padding on
 * each side.
 */
package com.miridor.lib.view

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintSet

import com.obdelia.azeroth.utils.DisplayUtils
import com.obdelia.azeroth.utils.toPx

class CenterVideoAutoSizeCoverLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AbstractVideoAutoSizeCoverLayout(context, attrs, defStyle) {

    /**
     * Both are lazy, so toPx and the screen width are read once, on the first resize.
     */
    private val paddingValue: Int by lazy { toPx(48) }
    private val screenWidth: Int by lazy { DisplayUtils.getScreenWidth() }

    override fun resizeContainer(videoOrientation: VideoOrientation) {


        coverImage?.let {
            val set = ConstraintSet()
            set.clone(clRootLayout)
            when (videoOrientation) {
                is VideoOrientation.landscapeDisplay -> {
                    set.setDimensionRatio(it.id, "16:9")
                }
                is VideoOrientation.portraitDisplay -> {
                    set.setDimensionRatio(
                        it.id,
                        screenWidth.toString() + ":" + calculateRatio(screenWidth, paddingValue)
                    )
                }
            }
            set.applyTo(clRootLayout)

            // Padding is set after the ratio is applied, and in portrait it pulls the image
            // content in from both sides.
            when (videoOrientation) {
                is VideoOrientation.landscapeDisplay -> {
                    it.setPadding(0, 0, 0, 0)
                }
                is VideoOrientation.portraitDisplay -> {
                    it.setPadding(paddingValue, 0, paddingValue, 0)
                }
            }
        }
    }

    /**
     * This drops both paddings, divides by 3 with integer division, then multiplies by 4. With
     * width 1080 and padding 144, (792 / 3) * 4 = 1056, so the ratio becomes "1080:1056".
     */
    private fun calculateRatio(_screenWidth: Int, _paddingValue: Int):Int {
        return ((_screenWidth - _paddingValue * 2) / 3) * 4
    }
}
