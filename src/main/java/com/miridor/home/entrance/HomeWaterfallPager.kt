/*
 * Shows one tab's recommendation feed as a two-column staggered grid. It loads the feed in pages
 * of ten from HomeService and opens a detail or link screen when an item is tapped. The
 * constructor inflates the layout, sets up the grid, sets up the category chips (only at page
 * position 1), attaches listeners and starts the first request. getData and the chip handler share
 * three fields: mIndex is the next page number, mCategoryId is the active filter, and mDisposable
 * holds the one live subscription. clearRequest disposes that subscription.
 */
package com.miridor.home.entrance

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.obdelia.azeroth.utils.ConvertUtils
import com.obdelia.azeroth.widget.itemdecoration.SpacesItemDecoration
import com.miridor.adapter.PnLoadMoreView
import com.miridor.analytics.PNViewEventRecorder
import com.miridor.android.R
import com.miridor.config.ConfigHelper
import com.miridor.feed.FeedDetailActivity
import com.miridor.helpers.NavigationHelper
import com.miridor.lib.analytics.JsonGenerator
import com.miridor.lib.analytics.PNSensorsDataAPI
import com.miridor.lib.domain.UserBean
import com.miridor.lib.enums.FeedType
import com.miridor.lib.model.FeedBean
import com.miridor.lib.model.FeedContentBean
import com.miridor.lib.model.HomeWaterfall
import com.miridor.lib.model.HomeWaterfallItem
import com.miridor.lib.model.PnConfig
import com.miridor.lib.network.OkHttpUtil
import com.miridor.lib.services.HomeService

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class HomeWaterfallPager(
    val context: Context,
    container : ViewGroup,
    private val mTab: HomeWaterfall.Tab,
    items : List<HomeWaterfallItem>? = null,
    private val currentPagePosition : Int = 0
) {

    /**
     * Handed to HomeWaterfallAdapter as its initial data, so items passed to the constructor
     * appear before any request finishes.
     */
    private val mItems = ArrayList<HomeWaterfallItem>()
    private val mView : View
    private val mRecyclerView : RecyclerView
    private val mAdapter : HomeWaterfallAdapter
    private val mService: HomeService = OkHttpUtil.createService(HomeService::class.java)
    private var mDisposable: Disposable? = null
    /**
     * Page number sent as pageIndex on the next request. It starts at 1 and is raised only after a
     * non-empty page arrives.
     */
    private var mIndex = 1
    private val mCategoryList = ArrayList<PnConfig.CategoriesBean>()
    private var mCategoryAdapter : CategoryAdapter? = null
    private var mCategoryView : RecyclerView
    private var mCategoryId = ""
    /**
     * Analytics event names chosen by recordSensorsData from currentPageId.
     */
    val ALSO_LIKE_ALL_CLICK = "AlsoLikeallClick"
    val NEW_ACTIVITY_CLICK = "NewactivityClick"
    val GLOBAL_ACTIVITY_CLICK = "GlobalactivityClick"

    /**
     * Selects the tracking branch on item clicks: 0 gives the ALSO_LIKE_ALL_CLICK event for every
     * item type, while 1 or 2 track only type-1 items under NEW_ACTIVITY_CLICK or
     * GLOBAL_ACTIVITY_CLICK.
     */
    var currentPageId : Int = 0

    init{

        // Supplied items count as page 1. With any list passed in, even an empty one, the first
        // getData asks for page 2 and appends to that list instead of replacing it.
        items?.let {
            mItems.addAll(it)
            mIndex++
        }

        mView = LayoutInflater.from(context).inflate(R.layout.page_item_home_waterfall, container, false)
        mRecyclerView = mView.findViewById(com.miridor.lib.R.id.recycler_view)
        mRecyclerView.isNestedScrollingEnabled = true
        mRecyclerView.setItemViewCacheSize(5)

        mAdapter = HomeWaterfallAdapter(mItems)

        mCategoryView= mView.findViewById(R.id.rv_category)

        // initCategoryView must run before setListener. setListener attaches the chip click
        // handler only when mCategoryAdapter is non-null, so the reverse order would leave the
        // chips without a handler.
        initView()
        initCategoryView()
        setListener()
        getData()
    }

    fun getView() : View {
        return this.mView
    }

    fun initView(){
        // The guard keeps a repeated initView call from stacking a second 1dp spacing decoration.
        if (mRecyclerView.itemDecorationCount == 0) {
            mRecyclerView.addItemDecoration(SpacesItemDecoration(ConvertUtils.dp2px(1f)))
        }
        mAdapter.bindToRecyclerView(mRecyclerView)
        mAdapter.setLoadMoreView(PnLoadMoreView())
        mRecyclerView.layoutManager = StaggeredGridLayoutManager(
            2,
            StaggeredGridLayoutManager.VERTICAL
        )
    }

    private fun initCategoryView() {
        // Only the page at position 1 gets category chips. On other pages mCategoryAdapter stays
        // null and mCategoryId stays "", so their requests never send categoryId.
        if (currentPagePosition == 1) {
            // Serializing ConfigHelper.categories and parsing it back produces a typed list of
            // CategoriesBean.
            mCategoryList.addAll(
                JSON.parseArray(
                    ConfigHelper.categories.toJSONString(),
                    PnConfig.CategoriesBean::class.java
                )
            )
            // Orientation 0 is RecyclerView.HORIZONTAL, so the chips form a single scrolling row.
            mCategoryView.layoutManager =
                LinearLayoutManager(context, 0, false)
            mCategoryAdapter = CategoryAdapter(R.layout.item_tag_category, mCategoryList)
            mCategoryView.adapter = mCategoryAdapter
        }
    }

    fun setListener(){
        // Load-more reuses getData, which requests whatever page mIndex currently holds.
        mAdapter.setOnLoadMoreListener({ getData() }, mRecyclerView)
        mAdapter.setOnItemClickListener{
                adapter, _, position ->
            try {

                // A null entry returns from the lambda before any navigation or tracking.
                val item = mAdapter.data[position] ?: return@setOnItemClickListener

                // Type 1 opens a show by its id and type 2 follows the item's schema link. Type 4
                // opens feed content. For any other type nothing opens, but the click is still
                // tracked below.
                when (item.type) {
                    1 -> {
                        NavigationHelper.startShowDetail(context, item.data?.getIntValue("id"), "猜你喜欢")
                        PNViewEventRecorder.onClick("猜你喜欢-演出", HomeFragment::class.java)
                    }
                    2 -> {
                        NavigationHelper.goTo(context, item.data?.getString("schema"))
                        PNViewEventRecorder.onClick("猜你喜欢-主题名称", HomeFragment::class.java)
                    }

                    4 -> {
                        /**
                         * type -> 4 猜你喜欢推荐内容
                         */
                        val type = item.data?.getIntValue("feedType") ?: 0
                        val itemContent = item.data?.getJSONObject("content")

                        // Content with a "video" key opens the immersive video player, using a
                        // FeedBean built from the JSON with its id, text, user and a one-element
                        // video list. Any other content opens FeedDetailActivity with the feed
                        // type and the content id, which defaults to 0.
                        if (itemContent != null && itemContent.containsKey("video") ) {
                            val feedBean =
                                FeedBean().apply {
                                    this.type = type
                                    content =
                                        FeedContentBean().apply {
                                            id = item.data?.getJSONObject("content")?.getIntValue("id") ?: 0
                                            content =
                                                item.data?.getJSONObject("content")?.getString("content")
                                            user =
                                                JSON.parseObject(
                                                    item.data?.getJSONObject("content")?.getString("user"),
                                                    UserBean::class.java
                                                )
                                            videos = arrayListOf(
                                                item.data?.getJSONObject("content")
                                                    ?.getObject("video", com.miridor.lib.model.VideoItemBean::class.java)
                                            )
                                        }
                                }
                            NavigationHelper.goToImmersiveVideo(context, feedBean, true)
                        } else {

                            FeedDetailActivity.actionStart(
                                context,
                                type,
                                item.data?.getJSONObject("content")?.getIntValue("id") ?: 0,
                                false
                            )
                        }

                        // 猜你喜欢-内容点击 埋点
                        PNViewEventRecorder.onClick(
                            "猜你喜欢-内容",
                            HomeFragment::class.java
                        )
                    }
                }

                // 点击埋点采集
                recordSensorsData(currentPageId, item, position)

            } catch (e: java.lang.Exception) {
                // Every exception in the handler is printed and swallowed. A throw during
                // navigation therefore also skips the recordSensorsData call that follows it.
                e.printStackTrace()
            }
        }

        if (mCategoryAdapter != null) {
            // Chips behave as a single choice that can be toggled off. Example: chips A and B with
            // A selected. Tapping B clears A, selects B and sets mCategoryId to B's id. Tapping B
            // again clears every chip and sets mCategoryId back to "".
            mCategoryAdapter?.setOnItemChildClickListener{ adapter, view, position ->
                if (view.id == R.id.tv_tag) {
                    for (i in mCategoryList.indices) {
                        val item = mCategoryList[i]
                        if (position == i) {
                            if (item.isSelect) {
                                item.isSelect = false
                                mCategoryId = ""
                            } else {
                                item.isSelect = true
                                mCategoryId = item.id
                            }
                        } else {
                            item.isSelect = false
                        }
                    }
                    mCategoryAdapter?.notifyDataSetChanged()
                    // Resetting to page 1 makes the next response replace the grid rather than
                    // append to the previous filter's items.
                    mIndex = 1
                    getData()
                    mRecyclerView.layoutManager?.scrollToPosition(0)
                }
            }
        }

    }

    /**
     * Builds the query from the tab id, the current mIndex and a fixed page size of 10. categoryId
     * is added only while a chip is selected.
     */
    fun getData(){
        val map = HashMap<String,String>()
        map["categoryType"] = mTab.id.toString()
        map["pageIndex"] = mIndex.toString()
        map["pageSize"] = "10"
        if (mCategoryId != "") {
            map["categoryId"] = mCategoryId
        }
        // Disposing the previous subscription first means only the latest request's callbacks run.
        // A slower earlier response cannot land after a filter change.
        mDisposable?.dispose()
        // Example with nothing preloaded: page 1 replaces the data and raises mIndex to 2, then
        // load-more fetches page 2 and appends it. An empty page ends load-more and leaves mIndex
        // unchanged. An error marks the load as failed without changing mIndex, so a retry asks
        // for the same page.
        mDisposable = mService.fetchRecommends(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    if (mIndex == 1) {
                        mAdapter.replaceData(it.data)
                    } else {
                        mAdapter.addData(it.data)
                    }
                    mAdapter.loadMoreComplete()
                    if (it.data.isNotEmpty()) {
                        mIndex++
                    } else {
                        mAdapter.loadMoreEnd()
                    }
                },
                onError = {
                    mAdapter.loadMoreFail()
                })
    }

    /**
     * Disposes the in-flight request, if any, so its callbacks no longer reach the adapter.
     */
    fun clearRequest(){
        mDisposable?.dispose()
    }

    /**
     * Declared inner so that convert can resolve colors through the pager's context.
     */
    private inner class CategoryAdapter(
        layoutResId: Int, data: List<PnConfig.CategoriesBean>
    ) : BaseQuickAdapter<PnConfig.CategoriesBean, BaseViewHolder>(layoutResId, data) {

        override fun convert(helper: BaseViewHolder, data: PnConfig.CategoriesBean) {
            helper.setText(R.id.tv_tag, data.name)
            val txt = helper.getView<SuperTextView>(R.id.tv_tag)
            // Selected chips get the pink fill and the selected text color; all others get the
            // light fill and the regular text color.
            if (data.isSelect) {
                txt.solid = ContextCompat.getColor(context, com.miridor.lib.R.color.pink_f6)
                txt.setTextColor(ContextCompat.getColor(context, com.miridor.lib.R.color.calendar_select_text))
            } else {
                txt.solid = ContextCompat.getColor(context, com.miridor.lib.R.color.white_f7)
                txt.setTextColor(ContextCompat.getColor(context, com.miridor.lib.R.color.text_2))
            }
            // Registering tv_tag as a child click target is what routes chip taps to the
            // setOnItemChildClickListener set in setListener.
            helper.addOnClickListener(R.id.tv_tag)
        }
    }

    /**
     * Called from the item click handler after navigation, with the page id, the tapped item and
     * its position.
     */
    private fun recordSensorsData(currentPageId: Int, item: HomeWaterfallItem, position: Int) {
        // For pages with a non-zero id, only show items (type 1) are tracked, with their id sent
        // as activity_id.
        if (currentPageId != 0 && item.type == 1) {
            val output = when (currentPageId) {
                1 -> {
                    NEW_ACTIVITY_CLICK
                }
                2 -> {
                    GLOBAL_ACTIVITY_CLICK
                }
                else -> {
                    ""
                }

            }

            PNSensorsDataAPI.track(
                output,
                JsonGenerator("activity_id", if (item.type == 1) item.data?.getIntValue("id") else null).get()
            )
        }

        // On page 0, every click is tracked under ALSO_LIKE_ALL_CLICK with a label chosen by item
        // type. For type 2, a non-empty logBannerToObjectType from the item data replaces that
        // label.
        if (currentPageId == 0) {
            // 猜你喜欢
            var type: String? = when (item.type) {
                1 -> "商品"
                2 -> "链接"
                4 -> "内容"
                else -> null
            }

            if (item.type == 2) {
                val typeSousers = item.data?.getString("logBannerToObjectType")
                if (!TextUtils.isEmpty(typeSousers)) {
                    type = typeSousers ?: ""
                }
            }

            val activity_id = if (item.type == 1) item.data?.getIntValue("id") else null
            // feeds_type is filled only for content items (type 4), using the key of the FeedType
            // matching feedType, which defaults to 0. activity_id is filled only for type 1, and
            // both stay null otherwise.
            val feeds_type = if (item.type == 4) {
                FeedType.fromValue(item.data?.getIntValue("feedType") ?: 0).key
            } else {
                null
            }
            PNSensorsDataAPI.track(
                ALSO_LIKE_ALL_CLICK,
                JsonGenerator().put("banner_to_object_type", type)
                    .put("activity_id", activity_id)
                    .put("feeds_type", feeds_type)
                    .get()
            )
        }
    }
}
