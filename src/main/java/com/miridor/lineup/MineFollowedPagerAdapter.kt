package com.miridor.lineup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pages of "my follows": 0 followed actors, 1 followed users (the order the tabs of
 * MineFollowedActivity expect).
 */
class MineFollowedPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    override fun getCount(): Int = 2

    override fun getItem(position: Int): Fragment {
        return if (position == 0) MineFollowedActorFragment() else MineFollowedUserFragment()
    }
}
