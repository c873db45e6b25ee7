/*
 * Shows the buyer's orders as five swipeable tabs: four OrderListFragment pages made with
 * positions 0 to 3, and a ReviewToDoListFragment as the fifth. onViewCreated builds the pages and
 * the adapter, adds the page listener, and picks the start tab from the scheme value "index". It
 * then calls fetchOrderTypes and registers with EventBus. The adapter, the filter callback and the
 * event handler all share mTabs, so its order decides which page each index reaches. A filter
 * choice goes to every OrderListFragment page, while an order-button event goes only to the page
 * on screen.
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
import com.miridor.android.databinding.FragmentMyActivityOrderBinding
import com.miridor.lib.base.BaseFragment
import com.miridor.lib.network.OkHttpUtil
import com.miridor.lib.services.OrderService
import com.miridor.review.ReviewToDoListFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MyActivityOrderFragment : BaseFragment(), MyOrderFilterPopupView.OnFilterListener {


    /**
     * Pages in tab order: index i is ViewPager page i and has the title returnTitle(i).
     */
    private val mTabs: ArrayList<Fragment> = ArrayList()
    private var mPageChangeListener: ViewPager.OnPageChangeListener? = null
    private var mFragmentAdapter: FragmentPagerAdapter? = null
    private lateinit var binding : FragmentMyActivityOrderBinding

    private val mService = OkHttpUtil.createService(OrderService::class.java)

    /**
     * Serves pages from mTabs by index, so the page count follows the list size.
     */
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
     * Titles for positions 0 to 4, in the same order as mTabs; any other position gives an empty
     * string.
     */
    private fun returnTitle(position: Int): String {
        return when (position) {
            0 -> "全部"
            1 -> "待付款"
            2 -> "待发货"
            3 -> "待收货"
            4 -> "待评论"
            else -> ""
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMyActivityOrderBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initView must run first: setListener and initData both use the pager after its adapter
        // is set, and initData checks the index against the filled mTabs.
        initView()
        setListener()
        initData()

        getData()

        // EventBus refuses to register the same subscriber twice, so the check lets onViewCreated
        // run again on this instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun initView() {
        // Clearing first keeps the list at five pages when the view is built again.
        mTabs.clear()
        mTabs.add(OrderListFragment.newInstance(0))
        mTabs.add(OrderListFragment.newInstance(1))
        mTabs.add(OrderListFragment.newInstance(2))
        mTabs.add(OrderListFragment.newInstance(3))
        mTabs.add(ReviewToDoListFragment())

        // With five pages, a limit of 5 keeps every page alive whichever one is shown, so swiping
        // never destroys a tab.
        binding.viewPager.offscreenPageLimit = 5
        mFragmentAdapter = FragmentAdapter(childFragmentManager)
        binding.viewPager.adapter = mFragmentAdapter
        // The tab strip takes its titles from the adapter, so the adapter must be set before this
        // call.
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
        // A missing "index", or one that is not an integer tab position from 0 to 4, gives tab 0.
        val index = getValueFromScheme("index")?.toIntOrNull()?.takeIf { it in mTabs.indices } ?: 0

        // Passing false jumps straight to the tab without animation; the listener is then also
        // called by hand for the start tab.
        binding.viewPager.setCurrentItem(index, false)
        mPageChangeListener?.onPageSelected(index)
    }

    /**
     * The request runs on an io thread and delivers on the main thread. Every outcome only
     * dismisses the progress dialog, and the subscription is collected in mCompositeDisposable.
     */
    override fun getData() {
        mService.fetchOrderTypes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onNext = { bean ->
                            dismissProgressDialog()
                        },
                        onError = { e ->
                            dismissProgressDialog()
                        },
                        onComplete = {
                            dismissProgressDialog()
                        }
                )
                .addTo(mCompositeDisposable)
    }

    override fun onFilter(orderType: Int) {
        // Each OrderListFragment page is reset with the chosen type; the review page is not an
        // OrderListFragment, so it is skipped.
        for (fragment in mTabs) {
            if (fragment is OrderListFragment) {
                fragment.reset(orderType)
            }
        }

        mPageChangeListener?.onPageSelected(binding.viewPager.currentItem)

    }

    @Subscribe
    fun onOrderItemBtnClickEvent(clickEvent: OrderItemBtnClickEvent) {
        // Only the page on screen gets the click; if that is the review page at index 4, the event
        // is dropped.
        val fragment = mTabs[binding.viewPager.currentItem]
        if (fragment is OrderListFragment) {
            fragment.onOrderItemBtnClickEvent(clickEvent)
        }
    }

}
