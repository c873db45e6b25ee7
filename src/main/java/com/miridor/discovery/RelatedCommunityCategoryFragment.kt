/*
 * Shows community categories in a list beside a pager that holds one community list page per
 * category, and keeps the two in step. `onActivityCreated` runs `initView`, `getData` and
 * `addListener` in that order. `addListener` relies on the list adapter that `initView` creates.
 * `getData` fetches categories on the io scheduler and delivers them on the main thread into the
 * shared list. `updateView` then selects the first category and rebuilds the pager over that same
 * list. A category click moves the highlight and jumps the pager to the same index.
 */
package com.miridor.discovery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.miridor.android.R
import com.miridor.helpers.StatusLayoutManagerHelper
import com.miridor.lib.log.PnEventLog
import com.miridor.lib.model.CommunityCategoryBean
import com.miridor.lib.network.OkHttpUtil
import com.miridor.lib.services.FeedService
import com.miridor.lib.view.DisableScrollViewPager
import com.miridor.lib.view.ptr.PtrPnFrameLayout
import com.miridor.main.PNBaseFragment
import `in`.srain.cube.views.ptr.PtrFrameLayout
import `in`.srain.cube.views.ptr.PtrHandler
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class RelatedCommunityCategoryFragment : PNBaseFragment() {

    private var mRelatedCommunityCategoryAdapter: RelatedCommunityCategoryAdapter? = null
    private var mDetailAdapter: CommunityPageAdapter? = null

    var feedService: FeedService = OkHttpUtil.createService(FeedService::class.java)
    /**
     * Holds a category id, not a list position. It stays -1 until the first load picks category 0,
     * and the click listener compares against it to ignore clicks on the category already
     * selected.
     */
    private var mCurrentCategoryIdSelected = -1

    // Shared with the pager adapter, which builds one list page per category
    var mRelatedCommunityCategoryList = arrayListOf<CommunityCategoryBean>()
    /**
     * Read by the inner CommunityPageAdapter. initView sets them from this fragment's arguments.
     */
    private var mHasSelectedCommunity = false
    /**
     * Falls back to 0 when the fragment was built with the no-argument `newInstance`, because
     * arguments are then null.
     */
    private var mAction = 0

    companion object {
        const val TAG_HAS_SELECTED = "hasSelectedCommunity"
        const val TAG_ACTION = "action"

        fun newInstance(): RelatedCommunityCategoryFragment {
            return RelatedCommunityCategoryFragment()
        }

        /**
         * The no-argument variant sets no arguments, so `initView` then uses false and 0 for these
         * two values.
         */
        fun newInstance(action: Int, hasSelectedCommunity: Boolean): RelatedCommunityCategoryFragment {
            val fragment = RelatedCommunityCategoryFragment()
            val bundle = Bundle()
            bundle.putBoolean(TAG_HAS_SELECTED, hasSelectedCommunity)
            bundle.putInt(TAG_ACTION, action)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_related_community_category, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        getData()
        addListener()
    }

    override fun initView() {
        super.initView()
        // This fragment is passed in and overrides `onErrorChildClick`. A tap on the error layout
        // retries the load through that method.
        initStatusLayoutManager(StatusLayoutManagerHelper.getNetworkStatusLayoutManager(requireView().findViewById<PtrPnFrameLayout>(R.id.lay_refresh), this))
        requireView().findViewById<RecyclerView>(R.id.rv_community_category_list).layoutManager = LinearLayoutManager(context)
        // The adapter is built over the same list instance that `onNext` later clears and refills,
        // so a notify is enough to show new data.
        mRelatedCommunityCategoryAdapter = RelatedCommunityCategoryAdapter(R.layout.item_community_category_adapter, mRelatedCommunityCategoryList)
        mRelatedCommunityCategoryAdapter?.bindToRecyclerView(requireView().findViewById(R.id.rv_community_category_list))
        mHasSelectedCommunity = arguments?.getBoolean(TAG_HAS_SELECTED, false) ?: false
        mAction = arguments?.getInt(TAG_ACTION, 0) ?: 0
    }

    /**
     * Each call, including retries, adds its subscription to `mCompositeDisposable`.
     */
    override fun getData() {
        super.getData()
        feedService.fetchGroupCategory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<List<CommunityCategoryBean>> {
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {
                        mCompositeDisposable.add(d)
                    }

                    // The list is refilled in place rather than reassigned, so both the list
                    // adapter and the pager adapter keep reading the current data.
                    override fun onNext(t: List<CommunityCategoryBean>) {
                        mRelatedCommunityCategoryList.clear()
                        mRelatedCommunityCategoryList.addAll(t)
                        updateView()
                    }

                    // The list keeps whatever it held before, and only the error layout is shown.
                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        mStatusLayoutManager.showErrorLayout()
                    }
                })
    }

    /**
     * Example: categories with ids 7, 12 and 3 select id 7, highlight it, and give a pager with
     * three pages. An empty result leaves the old selection id and builds a pager with zero pages.
     */
    override fun updateView() {
        super.updateView()
        mStatusLayoutManager.showSuccessLayout()
        if (mRelatedCommunityCategoryList.size > 0) {
            mCurrentCategoryIdSelected = mRelatedCommunityCategoryList[0].id
            mRelatedCommunityCategoryAdapter?.currentSelectedId = mCurrentCategoryIdSelected
            mRelatedCommunityCategoryAdapter?.notifyDataSetChanged()
        }
        initDetailList()
    }

    /**
     * A new pager adapter is made on every successful load. It uses `childFragmentManager`, so the
     * pages are nested in this fragment.
     */
    private fun initDetailList() {
        mDetailAdapter = CommunityPageAdapter(childFragmentManager)
        requireView().findViewById<DisableScrollViewPager>(R.id.vp_community_list)?.adapter = mDetailAdapter
        requireView().findViewById<DisableScrollViewPager>(R.id.vp_community_list)?.offscreenPageLimit = 3
    }

    fun addListener() {
        // `checkCanDoRefresh` returning false means a pull gesture never starts a refresh.
        requireView().findViewById<PtrPnFrameLayout>(R.id.lay_refresh).setPtrHandler(object : PtrHandler {
            override fun onRefreshBegin(frame: PtrFrameLayout) {

            }

            override fun checkCanDoRefresh(frame: PtrFrameLayout, content: View, header: View): Boolean {
                return false
            }
        })
        // A list position doubles as the pager index, because page i is built from category i.
        // Example: with id 7 selected, tapping position 2 (id 3) selects 3 and jumps to page 2
        // with no animation.
        mRelatedCommunityCategoryAdapter?.setOnItemClickListener { _, _, position ->
            if (mRelatedCommunityCategoryList[position].id != mCurrentCategoryIdSelected) {
                mCurrentCategoryIdSelected = mRelatedCommunityCategoryList[position].id
                mRelatedCommunityCategoryAdapter?.currentSelectedId = mCurrentCategoryIdSelected
                mRelatedCommunityCategoryAdapter?.notifyDataSetChanged()
                requireView().findViewById<DisableScrollViewPager>(R.id.vp_community_list).setCurrentItem(position, false)

                // 打点
                context?.let {
                    // Logs only while the fragment still has a context. The event name is a fixed
                    // prefix followed by the category name.
                    PnEventLog.onClickLog("分类_" + mRelatedCommunityCategoryList[position].name, it)
                }
                // When hosted by the search activity, the click also takes focus away from its
                // text field.
                if (activity is RelatedCommunitySearchActivity) {
                    (activity as RelatedCommunitySearchActivity).clearEditTextFocus()
                }
            }
        }
    }

    override fun onErrorChildClick(view: View) {
        getData()
    }

    /**
     * Page i is built from category i plus the fragment's action and selection flag.
     */
    inner class CommunityPageAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

        /**
         * A new list fragment is built for the page's category, carrying this fragment's action
         * and selection flag.
         */
        override fun getItem(position: Int): Fragment {
            return RelatedCommunityListFragment.newInstance(mRelatedCommunityCategoryList[position].id, mAction, mHasSelectedCommunity)
        }

        /**
         * The count follows the shared list, so it is 0 until the first load fills it.
         */
        override fun getCount(): Int = mRelatedCommunityCategoryList.size
    }
}
