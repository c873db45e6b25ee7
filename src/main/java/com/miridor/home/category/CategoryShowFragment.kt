/*
 * Shows a paged list of shows for one category, with an optional row of sub-category tags and
 * filters taken from the parent CategoryHomeFragment's filter view, the coupon argument and price
 * values read through getValueFromScheme. initViews reads the arguments, inflates the layout and
 * must run findView, initView and setListener in that order. Every reload goes through onRefresh,
 * which resets the page to 1 and bumps a generation counter. fetchActivityList captures that
 * counter, so responses from superseded requests are dropped. Each successful page sets the next
 * page index from the response and sends a CategoryListView analytics event.
 */
package com.miridor.home.category

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.obdelia.azeroth.utils.TimeUtils
import com.miridor.adapter.MultiActivityAdapter
import com.miridor.analytics.PNViewEventRecorder
import com.miridor.android.R
import com.miridor.config.ConfigHelper
import com.miridor.helpers.NavigationHelper
import com.miridor.helpers.StatusLayoutManagerHelper
import com.miridor.lib.analytics.JsonGenerator
import com.miridor.lib.analytics.PNSensorsDataAPI
import com.miridor.lib.base.LazyFragment
import com.miridor.lib.interfaces.IViewInit
import com.miridor.lib.log.Log
import com.miridor.lib.model.ActivityBean
import com.miridor.lib.model.Coupon
import com.miridor.lib.model.Pagination
import com.miridor.lib.model.PnConfig
import com.miridor.lib.network.OkHttpUtil
import com.miridor.lib.services.ActivityService
import com.miridor.lib.view.ptr.PtrPnFrameLayout
import com.miridor.video.VideoPlayerActivity

import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout

import java.text.SimpleDateFormat
import java.util.Locale

import retrofit2.Call
import retrofit2.Callback

class CategoryShowFragment : LazyFragment(), IViewInit {

    private var mRefreshLayout: PtrPnFrameLayout? = null
    private var mRvTag: RecyclerView? = null
    private var mTagAdapter: TagAdapter? = null

    /**
     * 按照时间维度筛选的参数
     */
    private var optionsOfTime: JSONArray? = null
        get() {
            // A non-null backing field wins; otherwise the getter scans
            // ConfigHelper.searchNavigation for the first entry whose "value" is "time" and has
            // non-empty options. The result is not written back to the field, so the scan runs on
            // every read.
            if (field != null) {
                return field
            }
            for (item in ConfigHelper.searchNavigation) {
                if (item !is JSONObject) continue
                if ("time" == item["value"]) {
                    // A missing or non-array "options" becomes an empty array, so that entry is
                    // skipped and the scan goes on; null comes back when no entry qualifies.
                    val options = item["options"] as? JSONArray ?: JSONArray()
                    if (options.size > 0) {
                        return options
                    }
                }
            }
            return null
        }

    /**
     * 按照排序维度筛选的参数
     */
    private var optionsOfSort: JSONArray? = null
        get() {
            // Same lookup as optionsOfTime but for the entry whose "value" is "sort"; the found
            // array is not cached either.
            if (field != null) {
                return field
            }
            for (item in ConfigHelper.searchNavigation) {
                if (item !is JSONObject) continue
                if ("sort" == item["value"]) {
                    val options = item["options"] as? JSONArray ?: JSONArray()
                    if (options.size > 0) {
                        return options
                    }
                }
            }
            return null
        }

    private val TAG_NAME = CategoryShowFragment::class.java.name

    /**
     * 二级标签id
     */
    private var mSubCategoryId = ""
    /**
     * Copy of the config category taken in initTag; tag clicks toggle isSelect on this object.
     */
    private var mCategoriesBean: PnConfig.CategoriesBean? = null

    internal var mRvActivity: RecyclerView? = null

    /**
     * 一级分类id
     */
    private var mCategoryId: String? = null
    /**
     * Backing list handed to the adapter; it is cleared and refilled only when page 1 arrives, and
     * later pages are appended through the adapter.
     */
    private val mActivityBeanList = ArrayList<ActivityBean>()
    internal var mMultiActivityAdapter: MultiActivityAdapter? = null
    private var mContentView: View? = null
    /**
     * fragment 下标，减一后与 ConfigHelper.categoriesList 对应，获取二级标签
     */
    private var mFragmentPosition: Int = 0
    /**
     * 当前页数
     */
    private var mPageIndex = 1
    /**
     * Incremented only by onRefresh. A load-more request started before a refresh carries the old
     * value, so its result is ignored once the refresh begins.
     */
    private var mRequestGeneration = 0
    /**
     * 每一页的数据量
     */
    private val PAGE_SIZE = 20

