/*
 * Shows the buyer's orders as five swipeable tabs: four order-list pages and one page of reviews
 * to write, with a filter popup opened from the title. onCreate builds the tabs, then attaches the
 * title-tap and page-change listeners, then opens the start tab, then fetches the order types. The
 * popup can only open once that fetch has stored mOrderTypes. Choosing a type resets every
 * order-list tab and logs the current tab again. Button events from EventBus go only to the tab on
 * screen.
 */
package com.miridor.user.buyer.order

import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.obdelia.azeroth.utils.LogUtils
import com.miridor.android.R
import com.miridor.lib.model.OrderTypeBean
import com.miridor.lib.network.OkHttpUtil
import com.miridor.lib.services.OrderService
import com.miridor.lib.titlebar.BaseTitleBar
import com.miridor.main.PNSlideActivity
import com.miridor.review.ReviewToDoListFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.layout_my_order.*
import org.greenrobot.eventbus.Subscribe

class MyOrderActivity : PNSlideActivity(), MyOrderFilterPopupView.OnFilterListener {

    override fun createDefaultTitleBar(): BaseTitleBar? {
        return null
    }

    override fun initEventBus(): Boolean {
        return true
    }

    /**
     * Request service for the order-type list, used by getData.
     */
    private val mService = OkHttpUtil.createService(OrderService::class.java)

    private var mPageChangeListener: ViewPager.OnPageChangeListener? = null

    /**
     * The order of the fragments sets the tab positions, and returnTitle gives the title for each
     * position.
     */
    private val mTabs: MutableList<Fragment> = ArrayList()
    private var mFragmentAdapter: FragmentPagerAdapter? = null
    /**
     * Stays null until fetchOrderTypes emits; while null, tapping the title does nothing.
     */
    var mOrderTypes: List<OrderTypeBean>? = null

    /**
     * Built on the first title tap and reused after that, so it keeps the order-type list it was
     * built with.
     */
    var mFilterPopupView : MyOrderFilterPopupView? = null
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_my_order)
        
        // initView must come first because initData clamps against mTabs.size. setListener must
        // come before initData because initData calls mPageChangeListener directly.
        initView()
        setListener()
        initData()
        getData()
    }

    override fun initView() {
        toolbar.setTitle("")
        setSupportActionBar(toolbar)

        mTabs += OrderListFragment.newInstance(0)
        mTabs += OrderListFragment.newInstance(1)
        mTabs += OrderListFragment.newInstance(2)
        mTabs += OrderListFragment.newInstance(3)
        mTabs += ReviewToDoListFragment()

        // With five tabs this is 4, so every page stays attached and no list is rebuilt when
        // swiping.
        view_pager.offscreenPageLimit = mTabs.size -1

        mFragmentAdapter = FragmentAdapter(supportFragmentManager)
        view_pager.adapter = mFragmentAdapter
        tabs.setViewPager(view_pager)
        
    }

    override fun setListener() {
        tv_title.setOnClickListener {
            mOrderTypes?.let { that ->
                if (mFilterPopupView == null) {
                    mFilterPopupView = MyOrderFilterPopupView(context, that, this)
                }
                mFilterPopupView?.showAsDropDown(toolbar)
                tv_title.isSelected = true
                // The dismiss listener is set again on each tap; it clears the title's selected
                // state however the popup closes.
                mFilterPopupView?.setOnDismissListener {
                    tv_title.isSelected = false
                }
            }
        }

        mPageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                
            }

            override fun onPageSelected(position: Int) {
                LogUtils.d("", "onPageSelected + $position")
                // Each selection is logged with the title text and the tab's own title. Only the
                // two fragment types handle logging.
                val fragment = mTabs[position]
                if (fragment is OrderListFragment) {
                    fragment.tryLogSensorData(tv_title.text.toString(), returnTitle(position))
                }

                if (fragment is ReviewToDoListFragment) {
                    fragment.tryLogSensorData(tv_title.text.toString(), returnTitle(position))
                }
            }
        }
        mPageChangeListener?.let { view_pager.addOnPageChangeListener(it)}
    }

    fun initData() {
        // A missing or non-numeric "index" gives 0. Values outside the tabs are clamped to them.
        val index = (getValueFromScheme("index")?.toIntOrNull() ?: 0).coerceIn(0, mTabs.size - 1)
        view_pager.setCurrentItem(index, false)
        // Calling the listener directly logs the start tab when the screen opens, even when the
        // pager does not report a change.
        mPageChangeListener?.onPageSelected(index)
    }

    override fun getData() {
        mService.fetchOrderTypes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {  },

                        onComplete = { },

                        onNext = { it ->
                            mOrderTypes = it
                        }
                ).addTo(mCompositeDisposable)
    }

    override fun onFilter(orderType: Int) {
        // Only the four order-list tabs take the new type; the review tab is left as it is.
        for (fragment in mTabs) {
            if (fragment is OrderListFragment) {
                fragment.reset(orderType)
            }
        }
        mPageChangeListener?.onPageSelected(view_pager.currentItem)
    }

    /**
     * Received because initEventBus returns true.
     */
    @Subscribe
    fun onOrderItemBtnClickEvent(clickEvent: OrderItemBtnClickEvent) {
        val currentIndex = view_pager.currentItem
        val fragment = mTabs[currentIndex]
        // The event is passed only to the visible tab, and it is dropped when that tab is the
        // review page.
        if (fragment is OrderListFragment) {
            fragment.onOrderItemBtnClickEvent(clickEvent)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finishAfterTransition()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
    
    /**
     * Gives back the same fragment objects kept in mTabs rather than making new ones.
     */
    inner class FragmentAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getItem(index: Int): Fragment {
            return mTabs[index]
        }

        override fun getCount(): Int {
            return mTabs.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return returnTitle(position)
        }
    }

    /**
     * Gives the fixed title for positions 0 to 4 and an empty string for any other position.
     */
    private fun returnTitle(position: Int):String {
        return when(position) {
            0 -> "全部"
            1 -> "待付款"
            2 -> "待发货"
            3-> "待收货"
            4 -> "待评论"
            else -> ""
        }
    }

    override fun isNeedLogin(): Boolean {
        return true
    }
}
