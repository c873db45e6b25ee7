/*
 * Supplies the pages and tabs for a two-tab community detail pager. Fragments come from the list
 * passed in. Each tab view is inflated from a shared layout, and the tab strip calls back to style
 * a tab when it is selected or unselected. Page titles are fixed by position rather than taken
 * from the fragments, so the list order must match the title order: discussion first, featured
 * second.
 */
package com.miridor.discovery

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
import com.miridor.lib.R
import com.miridor.main.PNLazyFragment

class CommunityDetailPageAdapter(
    fm: FragmentManager,
    private var fragmentList: ArrayList<PNLazyFragment> = arrayListOf()
) : FragmentPagerAdapter(fm),
    PagerSlidingTabStrip.CustomTabProvider {

    companion object {
        private val communityNameOfDiscuss = "讨论区"
        private val communityNameOfChoice = " 精选 "
    }


    override fun getItem(position: Int): Fragment {
        return fragmentList[position]
    }

    /**
     * Only positions 0 and 1 have titles, and the second one is padded with a space on each side.
     * Any further fragment added to the list would get an empty title.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        when (position) {
            0 -> {
                return communityNameOfDiscuss
            }
            1 -> {
                return communityNameOfChoice
            }
        }
        return ""
    }

    override fun getCount(): Int {
        return fragmentList.size
    }

    override fun getCustomTabView(parent: ViewGroup, position: Int): View {
        // The view is not attached here (attachToRoot is false), so the tab strip adds it to the
        // parent itself.
        return LayoutInflater.from(parent.context).inflate(R.layout.psts_tab, parent, false)
    }

    override fun tabSelected(tab: View) {
        // A selected tab gets a bold title in the text_0 color, and an unselected tab gets a
        // normal title in text_3. Only a missing color resource is caught and logged; in that case
        // the typeface has already changed but the color keeps its previous value.
        try {
            val textView = tab.findViewById(R.id.psts_tab_title) as TextView
            textView.setTypeface(null, Typeface.BOLD)
            textView.setTextColor(ContextCompat.getColor(tab.context, R.color.text_0))
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }

    }

    override fun tabUnselected(tab: View) {
        try {
            val textView = tab.findViewById(R.id.psts_tab_title) as TextView
            textView.setTypeface(null, Typeface.NORMAL)
            textView.setTextColor(ContextCompat.getColor(tab.context, R.color.text_3))
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }

    }
}