    private var mProgressBar: ProgressBar? = null

    /**
     * Read by the load-more listener to decide between fetching the next page and showing the end
     * footer.
     */
    internal var hasMore = true

    /**
     * 保存优惠券参数
     * 不为null时，只筛选可使用优惠券的演出
     */
    private var mCoupon: Coupon? = null

    /**
     * -1 means unset. The price range is sent only when both bounds parsed successfully.
     */
    private var mHighestPrice = -1
    private var mLowestPrice = -1

    override fun initViews(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View? {
        // get bundle
        arguments?.let {
            // The default "0" applies only when the bundle lacks the key; newInstance always
            // supplies it.
            mCategoryId = it.getString("categoryId", "0")
            mFragmentPosition = it.getInt("fragmentPosition")
            mCoupon = it.getSerializable("coupon") as? Coupon
        }

        // Both values share one try. If "lowestPrice" fails to parse, "highestPrice" is never
        // read. If lowest parses and highest fails, highest stays -1 and fetchActivityList sends
        // no price filter.
        try {
            getValueFromScheme("lowestPrice")?.let {
                mLowestPrice = it.toInt()
            }
            getValueFromScheme("highestPrice")?.let {
                mHighestPrice = it.toInt()
            }
        } catch (exception: NumberFormatException) {
            exception.printStackTrace()
        }

        // Order matters: findView dereferences mContentView with !!, initView creates the
        // adapters, and setListener then attaches listeners to them. mTagAdapter would be skipped
        // silently by its ?. call if initTag had not run yet.
        mContentView = inflater.inflate(R.layout.layout_category_show, container, false)
        findView()
        initView()
        setListener()
        return mContentView
    }

    /**
     * The first page load runs through getData and onRefresh, so it also starts a new request
     * generation.
     */
    override fun initData() {
        getData()
    }

    override fun findView() {
        mRefreshLayout = mContentView!!.findViewById(R.id.refresh_layout)
        mRvActivity = mContentView!!.findViewById(R.id.rv_activity)
        // The progress bar id comes from another module's resource class, not this app's R.
        mProgressBar = mContentView!!.findViewById(com.obdelia.chat.R.id.progress_bar)
        mRvTag = mContentView!!.findViewById(R.id.tag_recycler_view)
    }

    override fun getData() {
        onRefresh()
    }

    override fun initView() {
        mRvActivity!!.layoutManager = LinearLayoutManager(context)
        mMultiActivityAdapter = MultiActivityAdapter(mActivityBeanList)
        mMultiActivityAdapter!!.setEnableLoadMore(true)
        mMultiActivityAdapter!!.bindToRecyclerView(mRvActivity)
        mRefreshLayout!!.disableWhenHorizontalMove(true)
        // Pull-to-refresh is disabled here. The handler set in setListener does nothing while the
        // layout stays disabled, but refreshComplete is still called after every request.
        mRefreshLayout!!.isEnabled = false

        // The status layout wraps the refresh layout. Its error view routes clicks to
        // onErrorChildClick, and fetchActivityList later switches it through mStatusLayoutManager.
        initStatusLayoutManager(StatusLayoutManagerHelper.getDefaultStatusLayoutManager(mRefreshLayout, this))
        initTag()
    }

    override fun setListener() {
        // The posted block uses mPageIndex as set by the last successful response. When hasMore is
        // false, footers are removed before the end footer is added, so repeated triggers do not
        // stack several footers.
        mMultiActivityAdapter!!.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            mRvActivity!!.post {
                if (hasMore) {
                    fetchActivityList()
                } else {
                    mMultiActivityAdapter!!.loadMoreEnd()
                    mMultiActivityAdapter!!.removeAllFooterView()
                    mMultiActivityAdapter!!.addFooterView(LayoutInflater.from(context).inflate(R.layout.footer_item_main, mRvActivity, false))
                }
            }
        }, mRvActivity)

        mRefreshLayout!!.setPtrHandler(object : PtrDefaultHandler() {
            override fun onRefreshBegin(frame: PtrFrameLayout) {

                Log.d(TAG_NAME, "refresh")
                onRefresh()
            }
        })

