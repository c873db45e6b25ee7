/*
 * Shows one tab of the home waterfall feed as a two-column staggered grid that loads page by page
 * from HomeService.fetchRecommends. Items passed to the constructor fill the first page. Otherwise
 * onViewCreated requests page 1 itself, and mIndex holds the next page number to ask for. On tab 1
 * a horizontal row of category tags is added, and picking a tag resets paging and reloads the list
 * for that category. Tapping an item opens a show, a schema link, a video or a feed detail
 * depending on the item type, then sends a click event whose name and fields depend on the tab.
 */
package com.miridor.home.entrance.waterfall

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.obdelia.azeroth.utils.toPx
import com.obdelia.azeroth.widget.itemdecoration.SpacesItemDecoration
import com.miridor.adapter.PnLoadMoreView
import com.miridor.analytics.PNViewEventRecorder
import com.miridor.android.R
import com.miridor.config.ConfigHelper
import com.miridor.feed.FeedDetailActivity
import com.miridor.helpers.NavigationHelper
import com.miridor.home.entrance.HomeFragment
import com.miridor.home.entrance.HomeWaterfallMixAdapter
import com.miridor.lib.analytics.JsonGenerator
import com.miridor.lib.analytics.PNSensorsDataAPI
import com.miridor.lib.domain.UserBean
import com.miridor.lib.enums.FeedType
import com.miridor.lib.model.FeedBean
import com.miridor.lib.model.FeedContentBean
import com.miridor.lib.model.HomeWaterfallItem
import com.miridor.lib.model.PnConfig
import com.miridor.lib.model.VideoItemBean
import com.miridor.lib.network.OkHttpUtil
import com.miridor.lib.services.HomeService

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * 瀑布流混排Fragment
 */
class HomeWaterfallPagerMixPageFragment(private val mTabId: Int? = 0, private var items: MutableList<HomeWaterfallItem>? = null) : Fragment() {

