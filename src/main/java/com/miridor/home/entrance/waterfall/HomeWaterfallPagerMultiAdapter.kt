/*
 * Gives a ViewPager2 ready-made fragments from a list the caller fills, returning the same
 * instance for each position. Item ids come from each fragment's hashCode, and containsItem scans
 * the current list for that id, so the pager can tell which fragments are still present after the
 * list changes.
 */
package com.miridor.home.entrance.waterfall

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class HomeWaterfallPagerMultiAdapter(fragmentManager: FragmentManager,lifecycle: Lifecycle): FragmentStateAdapter(fragmentManager,lifecycle) {
    var mFragmentList: ArrayList<Fragment> = ArrayList()

    companion object {
        var TAG: String = javaClass.simpleName ?: ""

    }

    override fun getItemCount(): Int {
        return mFragmentList.size
    }

    override fun createFragment(position: Int): Fragment {
        return mFragmentList[position]
    }

    override fun getItemId(position: Int): Long {
        return mFragmentList.get(position).hashCode().toLong()
    }

    /**
     * Linear scan; true only if some fragment in the current list hashes to itemId.
     */
    override fun containsItem(itemId: Long): Boolean {
        for (fragment in mFragmentList) {
            if (itemId == fragment.hashCode().toLong()) {
                return true
            }
        }
        return false
    }

}
