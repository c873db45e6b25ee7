package com.miridor.business.purchase

import android.content.Context
import android.graphics.Paint
import android.util.TypedValue
import android.view.View
import androidx.core.widget.NestedScrollView

/**
 * Layout helper of the ticket-category grids: measures a category's text and keeps the category
 * block in view after a pick.
 */
class ChooseTicketRecyclerViewHelper {

    private val paint = Paint()

    /**
     * Width in px of [text] drawn at [textSizeSp] sp.
     */
    fun calculateItemWidth(text: String?, textSizeSp: Float, context: Context): Float {
        paint.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, textSizeSp, context.resources.displayMetrics
        )
        return paint.measureText(text ?: "")
    }

    /**
     * When the top of [view] lies below the middle of the visible part of [scrollView], scrolls
     * so that it sits at the middle.
     */
    fun scrollToCenterIfBelowMiddle(view: View, scrollView: NestedScrollView) {
        scrollView.post {
            var top = 0
            var v: View? = view
            while (v != null && v !== scrollView) {
                top += v.top
                v = v.parent as? View
            }
            val middle = scrollView.scrollY + scrollView.height / 2
            if (top > middle) {
                scrollView.smoothScrollTo(0, top - scrollView.height / 2)
            }
        }
    }
}