    /**
     * Backing list for mMixAdapter. Constructor items are copied in here before the adapter is
     * built around it.
     */
    private val mItems = arrayListOf<HomeWaterfallItem>()
    /**
     * Next page number to request. It starts at 1, becomes 2 when constructor items already supply
     * page 1, rises after each non-empty page and returns to 1 when the category changes.
     */
    private var mIndex = 1
    private val mService: HomeService = OkHttpUtil.createService(HomeService::class.java)
    private var mRecyclerView: RecyclerView? = null
    private var mMixAdapter: HomeWaterfallMixAdapter? = null
    /**
     * Holds only the subscription from the latest getData call, which replaces any earlier one.
     * clearRequest disposes whatever it holds.
     */
    private var mDisposable: Disposable? = null
    /**
     * Category tags for tab 1. The isSelect flag on each bean drives both the tag colour and the
     * category filter.
     */
    private val mCategoryList = arrayListOf<PnConfig.CategoriesBean>()
    private var mCategoryAdapter: CategoryAdapter? = null
    private var mCategoryView: RecyclerView? = null
    /**
     * Id of the selected category, empty when no tag is chosen. An empty value leaves categoryId
     * out of the query.
     */
    private var mCategoryId: String = ""
    /**
     * Event names sent by recordSensorsData: the first for taps on tab 0, the other two for show
     * taps on tabs 1 and 2.
     */
    val ALSO_LIKE_ALL_CLICK= "AlsoLikeallClick"//猜你喜欢点击
    val NEW_ACTIVITY_CLICK= "NewactivityClick"//最新演出封面点击
    val GLOBAL_ACTIVITY_CLICK= "GlobalactivityClick"//全局演出封面点击


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return LayoutInflater.from(context).inflate(R.layout.page_item_home_waterfall, container, false)
    }

    override fun onViewCreated(mView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(mView, savedInstanceState)
        // Preloaded items count as page 1, so mIndex becomes 2 and getData is skipped further
        // down.
        items?.takeIf { it.isNotEmpty() }?.let {
            mItems.addAll(it)
            mIndex+=1
        }

        mRecyclerView = mView.findViewById(R.id.rv_waterfall_item)
        mRecyclerView?.isNestedScrollingEnabled = true
        mRecyclerView?.setItemViewCacheSize(5)
        mMixAdapter = HomeWaterfallMixAdapter(mItems)
        mCategoryView = mView.findViewById(R.id.rv_category)
        initView()
        initCategoryView()
        setListener()
        if (items.isNullOrEmpty())
            getData()
    }

    fun initView() {
        // The count check keeps repeated initView calls from stacking more spacing decorations.
        if (mRecyclerView?.itemDecorationCount == 0)
            mRecyclerView?.addItemDecoration(SpacesItemDecoration(1.toPx()))
        mMixAdapter?.bindToRecyclerView(mRecyclerView)
        mMixAdapter?.setLoadMoreView(PnLoadMoreView())
        // Two vertical columns; items of different heights fill whichever column is shorter.
        mRecyclerView?.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
    }

    private fun initCategoryView() {
        // Only tab 1 gets the tag row. On other tabs mCategoryAdapter stays null, so its listener
        // setup in setListener does nothing.
        if (mTabId == 1) {
            // The config categories are serialised and parsed back into new CategoriesBean
            // objects, so setting isSelect here changes these copies rather than ConfigHelper's
            // objects.
            mCategoryList.addAll(JSON.parseArray(ConfigHelper.categories.toJSONString(), PnConfig.CategoriesBean::class.java))
            mCategoryView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            mCategoryAdapter = CategoryAdapter(R.layout.item_tag_category, mCategoryList)
            mCategoryView?.adapter = mCategoryAdapter
        }
    }

    fun setListener() {
        // 加载更多
        mMixAdapter?.setOnLoadMoreListener({
            // Fetches the page numbered mIndex; onNext appends it because mIndex is above 1.
            getData()
        }, mRecyclerView)
        // 列表点击
        mMixAdapter?.setOnItemClickListener { _, _, i ->
            try {
                // An index out of range throws and is caught below; missing adapter data ends the
                // handler early.
                val item = mMixAdapter?.data?.get(i) ?: return@setOnItemClickListener
                when (item.type) {
                    1 -> { // 演出
                        NavigationHelper.startShowDetail(context, item.data?.getIntValue("id"),"猜你喜欢")
                        PNViewEventRecorder.onClick("猜你喜欢-演出", HomeFragment::class.java)
                    }
                    2 -> { // schema跳转
                        NavigationHelper.goTo(context,item.data?.getString("schema"))
                        PNViewEventRecorder.onClick("猜你喜欢-主题名称", HomeFragment::class.java)
                    }
                    4 -> {
                        val feedType = item.data?.getIntValue("feedType") ?: 0
                        val content = item.data?.getJSONObject("content")
                        // Content with a video key opens the immersive player with a FeedBean
                        // built here that holds that one video. Other content opens the feed
                        // detail by content id, defaulting to 0.
                        if (content != null && content.containsKey("video")) {
                            val feed = FeedBean()
                            feed.type = feedType
                            val fc = FeedContentBean()
                            fc.id = item.data?.getJSONObject("content")?.getIntValue("id") ?: 0
                            fc.content = item.data?.getJSONObject("content")?.getString("content")
                            fc.user = JSON.parseObject(item.data?.getJSONObject("content")?.getString("user"), UserBean::class.java)
                            // Makes sure the videos list exists before the single video is added.
                            if (fc.videos == null)
                                fc.videos = mutableListOf()
                            fc.videos.add(item.data?.getJSONObject("content")?.getJSONObject("video")?.toJavaObject(VideoItemBean::class.java))
                            feed.content = fc
                            NavigationHelper.goToImmersiveVideo(context, feed, true)
                        } else {
                            context?.let { ctx ->
                                FeedDetailActivity.actionStart(ctx,
                                    feedType,
                                    item.data?.getJSONObject("content")?.getIntValue("id") ?: 0,
                                    false)
                            }
                        }
                        PNViewEventRecorder.onClick("猜你喜欢-内容", HomeFragment::class.java)
                    }
                }
                // Tracking runs for every item type, including types not handled above. Exceptions
                // from navigation or tracking are printed, not thrown, so one bad item does not
                // crash the tap.
                recordSensorsData(mTabId?:0,item,i)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        mCategoryAdapter?.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.tv_tag) {
                // Single-select toggle: every other tag is cleared, and tapping the selected tag
                // again clears it and the filter. For example, with tag 2 selected, tapping tag 2
                // leaves none selected and mCategoryId empty, while tapping tag 0 selects only tag
                // 0.
                mCategoryList.forEachIndexed { index, item ->
                    if (position != index) {
                        item.isSelect = false
                    } else {
                        if (item.isSelect) {
                            item.isSelect = false
                            mCategoryId = ""
                        } else {
                            item.isSelect = true
                            mCategoryId = item.id
                        }
                    }
                }
                mCategoryAdapter?.notifyDataSetChanged()
                // The running fetch is disposed first so an older response cannot land after the
                // reset. Paging restarts at 1 so onNext replaces the list instead of appending to
                // it.
                clearRequest()
                mIndex = 1
                getData()
                mRecyclerView?.layoutManager?.scrollToPosition(0)
            }
        }
    }

    /**
     * 获取数据
     */
    fun getData() {
        // Builds the query from the current state. For example, tab 1, mIndex 3 and category "5"
        // give categoryType=1, pageIndex=3, pageSize=10 and categoryId=5, while a null tab id is
        // sent as 0.
        var query = hashMapOf<String, String>()
        query["categoryType"] = "${mTabId ?: 0}"
        query["pageIndex"] = "${mIndex}"
        query["pageSize"] = "10"
        if (mCategoryId != "")
            query["categoryId"] = mCategoryId
        // The fetch runs on the io scheduler and results arrive on the main thread. Page 1
        // replaces the adapter data and later pages append. An error marks load-more as failed
        // without changing mIndex, so a retry asks for the same page.
        mDisposable = mService.fetchRecommends(query)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    mMixAdapter?.loadMoreFail()
                },
                onComplete = {
                },
                onNext = {
                    if (mIndex == 1)
                        mMixAdapter?.replaceData(it.data)
                    else
                        mMixAdapter?.addData(it.data)
                    mMixAdapter?.loadMoreComplete()
                    if (it.data.isNotEmpty()) {
                        // Only a non-empty page advances mIndex. An empty page calls loadMoreEnd,
                        // which stops further load-more requests.
                        mIndex++
                    } else {
                        mMixAdapter?.loadMoreEnd()
                    }
                })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the last fetch so its result is not delivered to this fragment after it is
        // destroyed.
        clearRequest()
    }

    fun clearRequest() {
        mDisposable?.dispose()
    }

    /**
     *  区分一级tabId神策埋点
     *
     * 如果 当前tab 是首页 （currentPageId = 0），那么打猜你喜欢神策埋点。
     *
     * 如果 当前tab 是最新 或者 全局 且 当前item 类型是演出 type = 1，那么打平台神策埋点。
     *
     * @param currentPageId 当前tab 的activeTab_id
     * @param item 当前items
     * @param position 当前items的position
     */
    private fun recordSensorsData(currentPageId: Int, item: HomeWaterfallItem, position: Int){
        // Has two separate branches. Tabs other than 0 track only show taps (type 1), and tab 0
        // tracks every tap; other tab and type combinations send nothing. Rank is 1-based, so
        // position 0 reports rank 1.
        var sensorsKey:String
        if (currentPageId!=0&&item.type==1){
            try{
            // Tab 1 maps to the newest-shows event and tab 2 to the global event; any other
            // non-zero tab gets an empty event name.
            sensorsKey = when(currentPageId) {
                1 -> NEW_ACTIVITY_CLICK
                2-> GLOBAL_ACTIVITY_CLICK
                else -> ""
            }
            val sJson = JsonGenerator()
            PNSensorsDataAPI.track(sensorsKey,
                sJson.put("activity_id",item.data?.getIntValue("id"))
                    .put("rank", position+1)
                    .put("rank_type","默认排序")
                    .get()
            )
            }catch (e:Exception){
            e.printStackTrace()}
        }

        if (currentPageId==0){
        // Maps type 1 to goods, 2 to link and 4 to content; any other type sends null.
        var banner_to_object_type:String?= when(item.type) {
            1 -> "商品"
            2 -> "链接"
            4 -> "内容"
            else -> null
        }
            // For links, a non-empty logBannerToObjectType in the item data replaces the default
            // label.
            if (item.type==2){
                val logBannerToObjectType = item.data?.getString("logBannerToObjectType")
                if (!TextUtils.isEmpty(logBannerToObjectType)){
                    banner_to_object_type = logBannerToObjectType?:""
                }
            }
        // activity_id is filled only for shows and stays null otherwise.
        var activity_id:Int?=null
        if (item.type==1){
            activity_id = item.data?.getIntValue("id")
        }
        // feeds_type is filled only for content items and stays null otherwise.
        var feeds_type:String?=null
        if (item.type==4) {
            // A missing feedType is passed to FeedType.fromValue as 0.
            feeds_type = FeedType.fromValue(item.data?.getIntValue("feedType") ?: 0).key

        }
        PNSensorsDataAPI.track(
            ALSO_LIKE_ALL_CLICK,
            JsonGenerator()
                .put("banner_to_object_type", banner_to_object_type)
                .put("activity_id",activity_id)
                .put("feeds_type", feeds_type)
                .put("rank", position + 1)
                .put("rank_type","默认排序")
                .get()
        )
    }
    }

    /**
     * Draws each category tag and colours it by isSelect. Registering tv_tag as a child click
     * target sends taps to the item-child listener in setListener, which updates isSelect and
     * redraws through notifyDataSetChanged.
     */
    private inner class CategoryAdapter(layoutResId: Int, data: MutableList<PnConfig.CategoriesBean>?) : BaseQuickAdapter<PnConfig.CategoriesBean, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder?, data: PnConfig.CategoriesBean?) {
            if (data != null && helper != null) {
                helper.setText(R.id.tv_tag, data.name)
                val textView = helper.getView<SuperTextView>(R.id.tv_tag)
                if (data.isSelect) {
                    // Colours are applied only while the fragment has a context; without one, only
                    // the tag text is set.
                    context?.let {
                        textView.setSolid(ContextCompat.getColor(it, com.miridor.lib.R.color.pink_f6))
                        textView.setTextColor(ContextCompat.getColor(it, com.miridor.lib.R.color.calendar_select_text))
                    }
                } else {
                    context?.let {
                        textView.setSolid(ContextCompat.getColor(it, com.miridor.lib.R.color.white_f7))
                        textView.setTextColor(ContextCompat.getColor(it, com.miridor.lib.R.color.text_2))
                    }
                }
                helper.addOnClickListener(R.id.tv_tag)
            }
        }
    }
}
