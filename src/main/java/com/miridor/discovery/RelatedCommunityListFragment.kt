/*
 * Shows a paged, single-column list of communities, loaded either by a numeric category id or by a
 * keyword. A tap either opens the community's detail screen or posts it as a sticky EventBus event
 * and closes the screen. initViews reads the arguments set by a newInstance factory, then builds
 * the views, the empty view, the adapter and the listeners in that order. initData may add a
 * header for clearing the selection, then calls getData. getData, load-more, the error button and
 * reset all depend on mHasMore and mPageIndex: each successful response advances them and reset
 * returns them to page 1.
 */
package com.miridor.discovery

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdelia.azeroth.utils.LogUtils
import com.miridor.adapter.PnLoadingAdapterClickListener
import com.miridor.android.R
import com.miridor.events.CommunityEvent
import com.miridor.lib.log.PnEventLog
import com.miridor.lib.model.CommunityBean
import com.miridor.lib.model.Pagination
import com.miridor.lib.network.OkHttpUtil
import com.miridor.lib.services.FeedService
import com.miridor.lib.view.ptr.PtrPnFrameLayout
import com.miridor.main.PNLazyFragment
import com.miridor.recorder.view.GridDividerItemDecoration

import `in`.srain.cube.views.ptr.PtrFrameLayout
import `in`.srain.cube.views.ptr.PtrHandler

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

class RelatedCommunityListFragment : PNLazyFragment(), PnLoadingAdapterClickListener {

    /**
     * When true, initData adds a header row whose click posts a CommunityEvent with a null
     * community and finishes the activity.
     */
    private var mHasSelectedCommunity: Boolean = false
    /**
     * In getData an id above 0 takes priority over communityCategoryName; with id 0 or less and an
     * empty name, nothing is requested.
     */
    private var communityCategoryId: Int = 0
    private var communityCategoryName: String = ""
    /**
     * Page number sent to the service, starting at 1; page 1 also turns on the adapter's full-page
     * loading state.
     */
    private var mPageIndex: Int = 1
    private var mPageSize: Int = 20
    /**
     * 0 opens the detail screen and 1 posts the selection and closes; the click handler has no
     * branch for any other value, so taps then do nothing.
     */
    private var mAction: Int = 0
    /**
     * Copied from each response's isHasMore; once false, getData only calls loadMoreEnd until
     * reset sets it back to true.
     */
    private var mHasMore: Boolean = true
    private lateinit var mRootView: View
    private var mRelatedDetailCommunityAdapter: RelatedCommunityAdapter? = null
    private val feedService: FeedService = OkHttpUtil.createService(FeedService::class.java)
    /**
     * Each response's data is appended here, and item clicks read from this list by position.
     */
    private val mRelatedDetailCommunityList: ArrayList<CommunityBean> = ArrayList()
    /**
     * Assigned in initEmptyView only when a context is available.
     */
    private lateinit var mEmptyView: RelatedCommunitySearchEmptyView
    /**
     * Horizontal paddings handed to the divider decoration; they must be set before
     * initRecyclerView runs to take effect.
     */
    var mDividerPaddingRight: Int = 0
    var mDividerPaddingLeft: Int = 10

    private lateinit var mRefreshLayout: PtrPnFrameLayout
    private lateinit var mRecyclerView: RecyclerView


