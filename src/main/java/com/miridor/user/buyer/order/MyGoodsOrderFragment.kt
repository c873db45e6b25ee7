/*
 * Shows the buyer's goods orders as four swipeable GoodsOrderListFragment pages, made with
 * positions 0 to 3. onViewCreated fills mTabs, sets the adapter and the tab strip, adds the page
 * listener, and then opens page 0. The adapter and the title lookup both read by index, so list
 * order sets tab order.
 */
package com.miridor.user.buyer.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.miridor.android.databinding.FragmentMyGoodsOrderBinding
import com.miridor.lib.base.BaseFragment

class MyGoodsOrderFragment : BaseFragment() {


    private val mTabs: ArrayList<Fragment> = ArrayList()
    private var mPageChangeListener: ViewPager.OnPageChangeListener? = null
    private var mFragmentAdapter: FragmentPagerAdapter? = null
    private lateinit var binding : FragmentMyGoodsOrderBinding

    inner class FragmentAdapter : FragmentPagerAdapter {

        override fun getItem(index: Int): Fragment {
            return mTabs[index]
        }

        override fun getCount(): Int {
            return mTabs.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return returnTitle(position)
        }

        constructor(fm: FragmentManager) : super(fm)
    }

    /**
     * Titles for positions 0 to 3, one for each page; any other position gives an empty string.
     */
    private fun returnTitle(position: Int): String {
        return when (position) {
            0 -> "全部"
            1 -> "待付款"
            2 -> "待发货"
            3 -> "待收货"
            else -> ""
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMyGoodsOrderBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initView fills mTabs and sets the adapter before setListener and initData use the pager.
        initView()
        setListener()
        initData()
    }

    override fun initView() {
        // Clearing first keeps the list at four pages if the view is created again on the same
        // instance.
        mTabs.clear()
        mTabs.add(GoodsOrderListFragment.newInstance(0))
        mTabs.add(GoodsOrderListFragment.newInstance(1))
        mTabs.add(GoodsOrderListFragment.newInstance(2))
        mTabs.add(GoodsOrderListFragment.newInstance(3))

        // With four pages, a limit of 4 keeps all of them alive whichever page is shown.
        binding.viewPager.offscreenPageLimit = 4
        mFragmentAdapter = FragmentAdapter(childFragmentManager)
        binding.viewPager.adapter = mFragmentAdapter
        binding.statusTabs.setViewPager(binding.viewPager)
    }

    override fun setListener() {
        mPageChangeListener = object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                val fragment = mTabs[position]
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        }
        binding.viewPager.addOnPageChangeListener(mPageChangeListener!!)
    }

    private fun initData() {
        // No scheme value is read here, so the start page is always 0; the listener is also called
        // by hand after the jump.
        val index = 0

        binding.viewPager.setCurrentItem(index, false)
        mPageChangeListener?.onPageSelected(index)
    }


}
