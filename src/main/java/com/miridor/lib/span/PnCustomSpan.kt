/*
 * Character span that always draws text in fake bold and, when given, also overrides the paint
 * color and thickens the glyphs.
 */
package com.miridor.lib.span

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle

class PnCustomSpan @JvmOverloads constructor(
    private var textColor: Int? = null,
    private var textThickness: Float? = null
) : CharacterStyle() {

    override fun updateDrawState(tp: TextPaint?) {
        tp?.isFakeBoldText = true

        textColor?.let {
            tp?.color = it
        }

        // FILL_AND_STROKE adds the stroke width to each glyph outline, so a larger value gives
        // heavier text.
        textThickness?.let {
            tp?.run {
                style = Paint.Style.FILL_AND_STROKE
                strokeWidth = it
            }
        }
    }
}
