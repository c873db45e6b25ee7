/*
 * Shows one community's feed as a paged, single-column list with a header slot, an empty view and
 * an error layout. newInstance stores the community id, list type and high-quality flag as
 * arguments. initViews builds the views and the adapter, and initData then reads the arguments and
 * starts the first fetch, so initViews must run first. Each fetch sends the cursor mNextPageKey,
 * appends the returned items to mDataList (the list given to the adapter) and stores the next
 * cursor and the has-more flag. Load-more, the error button and refresh all go through getData,
 * which stops once mHasMore is false.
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
import com.obdelia.azeroth.utils.ConvertUtils
import com.obdelia.azeroth.utils.DisplayUtils
import com.obdelia.azeroth.utils.LogUtils
import com.miridor.adapter.PnLoadingAdapterClickListener
import com.miridor.android.R
import com.miridor.feed.FeedClickListener
import com.miridor.lib.model.FeedBean
import com.miridor.lib.model.Pagination
import com.miridor.lib.network.OkHttpUtil
import com.miridor.lib.services.FeedService
import com.miridor.lib.view.PnEmptyView
import com.miridor.lib.view.ptr.PtrPnFrameLayout
import com.miridor.main.PNLazyFragment
import com.miridor.recorder.view.GridDividerItemDecoration
import com.miridor.ui.adapter.FeedAdapter
import `in`.srain.cube.views.ptr.PtrFrameLayout
import `in`.srain.cube.views.ptr.PtrHandler
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class CommunityDetailFeedListFragment : PNLazyFragment(), PnLoadingAdapterClickListener {

    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mRootView: View
    private lateinit var mRefreshLayout: PtrPnFrameLayout
    private var mAdapter: FeedAdapter? = null
    /**
     * Number of items asked for in each page request.
     */
    private var mPageSize = 20
    private var communityId = 0
    private var mType = 1
    /**
     * Paging cursor returned by the server; an empty value marks the next request as the first
     * page, which decides both the loading view and the header setup.
     */
    private var mNextPageKey = ""
    private var mHasMore = true
    private var showHighQuality: Boolean = false
    //数据
    private var mDataList: ArrayList<FeedBean> = ArrayList()
    private var feedService:FeedService = OkHttpUtil.createService(FeedService::class.java)
    private var headViewIndex: Int = -1

    companion object {
        private val communityIdTag: String = "COMMUNITY_ID"
        private val communityShowHighQualityTag: String = "COMMUNITY_SHOW_HIGH_QUALITY"
        private val communityListTypeTag: String = "COMMUNITY_LIST_TYPE"
        /**
         * Height in dp subtracted from the screen height when sizing the empty view in
         * resizeErrorView.
         */
        val heightOfHeader = 270f

        fun newInstance(communityId: Int, showHighQuality: Boolean, mType: Int): CommunityDetailFeedListFragment {
            val fragment = CommunityDetailFeedListFragment()
            val bundle = Bundle()
            bundle.putInt(communityIdTag, communityId)
            bundle.putInt(communityListTypeTag, mType)
            bundle.putBoolean(communityShowHighQualityTag, showHighQuality)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initViews(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mRootView = inflater.inflate(R.layout.fragment_common_list, container, false)
        findView()
        initRecyclerView()
        setListener()
        return mRootView
    }

    override fun findView() {
        super.findView()
        mRefreshLayout = mRootView.findViewById<PtrPnFrameLayout>(R.id.lay_refresh)
        mRecyclerView = mRootView.findViewById<RecyclerView>(R.id.rv_list)
    }
    //设置列表
    private fun initRecyclerView() {
        // A grid with one span lays items out as a plain vertical list.
        mRecyclerView.layoutManager = GridLayoutManager(context, 1, RecyclerView.VERTICAL, false)
        initDecoration(false)
        this.mAdapter = FeedAdapter(mDataList)
        this.mAdapter?.bindToRecyclerView(mRecyclerView)
        this.context?.let { mAdapter?.initLoadingView(it) }
        this.context?.let {
            val emptyView = PnEmptyView(it)
            emptyView.bindData(
                    ContextCompat.getDrawable(it, R.drawable.icon_community_empty_view),
                    "暂无内容", "加入圈子讨论抢占沙发"
            )
            mAdapter?.setCustomEmptyView(emptyView)
        }
        this.mAdapter?.initStatusListener(this)
    }
    //设置列表样式
    private fun initDecoration(hasTopData: Boolean) {
        for (i in 0 until mRecyclerView.itemDecorationCount) {
            mRecyclerView.removeItemDecorationAt(i)
        }
        // The two decorations differ only in their eighth argument (1 versus 0); setup passes
        // false, and a first page with top data passes true.
        if (hasTopData) {
            this.context?.let {
                val gridDividerItemDecoration = GridDividerItemDecoration(10, ContextCompat.getColor(it, com.miridor.lib.R.color.light_bg), 0, 0, 0, 0, true, 1, 0)
                mRecyclerView.addItemDecoration(gridDividerItemDecoration)
            }
        } else {
            this.context?.let {
                val gridDividerItemDecoration = GridDividerItemDecoration(10, ContextCompat.getColor(it, com.miridor.lib.R.color.light_bg), 0, 0, 0, 0, true, 0, 0)
                mRecyclerView.addItemDecoration(gridDividerItemDecoration)
            }

        }
    }

    override fun initData() {
        // Missing arguments fall back to no high-quality flag, id 0 and type 1.
        showHighQuality = arguments?.getBoolean(communityShowHighQualityTag, false) ?: false
        this.communityId = arguments?.getInt(communityIdTag) ?: 0
        this.mType = arguments?.getInt(communityListTypeTag) ?: 1
        // A non-positive id only logs and never fetches, so the list stays empty.
        if (this.communityId <= 0) {
            LogUtils.e(TAG, "Could not find community id or community name in arguments. ")
        } else {
            mAdapter?.setShowHighQuality(showHighQuality)
            getData()
        }
    }

    override fun getData() {
        // Once a page reports no more data, further load-more calls only end the footer instead of
        // requesting again.
        if (mHasMore) {
            fetchGroupList(this.communityId)
        } else {
            this.mAdapter?.loadMoreEnd()
        }
    }

    /**
     * 分页拉取圈子动态列表
     */
    private fun fetchGroupList(communityId: Int) {
        // Only the first page shows the full-page loading state; later pages rely on the load-more
        // footer.
        if (TextUtils.isEmpty(this.mNextPageKey)) {
            this.mAdapter?.pageLoadingBegin()
        }
        feedService.fetchGroupDetailList(communityId,mType,mPageSize,mNextPageKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Pagination<FeedBean>> {
                    override fun onSubscribe(d: Disposable) {
                        // Kept in the inherited disposable container so the request can be
                        // disposed with the fragment.
                        mCompositeDisposable.add(d)
                    }

                    override fun onNext(t: Pagination<FeedBean>) {
                        mAdapter?.showNetworkSuccessLayout()
                        mAdapter?.pageLoadingEnd()
                        //第一次拿数据
                        if (TextUtils.isEmpty(mNextPageKey)) {
                            //有置顶数据时重新设置头部和分割线
                            if (t.isHasTopData) {
                                // Existing headers are removed first, so a refresh whose first
                                // page again has top data does not stack a second sticky header.
                                this@CommunityDetailFeedListFragment.mAdapter?.removeAllHeaderView()
                                this@CommunityDetailFeedListFragment.context?.let {
                                    this@CommunityDetailFeedListFragment.mAdapter?.addHeaderView(StickyFeedView(it))
                                    initDecoration(true)
                                }
                            }
                        }

                        // The cursor is overwritten only after the first-page check above;
                        // reversing the order would make the first page look like a later one.
                        mNextPageKey = t.nextPageKey
                        mHasMore = t.isHasMore
                        mAdapter?.loadMoreComplete()
                        t.data?.let { mDataList.addAll(it) }

                        // An empty page ends paging even when the server said there is more. For
                        // example, hasMore true with data [] sets mHasMore to false, and the next
                        // getData only calls loadMoreEnd.
                        if (t.data != null && t.data.size == 0) {
                            mHasMore = false
                            mAdapter?.loadMoreEnd()
                            resizeErrorView()
                        }
                        updateView()
                    }

                    // The cursor and list stay unchanged on failure, so onErrorBtnClick requests
                    // the same page again.
                    override fun onError(e: Throwable) {
                        resizeErrorView()
                        mAdapter?.showNetworkErrorLayout()
                        e.printStackTrace()
                        mAdapter?.loadMoreComplete()
                    }

                    override fun onComplete() {

                    }
                })
    }

    /**
     * 调整错误view的高度
     */
    private fun resizeErrorView() {
        val emptyView = mAdapter?.emptyView
        emptyView?.let {
            // The empty view fills the space below the header. For example, a 1920 px screen at
            // density 3 gives 1920 − 810 = 1110 px.
            emptyView.layoutParams.height = DisplayUtils.getScreenHeight() - ConvertUtils.dp2px(heightOfHeader)
            emptyView.requestLayout()
        }
    }

    override fun updateView() {
        super.updateView()
        // The whole data set is redrawn after each page, not just the appended range.
        mAdapter?.notifyDataSetChanged()
    }

    override fun setListener() {
        super.setListener()
        mRecyclerView.addOnItemTouchListener(FeedClickListener())
        // Scrolling to the end triggers getData, which fetches the next page using the stored
        // cursor.
        mAdapter?.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            getData()
        }, mRecyclerView)
        mRefreshLayout.setPtrHandler(object : PtrHandler {
            override fun onRefreshBegin(frame: PtrFrameLayout) {
            }
            // Returning false means pull-to-refresh never starts, so onRefreshBegin is never
            // reached; reloading happens only through refresh().
            override fun checkCanDoRefresh(frame: PtrFrameLayout, content: View, header: View): Boolean {
                return false
            }
        })
    }
    override fun onErrorBtnClick() {
        this.getData()
    }

    /**
     * The cursor, flag and list are reset before getData, so the response is handled as a first
     * page and rebuilds the header.
     */
    fun refresh() {
        mRecyclerView.scrollToPosition(0)
        this.mHasMore = true
        this.mNextPageKey = ""
        this.mDataList.clear()
        mAdapter?.notifyDataSetChanged()
        this.getData()
    }

    /**
     * Only moves to the top and reloads nothing.
     */
    fun scrollToTop() {
        mRecyclerView.scrollToPosition(0)
    }
}
