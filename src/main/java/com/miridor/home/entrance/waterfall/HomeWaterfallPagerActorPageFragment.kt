/*
 * Shows a two-column staggered grid of recommended items loaded page by page from HomeService,
 * with paging driven by the adapter's load-more callback. onViewCreated sets up the RecyclerView,
 * adapter, listeners and empty view, then calls getData for the first page. Later load-more events
 * call getData again using the shared page counter mIndex: 1 replaces the list, higher values
 * append. Each loaded page is reported as an "IPView" analytics event, and each tap opens the
 * item's url and reports an "IPClick" event.
 */
package com.miridor.home.entrance.waterfall

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.obdelia.azeroth.utils.toPx
import com.obdelia.azeroth.widget.itemdecoration.SpacesItemDecoration
import com.miridor.adapter.PnLoadMoreView
import com.miridor.android.R
import com.miridor.helpers.NavigationHelper
import com.miridor.home.entrance.HomeWaterfallActorAdapter
import com.miridor.lib.analytics.JsonGenerator
import com.miridor.lib.analytics.PNSensorsDataAPI
import com.miridor.lib.model.HomeWaterfallActorBean
import com.miridor.lib.model.Pagination
import com.miridor.lib.network.OkHttpUtil
import com.miridor.lib.services.HomeService
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class HomeWaterfallPagerActorPageFragment : Fragment() {
    private var mRecyclerView: RecyclerView? = null
    private var mAdapter: HomeWaterfallActorAdapter? = null
    private val mItems: MutableList<HomeWaterfallActorBean> = ArrayList()
    private var mDisposable: Disposable? = null
    /**
     * Next page number to request; it starts at 1 and advances only after a page comes back
     * non-empty with isHasMore set.
     */
    private var mIndex = 1
    private val mService: HomeService = OkHttpUtil.createService(HomeService::class.java)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return LayoutInflater.from(context).inflate(R.layout.page_item_home_waterfall_actor, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mRecyclerView = view.findViewById(R.id.rv_collection_list)
        mRecyclerView?.setNestedScrollingEnabled(true)
        mRecyclerView?.setItemViewCacheSize(5)
        // The adapter is built over mItems before initView, because initView binds it to the
        // RecyclerView and sets its empty and load-more views.
        mAdapter = HomeWaterfallActorAdapter(mItems)
        initView()
        setListener()
        getData()
    }

    fun initView() {
        // Adds the spacing decoration only when none exists yet, so a repeated initView call does
        // not stack spacing.
        if (mRecyclerView?.getItemDecorationCount() == 0) {
            mRecyclerView?.addItemDecoration(
                SpacesItemDecoration(12.toPx())
            )
        }
        mAdapter?.bindToRecyclerView(mRecyclerView)
        mAdapter?.setLoadMoreView(PnLoadMoreView())
        mRecyclerView?.layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        mAdapter?.setEmptyView(R.layout.item_placeholder_home_waterfall_actor, mRecyclerView)
    }

    fun setListener() {
        // Load-more just calls getData again, relying on mIndex having been advanced by the
        // previous successful page.
        mAdapter?.setOnLoadMoreListener(
            BaseQuickAdapter.RequestLoadMoreListener { getData() },
            mRecyclerView
        )
        mAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                try {
                    // Any exception from an out-of-range position is caught below, so a bad tap is
                    // only logged.
                    val item: HomeWaterfallActorBean? = mAdapter?.data?.get(position)
                    if (item == null) {
                        return
                    }
                    if (!TextUtils.isEmpty(item.url)) {
                        NavigationHelper.goTo(context, item.url)
                    }
                    // Rank is the 1-based adapter position; tapping the third card sends rank 3.
                    PNSensorsDataAPI.track(
                        "IPClick",
                        JsonGenerator()
                            .put("log_ip_id", item.ipId)
                            .put("log_ip_name", item.name)
                            .put("rank", position + 1)
                            .get()
                    )
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    fun getData() {
        val observable: Observable<Pagination<HomeWaterfallActorBean>> =
            mService.fetchIpRecommendList(mIndex, 10)
        // Only the latest subscription is kept, so clearRequest can dispose just the most recent
        // request.
        mDisposable = observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    if (mIndex == 1) {
                        // Page 1 replaces whatever the adapter held, so a refresh from index 1
                        // starts the list over.
                        mAdapter?.setNewData(it.data)
                    } else {
                        mAdapter?.addData(it.data)
                    }
                    mAdapter?.loadMoreComplete()
                    if (it.data.isNotEmpty() && it.isHasMore) {
                        // An empty page or isHasMore false ends paging instead, so no further
                        // load-more request is made.
                        mIndex++
                    } else {
                        mAdapter?.loadMoreEnd()
                    }

                    postSensorDataFromActorList(it.data, it.pageIndex, it.pageSize)
                },
                onError = {
                    mAdapter?.loadMoreFail()
                }
            )
    }

    fun clearRequest() {
        // Cancels the most recent request so its callbacks no longer touch the adapter.
        mDisposable?.dispose()
    }

    private fun postSensorDataFromActorList(
        actorList: List<HomeWaterfallActorBean?>?,
        pageIndex: Int?,
        pageSize: Int?
    ) {
        if (actorList == null) {
            return;
        }
        try {
            // Null entries are dropped before mapping, so the ranks that follow count only
            // non-null items.
            var actorListNotNull: List<HomeWaterfallActorBean> = actorList.filterNotNull();
            var jsonStr = transformActorListToJsonIdMap(actorListNotNull, pageIndex, pageSize);
            PNSensorsDataAPI.track(
                "IPView", JsonGenerator()
                    .put("rank_info", jsonStr)
                    .put("rank_type", "默认排序")
                    .get()
            );
        } catch (e: Exception) {
            e.printStackTrace();
        }
    }

    // Maps each actor's overall rank (page offset + position) to its IP id
    private fun transformActorListToJsonIdMap(
        actorList: List<HomeWaterfallActorBean>,
        pageIndex: Int?,
        pageSize: Int?
    ): String {
        // Missing paging values default to page 1 and size 20. For pageIndex 3 and pageSize 10,
        // the first item gets key "20" and the second gets "21". These keys are 0-based, unlike
        // the 1-based click rank.
        var pageIndexT: Int = pageIndex ?: 1;
        var pageSizeT: Int = pageSize ?: 20;
        var gt = JsonGenerator();
        for ((index, item) in actorList.withIndex()) {
            gt.put(((pageIndexT - 1) * pageSizeT + index).toString(), item.ipId);
        }
        // The whole map is sent as a single string value under "rank_info".
        return gt.get().toString();
    }
}