        // Type 2 opens the item's schema and records a link click, and type 3 opens the shop page
        // with the item id appended. Every other type opens the show detail with a one-based rank,
        // so position 0 is reported as rank 1.
        mMultiActivityAdapter?.setOnItemClickListener { adapter, _, position ->
            var posShowTime = "默认排序"
            val bean: ActivityBean? = if (mMultiActivityAdapter != null && mMultiActivityAdapter!!.data != null) {
                mMultiActivityAdapter!!.data[position]
            } else {
                null
            }

            if (bean != null) {
                when {
                    bean.activityType == 2 -> {
                        NavigationHelper.goTo(context, bean.schema)
                        // Navigation has already happened; errors while tracking are only printed.
                        try {
                            PNViewEventRecorder.onClick("banner-" + (position + 1), CategoryHomeFragment::class.java)
                            val type = if (bean.linkType != null) {
                                bean.linkType
                            } else {
                                ""
                            }
                            PNSensorsDataAPI.track("CategoryLinkClick", JsonGenerator()
                                    .put("category_link_id", bean.id)
                                    .put("category_link_type", type)
                                    .get())
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                        }

                    }
                    bean.activityType == 3 -> // Shops
                        NavigationHelper.goTo(context, NavigationHelper.getMSiteUrl("https://m.shows.example/shop/home.html?shopId=") + bean.id)
                    else -> {
                        // If reading the parent's sort mode throws, posShowTime keeps "默认排序".
                        try {
                            val fragment = parentFragment
                            if (fragment is CategoryHomeFragment) {
                                posShowTime = fragment.logSortMode ?: "默认排序"
                            }
                        } catch (exception: Exception) {

                        }

                        NavigationHelper.startShowDetailWithRank(context, bean.id, position + 1, posShowTime, "演出列表页")
                        try {
                            PNSensorsDataAPI.track("ActivitydetailClick", JsonGenerator()
                                    .put("activity_id", bean.id)
                                    .put("activitycategory", mCategoryId)
                                    .put("activitysubcategory", mSubCategoryId)
                                    .get())
                            PNViewEventRecorder.onClick("演出", CategoryHomeFragment::class.java)
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                        }

                    }
                }

            }
        }

        // Only taps on the video icon react; the item's video url goes to VideoPlayerActivity as
        // the "url" extra.
        mMultiActivityAdapter?.setOnItemChildClickListener { _, view, position ->
            val bean =  mMultiActivityAdapter?.data?.get(position)

            if (bean != null) {

                if (view.id == R.id.iv_video) {
                    val intent = Intent(context, VideoPlayerActivity::class.java)
                    intent.putExtra("url", bean.getVideo())
                    view?.getContext()?.startActivity(intent)
                    PNViewEventRecorder.onClick("视频", CategoryHomeFragment::class.java)
                }
            }
        }

