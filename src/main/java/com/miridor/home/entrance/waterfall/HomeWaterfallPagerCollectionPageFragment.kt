/*
 * Shows a paged vertical list of collections fetched from HomeService, and reports views and
 * clicks to analytics. onViewCreated wires the RecyclerView and adapter, then getData loads the
 * page at mIndex. The adapter's load-more callback calls getData again for each further page. Page
 * 1 replaces the adapter data and later pages are appended, while mIndex advances only when the
 * server returns items and says more exist. The owner can call clearRequest to dispose the latest
 * request.
 */
package com.miridor.home.entrance.waterfall

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdelia.azeroth.utils.ConvertUtils
import com.obdelia.azeroth.widget.itemdecoration.SpacesItemDecoration
import com.miridor.adapter.PnLoadMoreView
import com.miridor.android.R
import com.miridor.helpers.NavigationHelper
import com.miridor.home.entrance.HomeWaterfallCollectionAdapter
import com.miridor.lib.analytics.JsonGenerator
import com.miridor.lib.analytics.PNSensorsDataAPI
import com.miridor.lib.model.HomeWaterfallCollectionBean
import com.miridor.lib.network.OkHttpUtil
import com.miridor.lib.services.HomeService

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class HomeWaterfallPagerCollectionPageFragment : Fragment() {
    private var mRecyclerView: RecyclerView? = null

    private var mDisposable: Disposable? = null

    /**
     * Backing list handed to the adapter at construction; setNewData and addData then work on the
     * adapter's data.
     */
    private val mItems = ArrayList<HomeWaterfallCollectionBean>()

    /**
     * Number of the next page to request, starting at 1; the value 1 also makes a response replace
     * the list instead of appending to it.
     */
    private var mIndex = 1

    private var mAdapter: HomeWaterfallCollectionAdapter? = null

    /**
     * Created once, when the fragment instance is constructed, and reused for every page request.
     */
    private val mService: HomeService = OkHttpUtil.createService(HomeService::class.java)

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View = LayoutInflater.from(context).inflate(R.layout.page_item_home_waterfall_collection, container, false)

    override fun onViewCreated(mView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(mView, savedInstanceState)

        mRecyclerView = mView.findViewById(R.id.rv_collection_list)
        mRecyclerView?.isNestedScrollingEnabled = true
        mRecyclerView?.setItemViewCacheSize(5)
        // Created before initView and setListener, which both use it; it starts with the empty
        // mItems list.
        mAdapter = HomeWaterfallCollectionAdapter(mItems)
        initView()
        setListener()
        getData()
    }

    fun initView() {
        // The count check keeps repeated initView calls from stacking several 1dp spacings on the
        // same RecyclerView.
        if (mRecyclerView != null && mRecyclerView!!.itemDecorationCount == 0) {
            mRecyclerView?.addItemDecoration(SpacesItemDecoration(ConvertUtils.dp2px(1f)))
        }
        // Binding attaches the adapter to the RecyclerView before the load-more footer and empty
        // view are configured.
        mAdapter?.bindToRecyclerView(mRecyclerView)
        mAdapter?.loadMoreView = PnLoadMoreView()
        mRecyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // The placeholder shows while the adapter holds no items, for example before the first
        // page arrives.
        mAdapter?.setEmptyView(R.layout.item_placeholder_home_waterfall_collection, mRecyclerView)
    }

    fun setListener() {
        // Fires when the list reaches the load-more footer and requests the page currently held in
        // mIndex.
        mAdapter?.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            getData()
        }, mRecyclerView)

        mAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                try {
                    // Position indexes the adapter data directly. A missing item returns early,
                    // and any other exception is printed so a click cannot crash the screen.
                    val item = mAdapter?.data?.get(position) ?: return
                    if (!TextUtils.isEmpty(item.url)) {
                        NavigationHelper.goTo(context, item.url)
                    }
                    PNSensorsDataAPI.track("CompilationClick", JsonGenerator()
                            .put("compilation_id", item.logId)
                            .put("compilation_name", item.title)
                            .put("rank", position + 1)
                            .get()
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    fun getData() {
        // Requests 10 items per page. An error shows the failed footer, and tapping it retries.
        mDisposable = mService.fetchCollection(mIndex, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            mAdapter?.loadMoreFail()
                        },
                        onComplete = {},
                        onNext = { it ->
                            if (mIndex == 1) {
                                mAdapter?.setNewData(it.data)
                            } else {
                                mAdapter?.addData(it.data)
                            }
                            mAdapter?.loadMoreComplete()
                            if (it.data.isNotEmpty() && it.isHasMore) {
                                // If the page is empty or isHasMore is false, mIndex stays
                                // unchanged and loadMoreEnd stops further load-more calls.
                                mIndex += 1
                            } else {
                                mAdapter?.loadMoreEnd()
                            }

                            postSensorDataFromActorList(it.data, it.pageIndex, it.pageSize)
                        }
                )
    }

    fun clearRequest() {
        // Disposing stops the response from updating the adapter; only the most recent
        // subscription is held.
        mDisposable?.dispose()
    }

    /**
     * Sends one CompilationView event per page using the server-reported paging values. A null
     * list sends nothing, and exceptions are printed rather than thrown.
     */
    private fun postSensorDataFromActorList(actorList: List<HomeWaterfallCollectionBean>?, pageIndex: Int?, pageSize: Int?) {
        try {
            if (actorList != null) {
                PNSensorsDataAPI.track("CompilationView", JsonGenerator()
                        .put("rank_info", transformCollectionListToJsonIdMap(actorList.filterNotNull(), pageIndex, pageSize))
                        .put("rank_type", "默认排序")
                        .get())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Keys are the absolute positions of the items across all pages
    private fun transformCollectionListToJsonIdMap(collectionList: List<HomeWaterfallCollectionBean>, pageIndex: Int?, pageSize: Int?): String {
        // Example: pageIndex 2, pageSize 10 and the third item (index 2) give key "12". A null
        // pageIndex defaults to 1 and a null pageSize to 20.
        val mIndex = pageIndex ?: 1
        val mSize = pageSize ?: 20
        val generator = JsonGenerator()
        collectionList.forEachIndexed { index, item ->
            generator.put("${(mIndex - 1) * mSize + index}", item.logId)
        }
        // The JSON object is returned as text and stored as a string value under rank_info.
        return generator.get().toString()
    }
}
