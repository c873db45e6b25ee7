package com.miridor.business.activity

import android.view.View
import androidx.core.widget.NestedScrollView
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * Follows the page scroll with the section tabs: the selected tab is the last section whose top,
 * less [offset] px, has been scrolled past (the first one before any).
 */
class TabScrollListener(
    private val tabInfo: List<Pair<String, Pair<View, View>>>,
    private val offset: Float,
    private val indicator: MagicIndicator
) : NestedScrollView.OnScrollChangeListener {

    private var selected = -1

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (tabInfo.isEmpty()) return
        var index = 0
        tabInfo.forEachIndexed { i, tab ->
            if (topIn(tab.second.first, v) - offset <= scrollY) {
                index = i
            }
        }
        if (index != selected) {
            selected = index
            indicator.onPageSelected(index)
        }
    }

    /** Top of [view] in the scroll view's content: the tops of the views between them, summed. */
    private fun topIn(view: View, scrollView: View): Int {
        var top = 0
        var current: View? = view
        while (current != null && current !== scrollView) {
            top += current.top
            current = current.parent as? View
        }
        return top
    }
}
