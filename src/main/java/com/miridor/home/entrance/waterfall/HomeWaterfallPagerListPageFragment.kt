/*
 * Shows two ranked lists, fame and seller, in one RecyclerView, each paged from the server
 * separately. A ViewFlipper header of recent orders is shown only while the seller list is active.
 * Each tab keeps its own cache, page index and has-more flag. getData appends a page to the active
 * tab's cache, and notifyList copies that cache into the list the adapter was built with.
 * onViewCreated wires the views and listeners, starts the flip request, then selects the seller
 * tab, which triggers the first page load.
 */
package com.miridor.home.entrance.waterfall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ViewFlipper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdelia.azeroth.utils.toPx
import com.miridor.adapter.PnLoadMoreView
import com.miridor.android.R
import com.miridor.helpers.NavigationHelper
import com.miridor.home.entrance.HomeWaterfallListFlipItemView
import com.miridor.home.entrance.HomeWaterfallListShowAdapter
import com.miridor.lib.analytics.JsonGenerator
import com.miridor.lib.analytics.PNSensorsDataAPI
import com.miridor.lib.model.HomeWaterfallListFliperBean
import com.miridor.lib.model.HomeWaterfallListShowBean
import com.miridor.lib.model.Pagination
import com.miridor.lib.network.OkHttpUtil
import com.miridor.lib.services.HomeService
import com.miridor.main.GlideApp
import com.miridor.recorder.view.GridDividerItemDecoration
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class HomeWaterfallPagerListPageFragment : Fragment() {

    private var mRecyclerView: RecyclerView? = null
    private var mAdapter: HomeWaterfallListShowAdapter? = null
    private var mVfListView: ViewFlipper? = null
    private var mIvFameTriangle: View? = null
    private var mIvSellerTriangle: View? = null
    private var mClSeller: ConstraintLayout? = null
    private var mClFame: ConstraintLayout? = null

    private var mDisposable: Disposable? = null
    /**
     * Holds the list-page subscriptions so clearRequest can cancel any page request still in
     * flight.
     */
    private var mListCompositeDisposable: CompositeDisposable? = CompositeDisposable()
    private val mItems = arrayListOf<HomeWaterfallListShowBean>()
    private val mFameItems = arrayListOf<HomeWaterfallListShowBean>()
    private val mSellerItems = arrayListOf<HomeWaterfallListShowBean>()
    private val mFlipList = arrayListOf<HomeWaterfallListFliperBean>()
    private val mService = OkHttpUtil.createService(HomeService::class.java)
    /**
     * Holds the subscription for the recent-order flip request, kept apart from the list-page
     * requests.
     */
    private var mCompositeDisposable = CompositeDisposable()

    /**
     * Page indices are 1-based, and index 1 tells onNext to replace that tab's cache instead of
     * appending to it.
     */
    private var mType = TYPE_FAME
    private var mSellerHasMore = true
    private var mFameHasMore = true
    private var mSellerIndex = 1
    private var mFameIndex = 1

    companion object {
        const val TYPE_FAME = 1
        const val TYPE_SELLER = 2
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return LayoutInflater.from(context)
            .inflate(R.layout.page_item_home_waterfall_list, container, false)
    }

    override fun onViewCreated(mView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(mView, savedInstanceState)
        mRecyclerView = mView.findViewById(R.id.rv_show_list)
        mRecyclerView?.isNestedScrollingEnabled = true
        // Keeps up to 5 off-screen item views cached so short scrolls back do not rebind them.
        mRecyclerView?.setItemViewCacheSize(5)
        // mItems is the list the adapter is built with, and notifyList refills it in place for
        // whichever tab is active.
        mAdapter = HomeWaterfallListShowAdapter(mItems)
        mClFame = mView.findViewById(R.id.cl_fame)
        mClSeller = mView.findViewById(R.id.cl_seller)
        mIvFameTriangle = mView.findViewById(R.id.view_fame_triangle)
        mIvSellerTriangle = mView.findViewById(R.id.view_seller_triangle)
        initView()
        setListener()
        fetchFlipData()
        // Runs after setListener and initView, so the tab views, header and load-more listener
        // already exist when the first page is requested.
        defaultChooseSeller()
    }

    /**
     * 默认选中热卖榜
     */
    private fun defaultChooseSeller() {
        switchToList(TYPE_SELLER)
    }

    fun initView() {
        // Adds the 11dp transparent spacing decoration only if none is attached yet, so the gaps
        // do not stack.
        if (mRecyclerView?.itemDecorationCount == 0) {
            val space = 11.toPx()
            context?.let {
                mRecyclerView?.addItemDecoration(
                    GridDividerItemDecoration(
                        space,
                        ContextCompat.getColor(it, com.miridor.lib.R.color.transparent)
                    )
                )
            }

        }
        mAdapter?.bindToRecyclerView(mRecyclerView)
        mAdapter?.setLoadMoreView(PnLoadMoreView())
        // A grid with span count 1 lays out as a single vertical column.
        mRecyclerView?.layoutManager = GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false)
        // The flipper is inflated without a parent and then attached as the adapter header, so it
        // scrolls with the list.
        mVfListView = LayoutInflater.from(context)
            .inflate(R.layout.view_fliper_home_waterfall_list, null, false) as ViewFlipper
        mAdapter?.addHeaderView(mVfListView)
        // The placeholder layout shows whenever the active tab's list is empty, including before
        // its first page arrives.
        mAdapter?.setEmptyView(R.layout.item_placeholder_home_waterfall_list_show, mRecyclerView)
    }

    fun setListener() {
        mAdapter?.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                // Load-more always fetches for the tab in mType at the moment of the request.
                getData()
            }
        }, mRecyclerView)
        mAdapter?.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                view: View,
                position: Int
            ) {
                // The click is resolved against the active tab's own cache, and the bounds check
                // ignores positions beyond it.
                val list = if (mType == TYPE_FAME) mFameItems else mSellerItems
                if (list.size <= position) return
                val id = list[position].id
                // Passes the 1-based rank, for example position 0 becomes rank 1.
                NavigationHelper.startShowDetailWithRank(context, id, position+ 1, "默认排序", "榜单")
                // Sends a click analytics event labelled with the active tab, with the item's id,
                // name and rank.
                PNSensorsDataAPI.track("ListClick", JsonGenerator()
                    .put("list_type", if (mType == TYPE_FAME) "口碑榜" else "热卖榜")
                    .put("activity_id", list[position].id)
                    .put("activity_name", list[position].name)
                    .put("rank", position + 1)
                    .get()
                )
            }
        }
        mClSeller?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                switchToList(TYPE_SELLER)
            }
        })
        mClFame?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                switchToList(TYPE_FAME)
            }
        })
    }

    /**
     * Toggles the triangle indicators and header visibility, then shows the chosen tab's cache and
     * requests its current page. Because the page index is not reset, a tab that has already
     * loaded asks for its next page.
     */
    private fun switchToList(localType: Int) {
        if (localType == TYPE_FAME) {
            mIvFameTriangle?.visibility = View.VISIBLE
            mIvSellerTriangle?.visibility = View.INVISIBLE
            // Flipping is stopped before the header is hidden. tryFlip only starts it again when
            // the header is visible.
            mVfListView?.stopFlipping()
            mVfListView?.visibility = View.GONE
            mType = TYPE_FAME
            notifyList()
            getData()
        } else {
            mIvFameTriangle?.visibility = View.INVISIBLE
            mIvSellerTriangle?.visibility = View.VISIBLE
            mVfListView?.visibility = View.VISIBLE
            // Starts flipping right away if the flip data has already arrived, otherwise initFlip
            // starts it later.
            tryFlip(mVfListView, mFlipList)
            mType = TYPE_SELLER
            notifyList()
            getData()
        }
    }

    fun getData() {
        // The type and index are captured before the async call, so the response is applied to the
        // tab that asked for it even if the user switches tabs mid-flight.
        val localType = mType
        val localIndex = if (localType == TYPE_FAME) mFameIndex else mSellerIndex
        // Once a tab's has-more flag is false, no more requests are made for that tab.
        if (localType == TYPE_FAME && !mFameHasMore) return
        if (localType == TYPE_SELLER && !mSellerHasMore) return
        // Requests pages of 10 items.
        mService.fetFameAndSellerShowList(localType, localIndex, 10)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Pagination<HomeWaterfallListShowBean>> {
                override fun onSubscribe(d: Disposable) {
                    mListCompositeDisposable?.add(d)
                }

                override fun onNext(t: Pagination<HomeWaterfallListShowBean>) {
                    if (localIndex == 1) {
                        if (localType == TYPE_FAME) {
                            mFameItems.clear()
                        } else {
                            mSellerItems.clear()
                        }
                    }
                    if (localType == TYPE_FAME) {
                        mFameItems.addAll(t.data.filterNotNull())
                    }
                    if (localType == TYPE_SELLER) {
                        mSellerItems.addAll(t.data.filterNotNull())
                    }
                    // notifyList rebuilds the displayed list from mType. If the response belongs
                    // to the inactive tab, only that tab's cache changes on screen.
                    notifyList()
                    mAdapter?.loadMoreComplete()
                    // Loading stops when the server says there is no more or the page is empty.
                    if (!t.isHasMore || (t.data == null || t.data.isEmpty())) {
                        // 表示没有更多了
                        if (localType == TYPE_FAME) mFameHasMore = false else mSellerHasMore = false
                        // On the last page the index is not advanced and the adapter shows its end
                        // state, but the page is still reported to analytics.
                        mAdapter?.loadMoreEnd()
                        postSensorDataFromHomeShowList(t.data, t.pageIndex, t.pageSize)
                        return
                    }
                    if (localType == TYPE_FAME) {
                        // The index advances only after a non-final page, so the next load-more
                        // asks for the following page.
                        mFameIndex += 1
                    } else {
                        mSellerIndex += 1
                    }
                    postSensorDataFromHomeShowList(t.data, t.pageIndex, t.pageSize)
                }

                override fun onError(e: Throwable) {

                    // An error ends paging for that tab. The has-more flags are only set true at
                    // creation, so the tab cannot resume while this fragment lives.
                    if (localType == TYPE_FAME) {
                        mFameHasMore = false
                    } else {
                        mSellerHasMore = false
                    }
                    mAdapter?.loadMoreEnd()
                }

                override fun onComplete() {

                }
            })
    }


    private fun notifyList() {
        // The displayed list is cleared and refilled from the active tab's cache, then the adapter
        // is notified.
        mItems.clear()
        if (mType == TYPE_FAME) mItems.addAll(mFameItems)
        if (mType == TYPE_SELLER) mItems.addAll(mSellerItems)
        mAdapter?.notifyDataSetChanged()
    }

    private fun fetchFlipData() {
        mService.fetchRecentOrderInfos()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<List<HomeWaterfallListFliperBean>> {
                override fun onSubscribe(d: Disposable) {
                    mCompositeDisposable.add(d)
                }

                override fun onNext(t: List<HomeWaterfallListFliperBean>) {
                    mFlipList.clear()
                    mFlipList.addAll(t)
                    // mFlipList keeps a copy so switchToList can check it when the seller tab is
                    // selected.
                    initFlip(t)
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onComplete() {

                }

            })
    }

    override fun onDestroy() {
        super.onDestroy()
        clearRequest()
    }

    fun clearRequest() {
        mDisposable?.dispose()
        mListCompositeDisposable?.clear()
    }

    fun initFlip(dataList: List<HomeWaterfallListFliperBean>) {

        // Each bean becomes one flipper child, and its avatar falls back to the default user
        // drawable if loading fails.
        for (bean in dataList) {
            val view = View.inflate(
                context,
                R.layout.item_home_waterfall_list_flip, null
            ) as HomeWaterfallListFlipItemView
            view.bindData(bean)
            val ivAvatar = view.ivAvatar
            ivAvatar?.let {

                context?.let {
                    GlideApp.with(it).load(bean.avatar)
                        .error(com.obdelia.chat.R.drawable.user_default)
                        .into(ivAvatar)
                }

            }
            mVfListView?.addView(view)
        }
        // Flipping starts only if the header is visible, which is true only while the seller tab
        // is active.
        tryFlip(mVfListView, dataList)
    }

    /**
     * The parameters shadow the fields of the same names. Both initFlip and switchToList call
     * this, so whichever of the two happens second starts flipping.
     */
    private fun tryFlip(mVfListView: ViewFlipper?, mFlipList: List<HomeWaterfallListFliperBean>) {
        if (mVfListView?.visibility != View.VISIBLE) return
        if (mFlipList.isEmpty()) return
        mVfListView.startFlipping()
    }


    private fun postSensorDataFromHomeShowList(
        actorList: List<HomeWaterfallListShowBean>?,
        pageIndex: Int?,
        pageSize: Int?
    ) {
        // Any exception while building or sending the event is printed and not rethrown, so
        // analytics errors cannot break list loading.
        try {
            // A null page produces no event.
            val actorListFiltered = actorList?.filterNotNull() ?: return
            PNSensorsDataAPI.track("ListView", JsonGenerator()
                .put("rank_info", transformHomeShowListToJsonIdMap(actorListFiltered, pageIndex, pageSize))
                .put("rank_type", "默认排序")
                .get())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Maps each item's overall 0-based rank to its id. For example, with page index 2 and page
     * size 10, the item at index 3 gets key 3 + (2 - 1) * 10 = 13.
     */
    private fun transformHomeShowListToJsonIdMap(view: List<HomeWaterfallListShowBean>, pageIndex: Int?, pageSize: Int?): String {
        // A missing page index is treated as page 1, and a missing page size as 20.
        val index = pageIndex ?: 1
        val pageNum = pageSize ?: 20
        return JsonGenerator().apply {
            view.withIndex().forEach {
                put((it.index + (index - 1) * pageNum).toString(), it.value.id)
            }
        }.get().toString()
    }
}