    /**
     * Bundle keys that the factories write and initViews reads.
     */
    companion object {
        private var communityCategoryIdTag = "COMMUNITY_ID"
        private var communityCategoryNameTag = "COMMUNITY_NAME"
        private var communityHasSelectedTag = "COMMUNITY_HAS_SELECTED"
        private var communityActionTag = "COMMUNITY_ACTION_TAG"

        /**
         * Sets no arguments, so the id is 0 and the name is empty; initData then logs an error and
         * loads nothing until reset supplies a name or id.
         */
        fun newInstance(): RelatedCommunityListFragment {
            return RelatedCommunityListFragment()
        }


        /**
         *
         * @param action 点击条目时的行为。
         *                  0：打开圈子详情
         *                  1：选中该圈子并关闭页面
         *
         */
        fun newInstance(action: Int): RelatedCommunityListFragment {
            val fragment = RelatedCommunityListFragment()
            val bundle = Bundle()
            bundle.putInt(communityActionTag, action)
            fragment.arguments = bundle

            return fragment
        }


        /**
         * Loads by category id; the name stays empty, so getData takes the id branch.
         */
        fun newInstance(communityId: Int, action: Int, hasSelectedCommunity: Boolean): RelatedCommunityListFragment {
            val fragment = RelatedCommunityListFragment()
            val bundle = Bundle()
            bundle.putInt(communityCategoryIdTag, communityId)
            bundle.putBoolean(communityHasSelectedTag, hasSelectedCommunity)
            bundle.putInt(communityActionTag, action)
            fragment.arguments = bundle

            return fragment
        }


        /**
         * Loads by keyword; the id stays 0, so getData takes the name branch.
         */
        fun newInstance(communityName: String, action: Int, hasSelectedCommunity: Boolean): RelatedCommunityListFragment {
            val fragment = RelatedCommunityListFragment()
            val bundle = Bundle()
            bundle.putString(communityCategoryNameTag, communityName)
            bundle.putBoolean(communityHasSelectedTag, hasSelectedCommunity)
            bundle.putInt(communityActionTag, action)
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun initViews(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        mRootView = inflater.inflate(R.layout.fragment_common_list, container, false)
        // 获取argument
        mHasSelectedCommunity = arguments?.getBoolean(communityHasSelectedTag, false) ?: false
        // Without a default, Bundle.getInt returns 0 when the key is absent, which getData treats
        // as having no id.
        communityCategoryId = arguments?.getInt(communityCategoryIdTag) ?: 0
        communityCategoryName = arguments?.getString(communityCategoryNameTag, "") ?: ""
        mAction = arguments?.getInt(communityActionTag, 0) ?: 0

        // The lateinit views must be found before initRecyclerView and setListener use them.
        findView()

        // The empty view is built first because initRecyclerView passes it to the adapter.
        initEmptyView()
        initRecyclerView()

        this.setListener()
        return mRootView
    }


    override fun findView() {
        super.findView()
        mRefreshLayout = mRootView.findViewById(R.id.lay_refresh)
        mRecyclerView = mRootView.findViewById(R.id.rv_list)
    }

    private fun initEmptyView() {
        context?.let {
            mEmptyView = RelatedCommunitySearchEmptyView(it)
        }
    }

    private fun initRecyclerView() {
        // A GridLayoutManager with a span count of 1 lays items out as a plain vertical list.
        mRecyclerView.layoutManager = GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false)

        mRelatedDetailCommunityAdapter = RelatedCommunityAdapter(R.layout.item_community_adapter,
                mRelatedDetailCommunityList as ArrayList<CommunityBean?>,
                mAction)
        mRelatedDetailCommunityAdapter?.bindToRecyclerView(mRecyclerView)
        mRelatedDetailCommunityAdapter?.setCustomEmptyView(mEmptyView)

        context?.run {
            mRelatedDetailCommunityAdapter?.initLoadingView(this)
            mRelatedDetailCommunityAdapter?.initStatusListener(this@RelatedCommunityListFragment)
        }


        context?.let {
            // Adds the divider only if the RecyclerView has no decoration yet, so dividers are not
            // stacked.
            if (mRecyclerView.itemDecorationCount < 1) {
                mRecyclerView.addItemDecoration(GridDividerItemDecoration(
                        1,
                        ContextCompat.getColor(it, com.miridor.lib.R.color.divider_light),
                        mDividerPaddingLeft,
                        mDividerPaddingRight))
            }

        }

    }


    override fun initData() {
        // Nothing is fetched when neither an id nor a name was provided.
        if (communityCategoryId <= 0 && TextUtils.isEmpty(communityCategoryName)) {
            LogUtils.e(TAG, "Could not find community id or community name in arguments. ")
        } else {

            if (mHasSelectedCommunity) {
                val headView = context?.let {
                    RelatedCommunityHeadItem(it)
                }
                // Removing existing headers first means repeated calls leave exactly one header.
                mRelatedDetailCommunityAdapter?.removeAllHeaderView()

                mRelatedDetailCommunityAdapter?.addHeaderView(headView)
                headView?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Posted sticky, so a subscriber that registers later still receives it; a
                        // null community means no community is selected.
                        EventBus.getDefault().postSticky(CommunityEvent(null))
                        activity?.finish()
                    }

                })
            }
            getData()
        }
    }

    override fun getData() {
        // Once the server reports no more pages, the adapter is told that loading has ended, so no
        // further requests are made.
        if (mHasMore) {
            if (communityCategoryId > 0) {
                fetchGroupList(communityCategoryId)
            } else if (!TextUtils.isEmpty(communityCategoryName)) {
                fetchGroupList(communityCategoryName)
            }

        } else {
            mRelatedDetailCommunityAdapter?.loadMoreEnd()
        }

    }


    private fun fetchGroupList(communityCategoryId: Int) {
        // Only the first page shows the full-page loading state; later pages use the adapter's
        // load-more flow.
        if (mPageIndex == 1) {
            mRelatedDetailCommunityAdapter?.pageLoadingBegin()
        }

        feedService.fetchGroupWithId(mPageIndex, mPageSize, communityCategoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Pagination<CommunityBean>> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                        mCompositeDisposable.add(d)
                    }

                    override fun onNext(t: Pagination<CommunityBean>) {
                        mRelatedDetailCommunityAdapter?.showNetworkSuccessLayout()
                        mRelatedDetailCommunityAdapter?.pageLoadingEnd()
                        // The empty view is rebound with the server's emptyData on every page.
                        mEmptyView.bindData(t.emptyData)

                        // For example, after page 1 arrives, mPageIndex becomes 2, so the next
                        // load-more requests page 2 with 20 items per page.
                        mPageIndex += 1
                        mHasMore = t.isHasMore
                        mRelatedDetailCommunityAdapter?.loadMoreComplete()
                        mRelatedDetailCommunityList.addAll(t.data)
                        updateView()
                    }

                    // mPageIndex is left unchanged, so a retry through onErrorBtnClick requests
                    // the same page again.
                    override fun onError(e: Throwable) {
                        mRelatedDetailCommunityAdapter?.showNetworkErrorLayout()
                        e.printStackTrace()
                        mRelatedDetailCommunityAdapter?.loadMoreComplete()
                    }

                })
    }


    private fun fetchGroupList(communityCategoryName: String) {
        if (mPageIndex == 1) {
            // For a new keyword search, pending subscriptions are dropped so that a late response
            // from an earlier search cannot append to the new results.
            mCompositeDisposable.clear()
            mRelatedDetailCommunityAdapter?.pageLoadingBegin()
        }
        feedService.fetchGroupWithKeyword(mPageIndex, mPageSize, communityCategoryName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Pagination<CommunityBean>> {
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {
                        mCompositeDisposable.add(d)
                    }

                    override fun onNext(t: Pagination<CommunityBean>) {
                        mRelatedDetailCommunityAdapter?.showNetworkSuccessLayout()
                        // Unlike the id path, pageLoadingEnd is called only for the first page
                        // here.
                        if (mPageIndex == 1) {
                            mRelatedDetailCommunityAdapter?.pageLoadingEnd()
                        }
                        mEmptyView.bindData(t.emptyData)
                        mPageIndex += 1
                        mHasMore = t.isHasMore
                        mRelatedDetailCommunityAdapter?.loadMoreComplete()
                        mRelatedDetailCommunityList.addAll(t.data)
                        updateView()

                    }

                    override fun onError(e: Throwable) {
                        mRelatedDetailCommunityAdapter?.showNetworkErrorLayout()
                        e.printStackTrace()
                        mRelatedDetailCommunityAdapter?.loadMoreComplete()
                    }
                })
    }


    override fun updateView() {
        super.updateView()
        mRelatedDetailCommunityAdapter?.notifyDataSetChanged()
    }


    override fun setListener() {
        super.setListener()
        // Each load-more goes through getData, which checks mHasMore before fetching.
        mRelatedDetailCommunityAdapter?.setOnLoadMoreListener({ getData() }, this.mRecyclerView)

        mRefreshLayout.setPtrHandler(object : PtrHandler {
            // Returning false disables pull-to-refresh, so onRefreshBegin is never reached.
            override fun checkCanDoRefresh(frame: PtrFrameLayout, content: View, header: View): Boolean {
                return false
            }

            override fun onRefreshBegin(frame: PtrFrameLayout) {

            }
        })

        mRelatedDetailCommunityAdapter?.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                // Only taps on the cl_background child are handled.
                if (view.id == R.id.cl_background) {
                    when (mAction) {
                        0 -> {
                            context?.run {
                                // The click position is used as an index into
                                // mRelatedDetailCommunityList.
                                CommunityDetailActivity.actionStart(this, mRelatedDetailCommunityList[position].id)
                                PnEventLog.onClickLog("详情_" + mRelatedDetailCommunityList[position].name, this)
                            }
                        }

                        1 -> {
                            // Posted sticky so the screen that receives the chosen community gets
                            // it even after this one has finished.
                            EventBus.getDefault().postSticky(CommunityEvent(mRelatedDetailCommunityList[position]))
                            context?.run {
                                PnEventLog.onClickLog("圈子_" + mRelatedDetailCommunityList[position].name, this)
                            }
                            finish()
                        }

                    }
                }
            }

        })


    }

    /**
     * Retries through getData, which requests the current mPageIndex, the page that failed.
     */
    override fun onErrorBtnClick() {
        getData()
    }


    /**
     * 重置参数，清空数据，重新拉取数据
     */
    fun reset(communityName: String = "", communityId: Int = 0, action: Int) {
        // For example, reset("cats", action = 1) sets the id to 0, so getData takes the keyword
        // branch from page 1. Disposables are cleared before the list so that a response still in
        // flight cannot append stale items, and the adapter is notified before getData so the old
        // rows disappear at once.
        this.communityCategoryId = communityId
        this.communityCategoryName = communityName
        mCompositeDisposable.clear()
        mRelatedDetailCommunityList.clear()
        mHasMore = true
        mPageIndex = 1
        mAction = action
        mRelatedDetailCommunityAdapter?.notifyDataSetChanged()
        getData()
    }

    /**
     * Clears both the id and the name, so the following getData requests nothing and the list
     * stays empty.
     */
    fun reset(action: Int) {
        reset("", 0, action)
    }

    /**
     * Passes id 0 so that getData searches by communityName.
     */
    fun reset(communityName: String, action: Int) {
        reset(communityName, 0, action)
    }

}
