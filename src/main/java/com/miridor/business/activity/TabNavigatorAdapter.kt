package com.miridor.business.activity

import android.content.Context
import android.graphics.Color
import android.view.View
import com.obdelia.azeroth.utils.ConvertUtils
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * Section tabs of the show detail page: one title per section of [tabInfo] (title to (section,
 * next section)); a tap selects the tab and scrolls the page to the top of its section.
 */
class TabNavigatorAdapter(
    private val tabInfo: List<Pair<String, Pair<View, View>>>,
    private val indicator: MagicIndicator,
    private val activity: ShowDetailActivity
) : CommonNavigatorAdapter() {

    override fun getCount(): Int = tabInfo.size

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val titleView = SimplePagerTitleView(context)
        titleView.text = tabInfo[index].first
        titleView.normalColor = Color.parseColor("#999999")
        titleView.selectedColor = Color.parseColor("#333333")
        titleView.setOnClickListener {
            indicator.onPageSelected(index)
            activity.mWvContent?.let { scrollView ->
                val top = topIn(tabInfo[index].second.first, scrollView) - ConvertUtils.dp2px(40F)
                scrollView.smoothScrollTo(0, if (top > 0) top else 0)
            }
        }
        return titleView
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val lineIndicator = LinePagerIndicator(context)
        lineIndicator.setLineHeight(ConvertUtils.dp2px(2F).toFloat())
        lineIndicator.setColors(Color.parseColor("#333333"))
        return lineIndicator
    }
}

/**
 * Top of [view] in the coordinates of the scrolling content of [ancestor].
 */
internal fun topIn(view: View, ancestor: View): Int {
    var top = 0
    var v: View? = view
    while (v != null && v !== ancestor) {
        top += v.top
        v = v.parent as? View
    }
    return top
}
