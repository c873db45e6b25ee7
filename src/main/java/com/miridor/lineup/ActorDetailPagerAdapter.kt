/*
 * Backs a ViewPager of prebuilt fragments whose sliding tab strip uses custom tab views, inflated
 * once and cached by position in tabViewList. The strip calls tabSelected and tabUnselected to
 * restyle a tab's title and subtitle: bold with text_0 when selected, normal with text_3
 * otherwise. bindShowCount stores a count and re-runs tabSelected on the cached first tab. That
 * tab's subtitle gets the count only when the count is positive and the tab's trimmed title equals
 * showTitle. Page count comes from fragmentList, while titles and cache slots come from
 * tabNameList.
 */
package com.miridor.lineup

import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.obdelia.azeroth.widget.slidingtab.PagerSlidingTabStrip
import com.miridor.android.R

class ActorDetailPagerAdapter(
    fm: FragmentManager,
    private val fragmentList: ArrayList<Fragment>,
    private val tabNameList: MutableList<CharSequence> = ArrayList()
) : FragmentPagerAdapter(fm), PagerSlidingTabStrip.CustomTabProvider {

    /**
     * One slot per tab name; null means the tab view has not been inflated yet.
     */
    private val tabViewList = mutableListOf<View?>()

    init {
        initTabList()
    }

    private fun initTabList() {
        // Appends one null per name without clearing first, so each call grows the list by
        // tabNameList.size.
        tabNameList.forEach {
            tabViewList.add(null)
        }
    }

    private var showCount = 0
    private val showTitle = "全部演出"

    @SuppressLint("ResourceType", "InflateParams")
    override fun getCustomTabView(parent: ViewGroup, position: Int): View {
        // Reuses the cached view when the position has one; otherwise it inflates the tab layout
        // without attaching it to parent.
        return if (tabViewList.size > position && tabViewList[position] != null) {
            tabViewList[position]!!
        } else
            LayoutInflater.from(parent.context).inflate(R.layout.layout_actor_psts_tab, parent, false).also {
                try {
                    // Throws when position is past the cache, e.g. with more fragments than names.
                    // The new view is then returned uncached after the list is padded.
                    tabViewList[position] = it
                } catch (e: IndexOutOfBoundsException) {
                    initTabList()
                    e.printStackTrace()
                }
            }
    }

    override fun getItem(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return if (tabNameList.size > position) {
            tabNameList[position]
        } else ""
    }

    override fun getCount(): Int {
        return fragmentList.size
    }

    override fun tabSelected(tab: View) {
        try {
            val tv_title = tab.findViewById<TextView>(com.miridor.lib.R.id.psts_tab_title)
            val tv_title_sub = tab.findViewById<TextView>(R.id.psts_tab_sub_title)
            // A zero or negative count leaves the subtitle text untouched.
            if (showCount > 0) {
                // If the title view is missing, this becomes "null", which never matches
                // showTitle.
                val tabTitle = tv_title?.text.toString()
                if (tabTitle.trim() == showTitle && tv_title_sub != null) {
                    tv_title_sub.text = showCount.toString()
                }
            }
            tv_title?.setTypeface(null, Typeface.BOLD)
            tv_title?.setTextColor(
                ContextCompat.getColor(
                    tab.context,
                    com.miridor.lib.R.color.text_0
                )
            )
            tv_title_sub?.setTextColor(
                ContextCompat.getColor(
                    tab.context,
                    com.miridor.lib.R.color.text_0
                )
            )
        } catch (e: Resources.NotFoundException) {
            // Only missing-resource errors are caught here; any other exception reaches the
            // caller.
            e.printStackTrace()
        }
    }

    override fun tabUnselected(tab: View) {
        try {
            val tv_title = tab.findViewById<TextView>(com.miridor.lib.R.id.psts_tab_title)
            val tv_title_sub = tab.findViewById<TextView>(R.id.psts_tab_sub_title)
            tv_title?.setTypeface(null, Typeface.NORMAL)
            tv_title?.setTextColor(
                ContextCompat.getColor(
                    tab.context,
                    com.miridor.lib.R.color.text_3
                )
            )
            tv_title_sub?.setTextColor(
                ContextCompat.getColor(
                    tab.context,
                    com.miridor.lib.R.color.text_3
                )
            )
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }

    }

    /**
     * Applies selected styling to tab 0 even when another tab is current.
     */
    fun bindShowCount(count: Int) {
        this.showCount = count
        refreshTabIndex(0)
    }

    private fun refreshTabIndex(index: Int) {
        try {
            // If tab 0 is not inflated yet, the exception is printed and ignored. The stored count
            // appears the next time that tab is selected.
            tabSelected(tabViewList[index]!!)
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
