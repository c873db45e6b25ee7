/*
 * Shows hot tours in a three-column staggered grid with pull-to-refresh and load-more paging.
 * Every fetch goes through getData, which requests page mPageIndex of mPageSize items on an IO
 * thread. The result is delivered on the main thread to the observer built by getShows. Refresh
 * resets mPageIndex to 1 and load-more advances it; onNext replaces the list on page 1 and appends
 * it otherwise. The observer sets mHasMore and mLoadFailed, which decide whether the next
 * load-more fetches at all and whether it retries the same page.
 */
package com.miridor.home.tour

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.obdelia.azeroth.utils.LogUtils
import com.obdelia.azeroth.utils.px
import com.obdelia.azeroth.widget.itemdecoration.SpacesItemDecoration
import com.miridor.adapter.PnLoadMoreView
import com.miridor.android.R
import com.miridor.helpers.NavigationHelper
import com.miridor.helpers.StatusLayoutManagerHelper
import com.miridor.lib.interfaces.IViewInit
import com.miridor.lib.model.HotTourBean
import com.miridor.lib.model.Pagination
import com.miridor.lib.network.OkHttpUtil
import com.miridor.lib.services.HomeService
import com.miridor.lib.view.ptr.PtrPnFrameLayout
import com.miridor.main.PNBaseActivity
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import `in`.srain.cube.views.ptr.PtrHandler
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class HomeHotTourListActivity : PNBaseActivity(), IViewInit {

    private val TAG = "HomeHotTourListActivity"

    private val mHotTourService: HomeService = OkHttpUtil.createService(HomeService::class.java)
    private val mHotTourList = mutableListOf<HotTourBean>()

    private var mHotTourListAdapter: HomeHotTourAdapter? = null
    /**
     * The page index starts at 1. onNext compares it with 1 to tell a fresh list from a page that
     * should be appended.
     */
    private var mPageIndex = 1
    /**
     * 21 items fill seven full rows of the three-column grid.
     */
    private var mPageSize = 21
    private var mHasMore = true
    /**
     * Set by onError and cleared by onNext. While it is true, load-more requests the current page
     * again instead of moving on to the next one.
     */
    private var mLoadFailed = false

    var mRefreshLayout: PtrPnFrameLayout? = null

    var mRecyclerView: RecyclerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hot_tour_list)

        findView()
        initView()
        getData()
        setListener()
    }

    override fun scheme() = "tag_feed_list"

    override fun findView() {
        mRefreshLayout = findViewById(R.id.lay_refresh)
        mRecyclerView = findViewById(R.id.rv_show_floor_list)
    }

    override fun getData() {
        showProgressDialog()
        // The page is read at call time, so callers must set mPageIndex before calling getData.
        mHotTourService.fetchHotTours(mPageIndex, mPageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getShows())
    }

    override fun initView() {
        mTitleBar.setTitle("热门巡演")
        // MATCH_PARENT lets each card fill its grid column.
        mHotTourListAdapter = HomeHotTourAdapter(mHotTourList, ViewGroup.LayoutParams.MATCH_PARENT).apply {
            setLoadMoreView(PnLoadMoreView())
        }
        mHotTourListAdapter?.bindToRecyclerView(mRecyclerView)
        mRecyclerView?.addItemDecoration(SpacesItemDecoration(px(10)))
        // Three vertical columns, with px(10) passed to the spacing decoration.
        mRecyclerView?.layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)

        initStatusLayoutManager(StatusLayoutManagerHelper.getNetworkStatusLayoutManager(mRefreshLayout, this))
    }

    override fun setListener() {
        mHotTourListAdapter?.setOnLoadMoreListener({ getData() }, mRecyclerView)
        mRefreshLayout?.setPtrHandler(object : PtrHandler {
            override fun checkCanDoRefresh(frame: PtrFrameLayout, content: View, header: View): Boolean {
                // A refresh may start only when the list can't scroll further up. This is checked
                // against mRecyclerView rather than the content view passed in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header)
            }

            override fun onRefreshBegin(frame: PtrFrameLayout) {
                // Going back to page 1 makes onNext replace the list instead of appending to it.
                mPageIndex = 1
                getData()
            }
        })
        mHotTourListAdapter?.setOnLoadMoreListener({
            // Once a page reports no more data, load-more does nothing. After a failure the index
            // stays where it is; for example, a failed page 3 is requested again as page 3.
            if (mHasMore) {
                if (!mLoadFailed) mPageIndex++
                getData()
            }
        }, findViewById<RecyclerView>(R.id.rv_show_floor_list))
        mHotTourListAdapter?.setOnItemClickListener { _, _, position ->
            if ((mHotTourListAdapter?.data?.size ?: 0) <= position) {
                return@setOnItemClickListener
            }
            // A missing item or actorId falls back to 0.
            NavigationHelper.startActorSiteDetail(context, mHotTourListAdapter?.data?.get(position)?.actorId ?: 0);
        }
    }

    private fun getShows(): Observer<Pagination<HotTourBean>> {
        return object : Observer<Pagination<HotTourBean>> {
            override fun onComplete() {
                // A successful fetch ends here after onNext. A failure ends in onError, which does
                // the same cleanup of the dialog and refresh header.
                dismissProgressDialog()
                mRefreshLayout?.refreshComplete()
            }

            override fun onSubscribe(d: Disposable) {
                // The subscription is added to mCompositeDisposable so it can be disposed together
                // with the activity's other subscriptions.
                mCompositeDisposable.add(d)
            }

            override fun onNext(pagination: Pagination<HotTourBean>) {
                // A success clears the failure flag, so the next load-more advances the page.
                mLoadFailed = false
                // Page 1, from the first load or a refresh, replaces the list; later pages are
                // appended.
                if (mPageIndex == 1) {
                    mHotTourListAdapter?.replaceData(pagination.data)
                } else {
                    mHotTourListAdapter?.addData(pagination.data)
                }

                // loadMoreComplete lets another load-more trigger, while loadMoreEnd marks the
                // list as finished.
                if (pagination.isHasMore) {
                    mHasMore = true
                    mHotTourListAdapter?.loadMoreComplete()
                } else {
                    mHasMore = false
                    mHotTourListAdapter?.loadMoreEnd()
                }
                mStatusLayoutManager.showSuccessLayout()
            }

            override fun onError(e: Throwable) {
                LogUtils.d(TAG, e.message)
                // Marking the failure keeps the next load-more from skipping the failed page. The
                // refresh header and load-more state are released so the user can try again.
                mLoadFailed = true
                dismissProgressDialog()
                mStatusLayoutManager.showErrorLayout()
                mRefreshLayout?.refreshComplete()
                mHotTourListAdapter?.loadMoreComplete()
            }
        }
    }

    /**
     * The error layout's retry reloads with the current mPageIndex, so a failed later page is
     * fetched again rather than page 1.
     */
    override fun onErrorChildClick(view: View) {
        getData()
    }
}