        // Single-select toggle: the tapped tag flips and every other tag is cleared. With A
        // selected, tapping B selects B and sets mSubCategoryId to B's id; tapping B again clears
        // it to "". The list then reloads from page 1 and scrolls to the top.
        mTagAdapter?.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.tv_tag) {
                mCategoriesBean?.let {
                    val list = it.subCategoryTags
                    val size = list.size
                    for (i in 0 until size) {
                        val bean = list[i]
                        if (position == i) {
                            PNViewEventRecorder.onClick("标签-" + bean.name, view)

                            PNSensorsDataAPI.track(
                                    "SubcategoryClick", JsonGenerator()
                                    .put("activitysubcategory", bean.name).put("rank_type",
                                            ((parentFragment as? CategoryHomeFragment)?.logSortMode ?: "默认排序")
                                    ).get()
                            )


                            if (bean.isSelect) {
                                bean.isSelect = false
                                mSubCategoryId = ""
                            } else {
                                bean.isSelect = true
                                mSubCategoryId = bean.subCategoryId
                            }
                        } else {
                            bean.isSelect = false
                        }
                    }

                    mTagAdapter!!.notifyDataSetChanged()

                    onRefresh()
                    mRvActivity!!.layoutManager!!.scrollToPosition(0)
                }
            }
        }
    }

    override fun onErrorChildClick(view: View) {
        onRefresh()
    }

    /**
     * Selected tags get pink fill and select text color, and others get the grey style. Styling is
     * skipped when the fragment has no context, but text and the click registration still apply.
     */
    private inner class TagAdapter(layoutResId: Int, data: List<PnConfig.CategoriesBean.SubCategoryTagsBean>) : BaseQuickAdapter<PnConfig.CategoriesBean.SubCategoryTagsBean, BaseViewHolder>(layoutResId, data) {
        protected override fun convert(helper: BaseViewHolder, data: PnConfig.CategoriesBean.SubCategoryTagsBean) {
            helper.setText(R.id.tv_tag, data.name)
            val textView = helper.getView<SuperTextView>(R.id.tv_tag)
            if (context != null) {
                if (data.isSelect) {
                    textView.setSolid(ContextCompat.getColor(context!!, com.miridor.lib.R.color.pink_f6))
                    textView.setTextColor(ContextCompat.getColor(context!!, com.miridor.lib.R.color.calendar_select_text))
                } else {
                    textView.setSolid(ContextCompat.getColor(context!!, com.miridor.lib.R.color.white_f7))
                    textView.setTextColor(ContextCompat.getColor(context!!, com.miridor.lib.R.color.text_2))
                }
            }
            helper.addOnClickListener(R.id.tv_tag)
        }
    }

    private fun initTag() {
        // Position 0 never shows tags. Any other position maps to categoriesList[position - 1], so
        // position 3 reads index 2.
        if (mFragmentPosition == 0) {
            mRvTag!!.visibility = View.GONE
        } else {
            var bean: PnConfig.CategoriesBean? = ConfigHelper.categoriesList.get(mFragmentPosition - 1)
            try {
                // The JSON round trip builds a fresh CategoriesBean, so isSelect changes stay off
                // the shared config entry. If it throws, the original shared object is used.
                val jsonObject = JSON.toJSON(bean) as JSONObject
                bean = JSONObject.parseObject(jsonObject.toString(), PnConfig.CategoriesBean::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            mCategoriesBean = bean
            // A null bean leaves the tag row's visibility unchanged; a null or empty tag list
            // hides it.
            bean?.let {
                if (it.subCategoryTags != null && it.subCategoryTags.size > 0) {
                    mRvTag!!.visibility = View.VISIBLE
                    mRvTag!!.setHasFixedSize(true)
                    mRvTag!!.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
                    mTagAdapter = TagAdapter(R.layout.item_tag_category, it.subCategoryTags)
                    mRvTag!!.adapter = mTagAdapter
                    mTagAdapter!!.notifyDataSetChanged()

                } else {
                    mRvTag!!.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Resetting the page and bumping the generation before fetching makes the next response
     * replace the list and invalidates any request still in flight.
     */
    private fun onRefresh() {
        mPageIndex = 1
        mRequestGeneration++
        fetchActivityList()
    }

    /**
     * 获取分类列表
     */
    internal fun fetchActivityList() {
        // The blocking progress indicator is shown only for first-page loads, not for load-more.
        if (mPageIndex == 1) {
            showProgressDialog()
        }
        val generation = mRequestGeneration
        // The parent's filter entries go in first, so subCategoryId, categoryId, canUseCoupon and
        // the price bounds set below overwrite any same-named keys. Example: categoryId "5", no
        // tag, no coupon, prices 100 and 500 give categoryId=5, lowestPrice=100, highestPrice=500
        // plus the parent's keys.
        val filter = JSONObject()
        val fragment = parentFragment
        if (fragment != null && fragment is CategoryHomeFragment) {
            // 排序相关 参数
            val filterObject = fragment.mFilterView.getmFilterObject()
            filter.putAll(filterObject.innerMap)
        }

        if (!TextUtils.isEmpty(mSubCategoryId)) {
            filter["subCategoryId"] = mSubCategoryId
        }

        if (!TextUtils.isEmpty(mCategoryId)) {
            filter["categoryId"] = mCategoryId
        }

        if (mCoupon != null) {
            filter["canUseCoupon"] = true
        }

        if (mLowestPrice != -1 && mHighestPrice != -1) {
            filter["lowestPrice"] = mLowestPrice
            filter["highestPrice"] = mHighestPrice
        }

        OkHttpUtil.createService(ActivityService::class.java).fetchActivityList(filter.innerMap, mPageIndex, PAGE_SIZE).enqueue(object : Callback<Pagination<ActivityBean>> {
            override fun onResponse(call: Call<Pagination<ActivityBean>>, response: retrofit2.Response<Pagination<ActivityBean>>) {
                // Drops the result if onRefresh ran after this request started; neither the list,
                // the status layout nor the progress indicator is touched then.
                if (generation != mRequestGeneration) return
                try {
                    if (response.isSuccessful) {
                        mStatusLayoutManager.showSuccessLayout()
                        // More pages are assumed only when the server says so and this page was
                        // non-empty, so an empty page with isHasMore true still ends paging.
                        hasMore = response.body()?.isHasMore == true && (response.body()?.data?.size ?: 0) > 0

                        // Replace-or-append follows the page index in the body, not mPageIndex.
                        // The next request asks for that index plus one: a body with page 2 makes
                        // the next load-more request page 3.
                        if (response.body()!!.pageIndex == 1) {
                            mActivityBeanList.clear()
                            mActivityBeanList.addAll(response.body()!!.data)
                            mMultiActivityAdapter!!.setNewData(mActivityBeanList)
                        } else {
                            mMultiActivityAdapter!!.addData(response.body()!!.data)
                            mMultiActivityAdapter!!.loadMoreComplete()
                        }
                        mPageIndex = response.body()!!.pageIndex + 1

                        postSensorDataFromActorList(response.body()?.data, response.body()?.pageIndex, response.body()?.pageSize, filter.innerMap)
                    } else {
                        mStatusLayoutManager.showErrorLayout()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                mRefreshLayout!!.refreshComplete()
                dismissProgressDialog()
            }

            // A first-page failure shows the full error layout; a later-page failure marks
            // load-more as failed and keeps the rows already loaded.
            override fun onFailure(call: Call<Pagination<ActivityBean>>, t: Throwable) {
                if (generation != mRequestGeneration) return
                if (mPageIndex == 1) {
                    mStatusLayoutManager.showErrorLayout()
                } else {
                    mMultiActivityAdapter!!.loadMoreFail()
                }
                mRefreshLayout!!.refreshComplete()
                dismissProgressDialog()
            }
        })
    }

    companion object {
        /**
         * The coupon is stored even when null; initViews' safe cast then leaves mCoupon null.
         */
        fun newInstance(categoryId: String, fragmentPosition: Int, coupon: Coupon? = null): CategoryShowFragment {
            val fragment = CategoryShowFragment()
            val args = Bundle()
            args.putString("categoryId", categoryId)
            args.putInt("fragmentPosition", fragmentPosition)
            args.putSerializable("coupon", coupon)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Maps the request's "sort" and "time" values to option names; if several options match, the
     * last one wins. A positive Long "startTime" reports its year, month and day and leaves
     * time_type empty. Otherwise time_type carries the time option name and the date fields stay
     * empty. All errors are printed, never thrown.
     */
    private fun postSensorDataFromActorList(showList: List<ActivityBean?>?, pageIndex: Int?, pageSize: Int?, mapStr: Map<String, Any?>?) {
        try {
            var time = ""
            var year = ""
            var month = ""
            var day = ""
            var rankType = ""
            mapStr?.let {
                val sortName = mapStr["sort"] as? String ?: ""
                optionsOfSort?.let {
                    for (optionsItem in it) {
                        if (optionsItem is JSONObject && sortName == optionsItem["value"]) {
                            rankType = optionsItem["name"] as? String ?: ""
                        }

                    }

                }

                val timeStamp = mapStr["time"] as? String ?: ""
                var timeName = ""
                optionsOfTime?.let {
                    for (optionsItem in it) {
                        if (optionsItem is JSONObject && timeStamp == optionsItem["value"]) {
                            timeName = optionsItem["name"] as? String ?: ""
                        }

                    }

                }

                val dpDate = mapStr["startTime"] as? Long ?: 0L
                if (dpDate > 0) {
                    year = TimeUtils.millis2String(dpDate, SimpleDateFormat("yyyy", Locale.getDefault()))
                    month = TimeUtils.millis2String(dpDate, SimpleDateFormat("MM", Locale.getDefault()))
                    day = TimeUtils.millis2String(dpDate, SimpleDateFormat("dd", Locale.getDefault()))
                } else {
                    // 未指定具体日期时才上报时间类型
                    time = timeName
                }
            }
            showList?.filterNotNull()?.let {
                PNSensorsDataAPI.track("CategoryListView", JsonGenerator()
                        .put("rank_info", transformActivityListToJsonIdMap(it, pageIndex, pageSize))
                        .put("rank_type", rankType)
                        .put("category_id", mCategoryId)
                        .put("sub_category_id", mSubCategoryId)
                        .put("time_type", time)
                        .put("year", year)
                        .put("month", month)
                        .put("day", day)
                        .get())
            }


        } catch (exception: Exception) {
            exception.printStackTrace()
        }

    }

    /**
     * Keys are zero-based ranks across pages: index + (pageIndex - 1) * pageSize. Page 3 with size
     * 20 gives the first item key "40". A null page index or size falls back to 1 or 20.
     */
    private fun transformActivityListToJsonIdMap(showList: List<ActivityBean>, evaluatedPageIndex: Int?, evaluatedPageSize: Int?): String {
        val pageIndex = evaluatedPageIndex ?: 1
        val pageSize = evaluatedPageSize ?: 20

        val result = JsonGenerator()
        showList.forEachIndexed { index, activityBean ->
            result.put((index + (pageIndex - 1) * pageSize).toString(), activityBean.id)
        }
        return result.get().toString()
    }
}
